/*
 * Declares the contract for an API handler bound to an ApiContextBase: subclasses build a config
 * and a session, and answer each ApiRequest through a ResultCallback. That callback ends in
 * success, failure with a state string, or cancel. Nested value classes carry a request's Uri and
 * argument string, and a schema's flags and code, each exposed both as a JvmField and as a getter.
 */
package com.bytedance.bdp

import android.net.Uri
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.bytedance.bdp.appbase.base.ApiContextBase
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class BaseApiHandler(context: ApiContextBase) : AppBaseHandler<ApiContextBase>(context) {
    @AnyThread
    abstract fun createConfig(): ApiConfig

    /**
     * Annotated for a worker thread, unlike createConfig, which may run on any thread.
     */
    @WorkerThread
    abstract fun createSession(): ApiSession

    /**
     * The outcome is reported through callback rather than returned.
     */
    abstract fun handleRequest(request: ApiRequest, callback: ResultCallback)

    interface ResultCallback {
        @WorkerThread
        fun onSuccess()

        @WorkerThread
        fun onFailure(apiState: String)

        @WorkerThread
        fun onCancel()
    }

    class ApiRequest(@JvmField val uri: Uri, @JvmField val mApiArgs: String) {
        fun getArgs(): String {
            return mApiArgs
        }

        fun getUri(): Uri {
            return uri
        }
    }

    interface LoadStateCallback {
        @WorkerThread
        fun onReady()

        @WorkerThread
        fun onError(errorMsg: String)

        @WorkerThread
        fun onPause()

        @WorkerThread
        fun onResume()
    }

    class ApiSchemaInfo(
        @JvmField val schema: String,
        @JvmField val isSyncable: Boolean,
        @JvmField val isCacheable: Boolean,
        @JvmField val isPersistent: Boolean,
        @JvmField val code: Int
    ) {
        fun isPersistent(): Boolean {
            return isPersistent
        }

        fun isCacheable(): Boolean {
            return isCacheable
        }

        fun getSchema(): String {
            return schema
        }

        fun getCode(): Int {
            return code
        }

        fun isSyncable(): Boolean {
            return isSyncable
        }
    }
}
