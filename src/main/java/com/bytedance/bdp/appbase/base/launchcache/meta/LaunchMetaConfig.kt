/*
 * Builds the ordered list of meta request URLs. The first entry is the first element of
 * bdp_meta_config.urls from ConfigLoader, or metaUrl when that array is missing or empty. A second
 * entry is added only when I18nService reports non-i18n: the array's second element, or a fixed
 * default. For example, urls ["a","b","c"] in non-i18n mode give [a,b], while no config in i18n
 * mode gives [metaUrl].
 */
package com.bytedance.bdp.appbase.base.launchcache.meta

import android.content.Context
import android.text.TextUtils
import com.bytedance.bdp.ConfigLoader
import com.bytedance.bdp.appbase.bdpapiextend.ExtendInfoProvider
import com.bytedance.bdp.bdpbase.manager.BdpAppManager
import com.bytedance.bdp.serviceapi.defaults.i18n.I18nService

object LaunchMetaConfig {
    /**
     * Prefixes the path with whatever ExtendInfoProvider.getAppSecret returns.
     */
    val metaUrl = BdpAppManager.getInst().getService(ExtendInfoProvider::class.java).getAppSecret() + "/api/apps/v3/meta"
    private val metaBatchUrl = BdpAppManager.getInst().getService(ExtendInfoProvider::class.java).getAppSecret() + "/api/apps/BatchMeta"

    fun getMetaUrls(context: Context): List<String> {
        val urls = arrayListOf<String>()
        val metaConfig = ConfigLoader.getInstance().getConfig(context, HashMap())
        val urlArray = metaConfig.optJSONObject("bdp_meta_config")?.optJSONArray("urls")
        val jsonUrls = mutableListOf<String>()
        urlArray?.let {
            for (i in 0 until it.length()) {
                val url = it.getString(i)
                jsonUrls.add(url)
            }
        }
        if (jsonUrls.isEmpty()) {
            urls.add(metaUrl)
        } else {
            urls.add(jsonUrls[0])
        }
        val i18nService = BdpAppManager.getInst().getService(I18nService::class.java)
        if (!i18nService.isI18n()) {
            val url = if (jsonUrls.size > 1) {
                jsonUrls[1]
            } else {
                "https://microapp.bytedance.com/api/apps/v3/meta"
            }
            // Only an empty second config element can fail this check; in that case it is left
            // out.
            if (!TextUtils.isEmpty(url)) {
                urls.add(url)
            }
        }
        return urls
    }
}
