/*
 * Converts a byte payload to and from the one-element JSON array used for native buffers, holding
 * either the raw array or a base64 string depending on encodeValues; both methods must be called
 * with the same flag for the bytes to round-trip.
 */
package com.bytedance.bdp

import android.text.TextUtils
import android.util.Base64
import okio.ByteString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object NativeBufferUtils {
    @JvmStatic
    fun toJsonArray(obj: ByteArray?, encodeValues: Boolean): JSONArray? {
        if (obj == null) {
            return null
        } else {
            try {
                val item = JSONObject()
                item.put("key", "data")
                if (encodeValues) {
                    item.put("value", obj)
                } else {
                    // For bytes 1, 2, 3 the entry becomes {"key":"data","base64":"AQID"}.
                    item.put("base64", ByteString.of(*obj.copyOf()).base64())
                }

                val result = JSONArray()
                result.put(item)
                return result
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }
    }

    @JvmStatic
    fun fromJsonArray(jsonArray: JSONArray?, encodeValues: Boolean): ByteArray? {
        var result: ByteArray? = null
        // Only the first element is read; a null or empty array, or a first element that is not an
        // object, yields null.
        val item = jsonArray?.optJSONObject(0)
        if (item == null) {
            return result
        }
        if (encodeValues) {
            result = item.opt("value") as ByteArray?
        } else {
            val key = item.optString("key")
            val base64 = item.optString("base64")
            // Both key and base64 must be non-empty, otherwise null is returned; decoding uses
            // flag 0, which is Base64.DEFAULT.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(base64)) {
                val bytes = base64.toByteArray()
                result = Base64.decode(bytes, 0)
            }
        }

        return result
    }
}
