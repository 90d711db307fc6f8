/*
 * Serves bundled JS SDK files to a WebView in place of network loads. shouldIntercept selects URLs
 * that carry the SDK host prefix and the ttjssdk marker. interceptRequest maps the rest of the URL
 * onto a file under the base bundle directory and reads that file into memory. A file that is
 * missing or resolves outside that directory yields an empty body. Script responses get a version
 * header when the code-cache setting is on.
 */
package com.bytedance.bdp

import android.webkit.WebResourceResponse
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils
import com.tt.miniapp.AppbrandConstant.OpenApi
import com.tt.miniapp.util.MimeTypeUtils
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapp.util.TimeLogger
import com.tt.miniapphost.util.VersionUtils
import com.tt.miniapphost.AppBrandLogger
import com.tt.miniapphost.AppbrandContext
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.HashMap

class JssdkWebResourceHandler() : WebResourceInterceptor {
  /**
   * Read from app settings once, on the first script request, and reused for the handler's
   * lifetime.
   */
  private val codeCacheEnabled: Boolean by lazy {
    var inst = AppbrandContext.getInst()
    AppSettingsStore.getBoolean(
      inst.applicationContext, false, AppConfigKey.TT_TMA_CODECACHE, AppConfigKey.Switch.ENABLE
    )
  }

  override fun shouldIntercept(urlString: String): Boolean {
    // Both methods need the OpenApi instance; without it they throw NullPointerException instead
    // of returning.
    if (OpenApi.getInst() != null) {
      return urlString.startsWith(
        "https://jssdk-hosts.service.demo.example"
      ) && urlString.contains("?from=ttjssdk")
    } else {
      throw NullPointerException()
    }
  }

  override fun interceptRequest(urlString: String): WebResourceResponse {
    if (OpenApi.getInst() != null) {
      // Skips the 41-character host prefix and the slash after it, and drops the 13-character
      // "?from=ttjssdk" suffix, so a URL whose path is "/js/sdk.js?from=ttjssdk" gives
      // "js/sdk.js".
      val substring: String = urlString.substring(41, urlString.length - 13)
      AppbrandApplicationImpl.getInstance().getService(TimeLogger::class.java).logTimeDuration("AppbrandWebviewClient_jssdkStartLoad2" + substring)
      var bArray2: ByteArray?
      val baseBundleFile: File =
        AppBrandUtils.getBaseBundleFile(AppbrandContext.getInst().applicationContext)
      val file: File = File(baseBundleFile, substring)
      // Keeps names such as "../x" from escaping the bundle directory.
      if (isInsideDir(baseBundleFile, file) && file.exists()) {
        bArray2 = FileUtils.readFileBytes(file.getAbsolutePath())
      } else {
        bArray2 = ByteArray(0)
        AppbrandApplicationImpl.getInstance().getService(TimeLogger::class.java).logError("AppbrandWebviewClient_ttjssdk_filenotfound2", substring,
          file.getAbsolutePath())

        AppBrandLogger.e("AppbrandWebviewClient",
          "Intercept file not exist2 : " + file.getAbsolutePath())
      }
      if (bArray2 == null) {
        bArray2 = ByteArray(0)
      }

      AppbrandApplicationImpl.getInstance().getService(TimeLogger::class.java).logTimeDuration("AppbrandWebviewClient_jssdkStartLoad2",
        "length:" + bArray2.size, substring)
      // Any name containing ".js" qualifies, so a ".json" file also gets the header.
      if (substring.contains(".js") && codeCacheEnabled) {
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        hashMap.put("x-ttwebview-response-update-time",
          VersionUtils.getVersion(BundleNameProvider.getInstance()
            .getBundleName(AppbrandContext.getInst().getApplicationContext())).toString())


        AppBrandLogger.d("AppbrandWebviewClient",
          urlString + " filename: " + substring + " : version " + VersionUtils.getVersion(
            BundleNameProvider.getInstance()
              .getBundleName(AppbrandContext.getInst().getApplicationContext())))

        return WebResourceResponse(MimeTypeUtils.getMimeType(substring), "UTF-8", 200, "ok",
          hashMap, ByteArrayInputStream(bArray2))
      } else {
        return WebResourceResponse(MimeTypeUtils.getMimeType(substring), "UTF-8",
          ByteArrayInputStream(bArray2))
      }
    } else {
      throw NullPointerException()
    }
  }

  private fun isInsideDir(dir: File, file: File): Boolean {
    return try {
      // Compares canonical paths component by component, so ".." segments and symlinks are
      // resolved first; an IOException counts as outside.
      file.canonicalFile.startsWith(dir.canonicalFile)
    } catch (e: IOException) {
      false
    }
  }
}
