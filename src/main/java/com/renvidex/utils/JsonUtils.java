package com.renvidex.utils;

import com.google.gson.Gson;

/**
 * JSON text of request bodies, written with Gson.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
