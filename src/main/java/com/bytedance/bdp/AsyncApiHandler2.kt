/*
 * Base for handlers that run an API asynchronously from JSON arguments and report through
 * Callback2, with a string map on success, or an error code, message and string map on failure.
 */
package com.bytedance.bdp

import android.util.ArrayMap
import androidx.annotation.AnyThread
import com.bytedance.bdp.appbase.base.ApiContextBase
import com.bytedance.bdp.appbase.base.AppBaseHandler
import org.json.JSONArray

abstract class AsyncApiHandler2(apiContext: ApiContextBase) : AppBaseHandler<ApiContextBase>(apiContext) {

  /**
   * Callers may invoke this from any thread.
   */
  @AnyThread
  abstract fun execute(args: JSONArray, callback: Callback2)

  interface Callback2 {

    fun onSuccess(data: ArrayMap<String, String>)
    /**
     *
     * @param errCode 错误码
     * @param errMsg 错误消息
     */
    fun onFail(errCode: Int, errMsg: String, error: ArrayMap<String, String>)
  }
}
