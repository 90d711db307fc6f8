/*
 * Abstract loader bound to a BaseUuidEntity: subclasses implement prepare() for a worker thread
 * and load() for a container, URL and insets, reporting through LoadCallback.
 */
package com.bytedance.bdp

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class AsyncLoader (context: BaseUuidEntity): AppBaseHandler<BaseUuidEntity>(context){
    interface Marker {}

    /**
     * 需在后台线程执行的预加载方法
     */
    @WorkerThread
    abstract fun prepare()

    @AnyThread
    abstract fun load(containerName : String, url: String, insets: AsyncLoader.Insets, loadedCallback: LoadCallback)

    /**
     * onStart and onFinish are annotated for worker threads, while onSuccess and onFailure may
     * arrive on any thread.
     */
    interface LoadCallback{
        @WorkerThread
        fun onStart()

        @WorkerThread
        fun onFinish()

        @AnyThread
        fun onSuccess()

        @AnyThread
        fun onFailure(message: String)
    }

    class Insets(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )
}
