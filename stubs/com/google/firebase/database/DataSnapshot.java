/*
 * Stand-in for the Firebase database's DataSnapshot: a child's key and its stored value, read back as
 * a plain value or a bean (filled through its setters, else its fields).
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        try {
            return (T) convert(value, type);
        } catch (Exception ex) {
            throw new RuntimeException("Can't convert " + key + " to " + type.getName(), ex);
        }
    }

    private static Object convert(Object value, Class<?> type) throws Exception {
        if (value instanceof Number) {
            Number n = (Number) value;
            // No range check here; the real SDK throws when a number doesn't fit an int.
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
        }
        // A value of another type, like a String asked for as Integer, is returned unchanged; the
        // real SDK throws.
        if (!(value instanceof Map) || type.isInstance(value)) {
            return value;
        }
        Object bean = type.getDeclaredConstructor().newInstance();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            String name = (String) entry.getKey();
            Method setter = null;
            for (Method m : type.getMethods()) {
                if (m.getParameterCount() == 1 && m.getName().equalsIgnoreCase("set" + name)) {
                    setter = m;
                }
            }
            if (setter != null) {
                setter.invoke(bean, convert(entry.getValue(), setter.getParameterTypes()[0]));
            } else {
                for (Field f : type.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        f.set(bean, convert(entry.getValue(), f.getType()));
                    }
                }
            }
        }
        return bean;
    }
}
