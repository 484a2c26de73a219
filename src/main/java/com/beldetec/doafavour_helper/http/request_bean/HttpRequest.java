/*
 * Builds string parameters from any bean by reflection, with no code per bean:
 * getRequestParameters reads each instance field of the wrapped object and maps its name to
 * String.valueOf of its value.
 */
package com.beldetec.doafavour_helper.http.request_bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * 请求参数的包装：把请求实体的每个非空字段按字段名转成字符串参数；为 null 的字段不发送。
 */
public class HttpRequest<T> {

    private T t;

    public HttpRequest(T t) {
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public HashMap<String, String> getRequestParameters() {
        HashMap<String, String> params = new HashMap<>();
        // Only fields declared on the bean's own class are read, not inherited ones; a null t
        // throws here.
        for (Field field : t.getClass().getDeclaredFields()) {
            // Static constants and synthetic fields, such as an inner class's hidden outer
            // reference, are not parameters.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(t);
                if (value != null) {
                    // Primitives are boxed and never null, so an int field is always sent, for
                    // example 0 as "0".
                    params.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }
}
