/*
 * Handles the check-package-installed API by asking the SchemeLauncher service whether the given
 * package name can be launched from the current context. If packageName is empty or missing, the
 * call ends with a params-required error. Otherwise it answers through callbackOk with an
 * installed flag that is simply the canLaunch result.
 */
package com.bytedance.bdp

import android.text.TextUtils

class CheckPackageInstalled(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : AbsCheckPackageInstalledApiHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun handleApi(paramParser: AbsCheckPackageInstalledApiHandler.ParamParser, apiInvokeInfo: ApiInvokeInfo) {
        if (TextUtils.isEmpty(paramParser.packageName)) {
            callbackResult(ApiHandler.buildParamsIsRequired(getApiName(), "packageName"))
            return
        }

        val packageName = paramParser.packageName
        val isPackageInstalled = getContext().getService(SchemeLauncher::class.java).canLaunch(getContext().getContext(), packageName)
        val callbackParamBuilder = AbsCheckPackageInstalledApiHandler.CallbackParamBuilder.create()
        callbackParamBuilder.installed(isPackageInstalled)
        callbackOk(callbackParamBuilder.build())
    }

}
