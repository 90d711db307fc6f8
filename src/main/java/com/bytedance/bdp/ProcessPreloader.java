package com.bytedance.bdp;

import android.content.ContextWrapper;

/**
 * 在进程创建的时候进行初始化操作.
 */
public interface ProcessPreloader {

    /**
     * 进程初始化的时候执行预加载.
     *
     * @param proxyAppBrandContext 代理后的Context
     */
    void preloadOnProcessInit(ContextWrapper proxyAppBrandContext);

}
