/*
 * Fetches a mini-app package for preload: loadLocalPackage reuses a verified local copy of the
 * requested version, while downloadPackage creates a package task and starts a PkgDownloader.
 * Outcomes are written onto LaunchSession fields and end in notifySuccess, failRequest or the
 * session listener, with PkgDownloadCallback mapping downloader results and FileDownloadListener
 * reporting template.js. cancel() and downloadPackage share canceled and downloader under this
 * object's lock.
 */
package com.bytedance.bdp

import android.content.Context
import android.text.TextUtils
import com.tt.miniapphost.AppBrandLogger
import com.tt.miniapphost.util.TimeMeter

class StreamPreloadPkgRequester(context: Context) : PkgRequester(context, LaunchType.preload) {

    companion object {
        private const val TAG = "StreamPreloadPkgRequester"
    }

    /**
     * Non-null only between a started download and cancel(); both write it under
     * synchronized(this).
     */
    private var downloader: PkgDownloader? = null
    /**
     * Once set it never resets, so a cancel() before downloadPackage keeps any downloader from
     * being created.
     */
    private var canceled = false
    /**
     * Milliseconds at download start; 0 means no download started, and FileDownloadListener then
     * skips template logging.
     */
    private var startTime = 0L

    /**
     * Beyond the base checks, the !! throws NullPointerException when the session has no cacheDir.
     */
    override fun validateRequest(requestContext: LaunchSession) {
        super.validateRequest(requestContext)
        val appInfo = requestContext.appInfo
        val cacheDir = requestContext.cacheDir!!
    }

    override fun downloadPackage(requestContext: LaunchSession) {
        AppBrandLogger.i(
            TAG,
            downloadType,
            "onRequestSync"
        )

        val appInfo = requestContext.appInfo
        // The new task fixes storage for this version and download type: its pkgFile becomes the
        // session's cacheDir and its installDir is handed to the downloader.
        val storeSession = PkgManager.getAppDir(context, appInfo.appId!!).createPkgTask(appInfo.versionCode, downloadType)
        val lock = storeSession.installDir
        requestContext.token = appInfo.pkgUrl
        requestContext.cacheDir = storeSession.pkgFile

        AppEventBuilder("mp_download_start", appInfo).apply {
            putParam("request_type", downloadType)
            send()
        }

        // Preset to the success text; onFailure overwrites it with the error message.
        requestContext.label = "download & check success"
        // Checked under the lock cancel() uses: if cancel() came first nothing starts, and if it
        // comes later it finds this downloader and cancels it.
        synchronized(this) {
            if (!canceled) {
                downloader = PkgDownloader(
                    appInfo,
                    requestContext.cacheDir!!,
                    lock,
                    "firstLaunchPreloadPkg",
                    downloadType,
                    false
                ).apply {
                    setFileListener(FileDownloadListener(requestContext))
                    startTime = TimeMeter.currentMillis()
                    start(PkgDownloadCallback(requestContext))
                }
            }
        }
    }

    override fun loadLocalPackage(requestContext: LaunchSession): Boolean {
        AppBrandLogger.i(
            TAG,
            downloadType,
            "onLoadLocalPkg"
        )

        val appInfo = requestContext.appInfo
        val storeSession = PkgManager.getAppDir(context, appInfo.appId!!)

        val lockStoreFile = storeSession.tryLock()
        // Without the store lock the request fails with retryCount 6012 and still returns true, as
        // the success path does, so true means a result was reported.
        if (lockStoreFile == null) {
            requestContext.startTime = TimeMeter.stop(timeMeter)
            requestContext.label = "onLoadLocalPkg, get lock fail"
            requestContext.retryCount = 6012
            requestContext.limit = 0
            requestContext.duration = 0
            failRequest(requestContext)
            return true
        }

        var useLocalVerifiedFile: PkgManager.PkgDownloadTask? = null
        try {
            val type = appInfo.versionCode
            // Keeps the first task with the requested versionCode, Verified status and an existing
            // file, unless a later match has type normal; for matches [preload, normal, preload]
            // the normal one wins.
            for (task in storeSession.listPkgTasks()) {
                if (task.versionCode == type &&
                    task.checkStatus(PkgVerifyState.Verified) &&
                    task.pkgFile.exists()
                ) {
                    if (useLocalVerifiedFile == null ||
                        task.downloadType == LaunchType.normal
                    ) {
                        useLocalVerifiedFile = task
                    }
                }
            }
        } finally {
            // Released in finally so an exception while listing tasks doesn't leave the store
            // locked.
            lockStoreFile.unlock()
        }

        if (useLocalVerifiedFile != null) {
            requestContext.cacheDir = useLocalVerifiedFile.pkgFile
            requestContext.startTime = TimeMeter.stop(timeMeter)
            requestContext.label = "useLocalVerifiedApp"
            requestContext.limit = 0
            requestContext.duration = 0
            notifySuccess(requestContext)
            return true
        }
        return false
    }

