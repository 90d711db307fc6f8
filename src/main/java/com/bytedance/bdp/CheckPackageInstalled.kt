package com.bytedance.bdp

import android.text.TextUtils

class CheckPackageInstalled(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : AbsCheckPackageInstalledApiHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun handleApi(paramParser: AbsCheckPackageInstalledApiHandler.ParamParser, apiInvokeInfo: ApiInvokeInfo) {
        // Empty or null packageName is rejected before the launcher is queried.
        if (TextUtils.isEmpty(paramParser.packageName)) {
            finish(ApiHandler.Companion.buildParamsIsRequired(getCurrentApiName(), "packageName"))
            return
        }

        val packageName = paramParser.packageName
        // Installed means the scheme launcher can launch the package from this app context.
        val isPackageInstalled = getApiRuntime().getService(SchemeLauncher::class.java).canLaunch(getApiRuntime().getAppContext(), packageName)
        val callbackParamBuilder = AbsCheckPackageInstalledApiHandler.CallbackParamBuilder.create()
        callbackParamBuilder.installed(isPackageInstalled)
        callbackData(callbackParamBuilder.build())
    }

}
