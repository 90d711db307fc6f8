/*
 * Base for file-system API handlers. handleApi parses filePath into a FileOperationContext and
 * answers with its errorResult when one is set. Otherwise it passes the context and the raw
 * invocation to the subclass's process. FileOperationRequest builds the size and createTime object
 * that is exposed as file info.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;

import java.io.IOException;

/**
 * Description: 这个是文件操作类的基类
 */
public abstract class FileOperationHandler extends PermissionApiHandler {
    public FileOperationHandler(SandboxAppApiRuntime requestContext, ApiInfoEntity requestConfig) {
        super(requestContext, requestConfig);
    }

    /**
     * operation and path are appended with no separator between them, so callers supply any
     * spacing; for example, "open " and "/a.txt" yield "permission denied, open /a.txt".
     */
    public final void callbackPermissionDenied(String operation, String path) {
        callbackResult(ApiCallResult.Builder.createFail(getApiName(), String.format("permission denied, %s%s", operation, path), 0).build());
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) throws IOException {
        FileOperationContext fileOperationContext = new FileOperationContext(apiInvokeInfo);
        // A set errorResult ends the call here, and process is never reached.
        if (FileOperationContext.getErrorResult(fileOperationContext) != null) {
            callbackResult(FileOperationContext.getErrorResult(fileOperationContext));
            return;
        }
        // 其余的工作交给子类去完成
        process(fileOperationContext, apiInvokeInfo);
    }

    /**
     * 这个方法提供给子类，子类来完成不同的文件接口功能~
     *
     * @param fileOperationContext context信息
     * @param apiInvokeInfo        request请求
     */
    public abstract void process(FileOperationContext fileOperationContext, ApiInvokeInfo apiInvokeInfo) throws IOException;

    /**
     * 披露出来的文件信息
     */
    public static final class FileOperationRequest {
        public Long size;
        public Long createTime;

        public static FileOperationRequest create() {
            return new FileOperationRequest();
        }

        /**
         * Both keys are always written, even when their values are null.
         */
        public SandboxJsonObject toEntity() {
            SandboxJsonObject options = new SandboxJsonObject();
            options.put("size", size);
            options.put("createTime", createTime);

            return options;
        }

        public FileOperationRequest setCreateTime(Long time) {
            createTime = time;
            return this;
        }

        public FileOperationRequest setSize(Long size) {
            this.size = size;
            return this;
        }
    }

    /**
     * Description 文件操作类，核心IO接口 的 上下文
     * 主要职责为：
     * 1、解析参数
     * 2、将上下文信息存储起来，供子类使用
     */
    public final class FileOperationContext {
        /**
         * Stays null unless something sets it; handleApi treats null as no error.
         */
        public ApiCallResult errorResult;
        public final String filePath;

        /**
         * 解析 filePath 参数
         */
        public FileOperationContext(ApiInvokeInfo apiInvokeInfo) {
            apiInvokeInfo.getParams();
            Object value = apiInvokeInfo.getParam("filePath", String.class);
            // Any value that is not a String leaves filePath null, and subclasses must handle that
            // case.
            filePath = value instanceof String ? (String) value : null;
        }

        public static ApiCallResult getErrorResult(FileOperationContext fileOperationContext) {
            return fileOperationContext.errorResult;
        }
    }

}
