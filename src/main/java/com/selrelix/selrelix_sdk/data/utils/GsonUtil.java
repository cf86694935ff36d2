/*
 * Creates a fresh Gson for every conversion, always registering adapters for RSA public and
 * private key specs and then any caller-supplied adapters. The short overloads pass null for the
 * adapter map and delegate to the full ones.
 */
package com.selrelix.selrelix_sdk.data.utils;

import androidx.annotation.NonNull;

import com.selrelix.selrelix_sdk.data.utils.json.RSAPrivateKeySpecGsonAdapter;
import com.selrelix.selrelix_sdk.data.utils.json.RSAPublicKeySpecGsonAdapter;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GsonUtil {
    public static GsonBuilder newGsonBuilder(HashMap<Type, Object> adapters) {
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(RSAPublicKeySpec.class, new RSAPublicKeySpecGsonAdapter());
        builder.registerTypeAdapter(RSAPrivateKeySpec.class, new RSAPrivateKeySpecGsonAdapter());

        // A null or empty map leaves only the two RSA adapters; entries come from a HashMap, so
        // their registration order is not fixed.
        if (adapters != null && adapters.size() > 0) {
            for (Map.Entry<Type, Object> adapter : adapters.entrySet()) {
                builder.registerTypeAdapter(adapter.getKey(), adapter.getValue());
            }
        }
        return builder;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, clazz, null);
    }


    @NonNull
    public static <T> ArrayList<T> fromJsonToList(String json) {
        return fromJsonToList(json, null);
    }


    public static String toJson(Object object) {
        return toJson(object, null);
    }

    /**
     * A new builder and Gson are made per call, so adapters never carry over between calls with
     * different maps.
     */
    public static <T> T fromJson(String json, Class<T> clazz, HashMap<Type, Object> adapters) {
        return newGsonBuilder(adapters)
                .create()
                .fromJson(json, clazz);
    }


    @NonNull
    public static <T> ArrayList<T> fromJsonToList(String json, HashMap<Type, Object> adapters) {
        //create a type that will be used by Gson to parse the response
        Type type = new TypeToken<ArrayList<String>>(){}.getType();

        //parse the response and generate the list
        ArrayList<T> arrayList = fromJson(json, type, adapters);

        //we need to control null values
        if (arrayList == null) {
            // Gson returns null for null or empty input, so such input yields an empty list rather
            // than null, which the @NonNull promise relies on.
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }


    public static String toJson(Object object, HashMap<Type, Object> adapters) {
        return newGsonBuilder(adapters)
                .create()
                .toJson(object);
    }

    /**
     * Takes a Type rather than a Class so generic types built with TypeToken can be parsed; the
     * result is cast unchecked to T.
     */
    public static <T> T fromJson(String json, Type type, HashMap<Type, Object> adapters) {
        return newGsonBuilder(adapters)
                .create()
                .fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return fromJson(json, type, null);
    }

}
