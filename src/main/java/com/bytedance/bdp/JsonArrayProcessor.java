/*
 * A chain of array processors: process runs this processor's processArray, then passes the result
 * to next unless it is null, empty, or there is no next processor.
 */
package com.bytedance.bdp;

import android.util.ArrayMap;

import org.json.JSONArray;

public abstract class JsonArrayProcessor {
	public JsonArrayProcessor next;

	public abstract JSONArray processArray(JSONArray rawArray, ArrayMap<String, String> paramMap);

	public void setNext(JsonArrayProcessor next) {
		this.next = next;
	}

	public final JSONArray process(JSONArray rawArray, ArrayMap<String, String> paramMap) {
		JSONArray ret = processArray(rawArray, paramMap);
		return (ret == null || ret.length() <= 0 || next == null) ? ret : next.process(ret, paramMap);
	}
}
