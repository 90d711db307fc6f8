/*
 * Fetches settings by sending a GET request through the app manager's NetworkService and turning
 * the JSON reply into a SettingsResult. The URL is the request info's string form. The result
 * starts unsuccessful, so a null body or a reply that cannot be parsed leaves success false.
 */
package com.bytedance.bdp.appbase.bdpapiextend.impl

import android.content.Context
import android.text.TextUtils
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsFetcher
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsRequest
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsResult
import com.bytedance.bdp.bdpbase.manager.BdpAppManager
import com.bytedance.bdp.serviceapi.defaults.network.NetworkRequest
import com.bytedance.bdp.serviceapi.defaults.network.NetworkService
import com.tt.miniapphost.AppBrandLogger
import org.json.JSONException
import org.json.JSONObject

class SelfSettingsServiceImpl : SettingsFetcher {
    override fun fetchSettings(context: Context, requestInfo: SettingsRequest): SettingsResult {
        AppBrandLogger.i("`BdpSelfSettingsServiceI`", "Start request settings: $requestInfo")

        /// Execute request
        val requestUrl = requestInfo.toString()
        val requestBuilder = NetworkRequest()
        requestBuilder.setMethod("GET")
        requestBuilder.setUrl(requestUrl)
        // No body is sent; the cast selects the String overload of setData.
        requestBuilder.setData(null as String?)
        val response =
            BdpAppManager.getInst().getService(NetworkService::class.java).request(context, requestBuilder)
        val responseJsonString = response.readBody()
        AppBrandLogger.i("`BdpSelfSettingsServiceI`", "Settings are: $responseJsonString")

        /// Parse and resolve settings
        val result = SettingsResult()
        result.success = false

        // A missing body returns the default result, with no settings filled in.
        if (null == responseJsonString) {
            return result
        }

        try {
            val json = JSONObject(responseJsonString)
            // Only a message of exactly "success" counts, and for any other message the data block
            // is never read.
            result.success = TextUtils.equals(json.getString("message"), "success");
            if (result.success) {
                // If any of ctx_infos, vid_info or settings is absent, the JSONException is caught
                // below, but success stays true and any fields set earlier remain.
                result.errorMessage = json.getJSONObject("data").getString("ctx_infos")
                result.localSettingsJson = json.getJSONObject("data").getJSONObject("vid_info")
                result.settingsJson = json.getJSONObject("data").getJSONObject("settings")
            }
        } catch (e: JSONException) {
            AppBrandLogger.w("`BdpSelfSettingsServiceI`", "Some keys may not found in settings response JSON.")
        }

        return result
    }
}
