/*
 * Turns the raw string from a request into a typed object before handing it to the subclass hooks.
 * onSuccess parses using the type argument the concrete subclass declares, and onFailure passes
 * the error string through unchanged.
 */
package com.zenreren.articlesdk.net.client.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<T> implements ResultCallback {

    @Override
    public void onSuccess(String response) {
        handleSuccess(parse(response, this));
    }

    @Override
    public void onFailure(String error) {
        handleFailure(error);
    }

    /**
     * 按子类声明的泛型类型解析响应，String 类型直接返回原文
     */
    public final T parse(String str, ResponseCallback<T> callback) {
        final Type type;

        // T is read from the subclass's own declaration, so the subclass must directly extend
        // ResponseCallback with a concrete type argument, for example
        // ResponseCallback<SdkShareInfoResponse>.
        ParameterizedType superclass = (ParameterizedType) callback.getClass().getGenericSuperclass();

        if (superclass != null) {
            type = superclass.getActualTypeArguments()[0];
            if (type == String.class) {
                return (T) str;
            }
        } else {
            return null;
        }

        try {
            // Parse errors are printed and turned into null, so handleSuccess can receive null.
            return new Gson().fromJson(str, type);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract void handleFailure(String error);

    public abstract void handleSuccess(T response);
}
