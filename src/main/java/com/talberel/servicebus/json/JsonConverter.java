/*
 * Converts between the bus's JSON strings and Java values. parseParams decodes an argument array
 * against a list of typed slots, and toJson2 serializes a BusResponse with its short keys.
 */
package com.talberel.servicebus.json;

import android.text.TextUtils;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Json工具类
 */
public class JsonConverter {
    /**
     * Expects a JSON array of objects whose "a" key holds each argument, one entry per slot in
     * types and in the same order. Empty input or a count mismatch returns null.
     */
    public static List<TypedValue> parseParams(String json, List<TypedValue> types) {
        if (TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        JsonParam[] params = gson.fromJson(json, JsonParam[].class);
        if (params.length != types.size()) return null;
        List<TypedValue> result = new ArrayList<>();
        for (int i = 0; i < params.length; i++) {
            TypedValue parameterClassType = types.get(i);
            TypedValue value = new TypedValue();
            if ("DT_Object".equals(parameterClassType.getType())) {
                Gson converter = new Gson();
                // Gson has decoded the argument as a generic map or list, so it is written back to
                // JSON and decoded again into the class that resolveClass returns.
                value.setValue(converter.fromJson(converter.toJson(params[i].value), resolveClass(parameterClassType)));
            } else {
                Object v = params[i].value;
                // Gson reads untyped numbers as Double, so each numeric case goes through the
                // string form. For DT_Integer the value 3.0 becomes "3.0", then 3.0, then 3; for
                // DT_Long, 12.7 is truncated to 12.
                switch (parameterClassType.getType()) {
                    case "DT_Double":
                        v = Double.valueOf(String.valueOf(params[i].value));
                        break;
                    case "DT_Float":
                        v = Double.valueOf(String.valueOf(params[i].value)).floatValue();
                        break;
                    case "DT_Long":
                        v = Double.valueOf(String.valueOf(params[i].value)).longValue();
                        break;
                    case "DT_Integer":
                        v = Double.valueOf(String.valueOf(params[i].value)).intValue();
                        break;
                    case "DT_Boolean":
                        // Only the text "true", in any letter case, gives true; anything else,
                        // including null, gives false.
                        v = Boolean.parseBoolean(String.valueOf(params[i].value));
                        break;
                    default:
                        break;
                }
                value.setValue(v);
            }

            result.add(value);
        }
        return result;
    }

    public static String toJson2(BusResponse response) {
        Gson gson = new Gson();
        return gson.toJson(response);
    }

    private static Class<?> resolveClass(TypedValue classType) {
        if (!"DT_Object".equals(classType.getType())) return null;
        // When valueClass is unset, the class name is loaded once and cached on the slot; an
        // unknown name is printed and yields null.
        Class<?> type = classType.getValueClass();
        if (type != null) {
            return type;
        }
        if (!TextUtils.isEmpty(classType.getClassName())) {
            try {
                type = Class.forName(classType.getClassName());
                classType.setValueClass(type);
                return type;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    class JsonParam {
        @SerializedName("a")
        Object value;
    }
}
