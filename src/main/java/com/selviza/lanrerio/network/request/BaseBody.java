/*
 * Turns a request body object into form fields by reflection, so a body class only declares
 * fields; PostAddAddressRequest hands the map to its Retrofit call.
 */
package com.selviza.lanrerio.network.request;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST body: getForm() maps each non-null field of the subclass, by name, to its value.
 */
public class BaseBody {

    public Map<String, String> getForm() {
        Map<String, String> form = new LinkedHashMap<>();
        // Walks from the runtime class up to, not including, BaseBody, subclass fields first; a
        // same-named superclass field with a value overwrites the subclass entry.
        for (Class<?> c = getClass(); c != BaseBody.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    // Null fields stay out, e.g. a new address without a_id.
                    if (value != null) {
                        form.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return form;
    }
}
