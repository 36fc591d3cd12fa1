/*
 * Builds one shared Gson with custom adapters and exposes thin static wrappers over it. Dates are
 * written as their epoch-millisecond number and read back from a number, and JSON null maps to
 * Java null in both directions. ApiResponse is read through a custom deserializer that picks out
 * the code and msg members and passes them to ResponseUtil. The static initializer builds gson
 * once, when the class loads, so fromJson, fromJsonType and toJson all use the same adapters.
 */
package com.cyvaza.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import shared.game.service.ApiResponse;
import shared.game.service.ResponseUtil;

/**
 * 共享的Gson实例，注册了Date和ApiResponse的适配器。
 */
public class GsonUtil {

    public static final Gson gson;

    static {
        // 注册
        GsonBuilder builder = new GsonBuilder();
        // Date序列化
        builder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date date, Type type,
                                         JsonSerializationContext jsonSerializationContext) {
                if(date == null) {
                    return JsonNull.INSTANCE;
                }
                // Example: a Date one second past the epoch is written as the number 1000.
                return new JsonPrimitive(date.getTime());
            }
        });
        // Date反序列化
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement jsonElement, Type type,
                                    JsonDeserializationContext jsonDeserializationContext) {
                if(jsonElement instanceof JsonNull) {
                    return null;
                }
                // getAsLong throws on an object, an array or text that is not a number, so only
                // numeric dates, or numeric strings, get past this line. Example: 1000 becomes one
                // second past the epoch.
                return new Date(jsonElement.getAsLong());
            }
        });
        // ApiResponse反序列化
        builder.registerTypeAdapter(ApiResponse.class, new JsonDeserializer<ApiResponse>() {
            @Override
            public ApiResponse deserialize(JsonElement jsonElement, Type type,
                                           JsonDeserializationContext jsonDeserializationContext) {
                if(jsonElement instanceof JsonNull) {
                    return null;
                }

                Object code = null;
                Object msg = null;

                // For an object, code and msg stay as JsonElement values, or null when the member
                // is absent, and ResponseUtil receives them in that form.
                if(jsonElement instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonElement;
                    code = jsonObject.get("code");
                    msg = jsonObject.get("msg");
                }
                else {
                    // Any other element kind is turned back into JSON text, parsed as a HashMap
                    // through this same gson, and then read by key.
                    String content = jsonElement.toString();

                    Map map = fromJson(content, HashMap.class);
                    code = map.get("code");
                    msg = map.get("msg");
                }
                // 0 and null are the second arguments given to ResponseUtil.toInt and
                // ResponseUtil.toStr.
                return new ApiResponse(ResponseUtil.toInt(code,0), ResponseUtil.toStr(msg,  null));
            }
        });
        // 构建
        gson = builder.create();
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Use this for generic targets such as a List of some type, because a Class token carries no
     * type arguments.
     */
    public static <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
