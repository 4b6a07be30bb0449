// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): FirebaseDatabase.
// A small working in-process replacement: one shared tree held in memory (not persisted), so that
// every user of the process sees the same data. Writes apply at once; value listeners and write
// results are posted to the main looper, never called inline.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // The tree: null (no data), a String, Long, Double or Boolean leaf, or a TreeMap of children.
    // Maps are never changed once stored; a write copies the maps along its path.
    private Object root;
    private final List<Object[]> listeners = new ArrayList<>(); // {path, ValueEventListener}

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized Task<Void> write(String path, Object value) {
        Object old = root;
        root = put(root, segments(path), 0, toNode(value));
        // Persistent listeners on this path, above it or below it fire when their value changed.
        for (Object[] listener : listeners) {
            String listenerPath = (String) listener[0];
            Object after = valueAt(root, listenerPath);
            if (!Objects.equals(valueAt(old, listenerPath), after)) {
                deliver((ValueEventListener) listener[1], listenerPath, after);
            }
        }
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                source.setResult(null);
            }
        });
        return source.getTask();
    }

    synchronized void listen(String path, ValueEventListener listener, boolean persistent) {
        if (persistent) {
            listeners.add(new Object[]{path, listener});
        }
        deliver(listener, path, valueAt(root, path));
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i)[0].equals(path) && listeners.get(i)[1] == listener) {
                listeners.remove(i);
            }
        }
    }

    private static void deliver(final ValueEventListener listener, String path, Object value) {
        List<String> segments = segments(path);
        final DataSnapshot snapshot = new DataSnapshot(
                segments.isEmpty() ? null : segments.get(segments.size() - 1), value);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    static Object valueAt(Object node, String path) {
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    // Returns a copy of node with value at path[i..]; empty maps are dropped, as Firebase does.
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        Object child = put(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            copy.remove(path.get(i));
        } else {
            copy.put(path.get(i), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    // Turns what the app writes into tree values: strings, booleans, numbers (whole numbers as
    // Long, others as Double), maps, and beans (their instance fields, read with reflection).
    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (value instanceof Double || value instanceof Float) {
                return number.doubleValue();
            }
            return number.longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
        } else {
            // Reads every instance field, private ones too; Firebase's class mapper writes only
            // public fields and getters.
            for (Field field : fields(value.getClass())) {
                try {
                    Object child = toNode(field.get(value));
                    if (child != null) {
                        map.put(field.getName(), child);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Failed to read field " + field.getName(), e);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    // The instance fields of a bean class, made accessible.
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
