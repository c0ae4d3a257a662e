/*
 * Turns a JSON string into an instance of the given class with a new Gson each call.
 */
package com.util;

import com.google.gson.Gson;

/**
 * JSON 工具类
 */
public class JsonUtil {

    public static <T> T stringToClass(String strJson, Class<T> cls) {
        return new Gson().fromJson(strJson, cls);
    }
}
