/*
 * Serves the page frame template from local storage instead of a network fetch. shouldIntercept
 * matches one exact URL, and interceptRequest answers with the bytes of page-frame.html from the
 * base bundle directory.
 */
package com.bytedance.bdp

import android.text.TextUtils
import android.webkit.WebResourceResponse
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils
import com.tt.miniapp.AppbrandConstant
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapp.util.TimeLogger
import com.tt.miniapphost.AppbrandContext
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File

class TemplateResourceInterceptor : WebResourceInterceptor {
    override fun shouldIntercept(urlString: String): Boolean {
        AppbrandConstant.OpenApi.getInst()
        // An exact, case-sensitive match, so a query string or fragment on the URL turns
        // interception off.
        return TextUtils.equals(urlString, "https://pages.example" + "/" + "page-frame.html")
    }

    override fun interceptRequest(urlString: String): WebResourceResponse? {
        val appbrandContext = AppbrandContext.getInst()
        val baseDir: File =
            AppBrandUtils.getBaseBundleFile(appbrandContext.applicationContext)
        val bytes: ByteArray? = FileUtils.readFileBytes(File(baseDir, "page-frame.html").absolutePath)
        val data: ByteArray?
        if (bytes == null) {
            data = byteArrayOf()
            AppbrandApplicationImpl.getInstance().getService(TimeLogger::class.java).logError("AppbrandWebviewClient_templatefile_null")
            val jobj = JSONObject()
            try {
                jobj.put("errMsg", "templatefile_not_found_at_intercept")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            MonitorReporter.report("mp_start_error", 6002, jobj)
        } else {
            data = bytes
        }
        return WebResourceResponse("text/html", "UTF-8", ByteArrayInputStream(data))
    }

}