    override fun failRequest(requestContext: LaunchSession) {
        // Every failure in this class, including onFailure, passes through here and gets -2 in
        // limit and duration before the base handling.
        requestContext.limit = -2
        requestContext.duration = -2
        super.failRequest(requestContext)
    }

    fun cancel() {
        synchronized(this) {
            // A second call only logs a warning, so the downloader is cancelled at most once.
            if (!canceled) {
                canceled = true
                downloader?.cancel()
                downloader = null
            } else {
                AppBrandLogger.w(TAG, "Already canceled before!!")
            }
        }
    }

    open inner class PkgDownloadCallback(private val requestContext: LaunchSession) :
        ResultCallback2 {
        private var timer: TimeMeter = TimeMeter.newAndStart()

        override fun onComplete() {
            requestContext.listener.onComplete(requestContext.cacheDir!!, true)
        }

        override fun onError(errCode: Int) {
            requestContext.listener.onFail(errCode.toString(), requestContext.label)
        }


        override fun onFailure(errno: Int, errMsg: String) {
            requestContext.startTime = TimeMeter.stop(timer)
            // Maps the downloader's errno to an error key, e.g. -2 gives NETWORK_ERROR's key,
            // while -4 and any value outside -7..-1 give UNKNOWN's; the raw errno goes into
            // retryCount.
            requestContext.sessionKey = when (errno) {
                -5 -> PkgDownloadError.INVALID_URL.errorKey
                -2 -> PkgDownloadError.NETWORK_ERROR.errorKey
                -4 -> PkgDownloadError.UNKNOWN.errorKey
                -1 -> PkgDownloadError.FILE_NOT_FOUND.errorKey
                -3 -> PkgDownloadError.MAGIC_STRING_ERROR.errorKey
                -6 -> PkgDownloadError.PKG_FILE_OFFSET_WRONG.errorKey
                -7 -> PkgDownloadError.UNSUPPORT_TTAPKG_VERSION.errorKey
                else -> PkgDownloadError.UNKNOWN.errorKey
            }
            requestContext.label = errMsg
            requestContext.retryCount = errno
            this@StreamPreloadPkgRequester.failRequest(requestContext)
        }

        /**
         * Sends a fail event for failedUrl, with pkg_compress_type 1 when there is no compressed
         * URL and 2 otherwise, then restarts the timer so the next attempt is timed alone and
         * points token at nextUrl.
         */
        override fun onResult(
            duration: Int,
            errorStr: String,
            failedUrl: String,
            nextUrl: String
        ) {
            val appInfo = requestContext.appInfo

            val reuqest_type = downloadType
            val download_duration = TimeMeter.stop(timer)


            val msgData = AppEventBuilder("mp_download_result", appInfo).apply {
                putParam("request_type", reuqest_type)
                putParam("pkg_compress_type", if (TextUtils.isEmpty(appInfo.compressedPkgUrl)) 1 else 2)
                putParam("url", failedUrl)
                putParam("duration", download_duration)
                putParam("result_type", "fail")
                putParam("error_msg", errorStr)
                putParam("http_status", -2)
                putParam("content_length", -2L)
            }
            msgData.send()

            timer = TimeMeter.newAndStart()
            requestContext.token = nextUrl
        }

        override fun onEvent(info: DownloadResult) {
            requestContext.startTime = TimeMeter.stop(timer)
            notifySuccess(requestContext)
        }
    }

    inner class FileDownloadListener(private val requestContext: LaunchSession) :
        ResultCallback3 {
        override fun onResult(file: DownloadedFile) {
            // Only once the download has started and the app uses a template; every file other
            // than template.js is ignored.
            if (startTime > 0 && requestContext.appInfo.isTemplateUsed) {
                if (file.fileName == "template.js") {
                    val appInfo = requestContext.appInfo
                    AppEventBuilder("mp_download_template_result", appInfo).apply {
                        putParam("request_type", downloadType)
                        putParam("result_type", "success")
                        putParam("duration", TimeMeter.nowDiff(startTime))
                        putParam("request_url", requestContext.token)
                        putParam("content_length", FileUtils.formatFileSize(file.size))
                        send()
                    }
                }
            }
        }
    }
}
