/*
 * Wraps a JSONObject so that construction and put never throw JSONException. Malformed input falls
 * back to an empty object, and failed writes are skipped; both cases are logged at debug level.
 */
package com.bytedance.bdp.appbase.base.entity

import android.text.TextUtils
import com.tt.miniapphost.AppBrandLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * Json 类方法的包装类。
 */
class SandboxJsonObject {
    val tag = "SandboxJsonObject"
    var json: JSONObject

    constructor(jsonObject: JSONObject?) {
        json = jsonObject ?: JSONObject()
    }

    constructor() {
        json = JSONObject()
    }

    /**
     * A null or empty string gives an empty object, and unparsable text is logged and also gives
     * an empty object.
     */
    constructor(jsonString: String?) {
        json = try {
            if (TextUtils.isEmpty(jsonString)) {
                JSONObject()
            } else {
                JSONObject(jsonString)
            }
        } catch (e: JSONException) {
            AppBrandLogger.d(tag, e)
            JSONObject()
        }
    }

    override fun toString(): String {
        return json.toString()
    }

    /**
     * Returns this for chaining. If JSONObject rejects the value, such as a NaN or infinite
     * double, nothing is stored.
     */
    fun put(key: String, value: Any?): SandboxJsonObject {
        try {
            json.put(key, value)
        } catch (e: JSONException) {
            AppBrandLogger.d(tag, e)
        }
        return this
    }

    /**
     * opt yields null when the key is absent instead of throwing.
     */
    fun get(key: String): Any? {
        return json.opt(key)
    }

    /**
     * Returns the backing object itself, so changes made through it show up in this wrapper.
     */
    fun toJson(): JSONObject {
        return json
    }
}
