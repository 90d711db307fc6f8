/*
 * Splits a package-installed check into parsing and answering. The final handleApi wraps the call
 * in a ParamParser and hands it to the subclass's handleApi. CallbackParamBuilder shapes the reply
 * object that the subclass then sends.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

/**
 * Whether an app (by its package name) is installed on the device: handleApi gets the parsed
 * packageName.
 */
public abstract class AbsCheckPackageInstalledApiHandler extends ApiHandler {
    public AbsCheckPackageInstalledApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract void handleApi(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        // Parsing runs once per call, before the subclass sees it. A subclass reads
        // paramParser.packageName and must handle null itself.
        handleApi(new ParamParser(apiInvokeInfo), apiInvokeInfo);
    }

    /** packageName: null when missing or not a string. */
    public static final class ParamParser {
        public final String packageName;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            // getParam returns null for a missing key, a JSON null or a non-string value, so e.g.
            // {"packageName": 5} leaves packageName null.
            Object name = apiInvokeInfo.getParam("packageName", String.class);
            packageName = name instanceof String ? (String) name : null;
        }
    }

    /** {"installed": true|false}. */
    public static final class CallbackParamBuilder {
        private Boolean installed;

        public static CallbackParamBuilder create() {
            return new CallbackParamBuilder();
        }

        public CallbackParamBuilder installed(Boolean installed) {
            this.installed = installed;
            return this;
        }

        public SandboxJsonObject build() {
            return new SandboxJsonObject().put("installed", installed);
        }
    }
}
