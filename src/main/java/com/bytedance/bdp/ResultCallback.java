package com.bytedance.bdp;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * 结果返回Callback
 */

public abstract class ResultCallback<T> {
    /**
     * 结果返回回调
     *
     * @param result 返回数据
     */
    @UiThread
    public abstract void onSuccess(@NonNull T result);

    /**
     * 出错时调用，会回调错误码和错误信息
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    @UiThread
    public void onError(int errorCode, String errorMsg) {
    }

}
