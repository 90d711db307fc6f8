/*
 * Wraps a JSONObject so values can be read by key, with JSON null mapped to Java null.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonWrapper
{
    @NonNull
    public final  JSONObject json;

    public JsonWrapper(@NonNull JSONObject json)
    {
        this.json = json;
    }

    @Nullable
    public <T> T getValue(String key)
    {
        Object value = json.opt(key);
        if (value == JSONObject.NULL)
        {
            return null;
        }
        else
        {
            // The cast is unchecked, so a wrong type fails at the caller's assignment rather than
            // here.
            return (T)value;
        }
    }

    public Iterator<String> keys()
    {
        return json.keys();
    }
}
