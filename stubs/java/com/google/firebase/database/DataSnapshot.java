// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): DataSnapshot,
// the value at one path of the in-process tree when a listener fired.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value; // a tree value of FirebaseDatabase, never changed

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public boolean hasChild(String path) {
        return FirebaseDatabase.valueAt(value, path) != null;
    }

    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.segments(path);
        String childKey = segments.isEmpty() ? key : segments.get(segments.size() - 1);
        return new DataSnapshot(childKey, FirebaseDatabase.valueAt(value, path));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    // A String, Long, Double or Boolean, a (copied) Map, or null when nothing is stored here.
    public Object getValue() {
        // Maps always come back as Maps here, whereas the SDK returns a List when a node's
        // children are keyed like array indices.
        return copy(value);
    }

    // The value as valueType; a stored map fills the fields of a bean with a no-arg constructor.
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    private static Object convert(Object node, Class<?> type) {
        if (node == null) {
            return null;
        }
        if (node instanceof Number) {
            Number number = (Number) node;
            if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == int.class || type == Integer.class) {
                // A Long outside the int range wraps silently here, where the SDK's mapper throws
                // instead.
                return number.intValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
        }
        if (type == boolean.class && node instanceof Boolean) {
            return node;
        }
        if (type.isInstance(node)) {
            return copy(node);
        }
        if (node instanceof Map) {
            try {
                // This stub sets fields directly, private ones included, and never calls setters;
                // the SDK's mapper goes through setters and public fields and throws
                // DatabaseException on failure.
                Object bean = type.getDeclaredConstructor().newInstance();
                for (Field field : FirebaseDatabase.fields(type)) {
                    Object fieldValue = convert(((Map<?, ?>) node).get(field.getName()), field.getType());
                    if (fieldValue != null) {
                        field.set(bean, fieldValue);
                    }
                }
                return bean;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Failed to convert a map to " + type.getName() + ": " + e, e);
            }
        }
        throw new RuntimeException("Failed to convert value of type "
                + node.getClass().getName() + " to " + type.getName());
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
