package com.appsflyer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import json.JsonField;

/**
 * The app's one Gson. A field's JSON name is its @JsonField value, or the field's own name where
 * that value is empty or absent.
 */
public class GsonHolder {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                JsonField name = field.getAnnotation(JsonField.class);
                // For example, @JsonField("order_id") on orderId gives "order_id", while
                // @JsonField("") gives "orderId".
                return name == null || name.value().isEmpty() ? field.getName() : name.value();
            })
            .create();

    public static Gson getGson() {
        return GSON;
    }
}
