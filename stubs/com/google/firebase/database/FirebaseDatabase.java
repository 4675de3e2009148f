/*
 * Stand-in for the Firebase Realtime Database client (the database is a server that can't be had):
 * one in-memory tree per process. A node is a plain value or a map of children; each write makes new
 * maps along its path, so a value handed out earlier never changes.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private Object root;
    private final List<Follower> followers = new ArrayList<>();

    private static class Follower {
        final String path;
        final ChildEventListener listener;
        Map<String, Object> seen = new TreeMap<>();

        Follower(String path, ChildEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    /**
     * The real client throws IllegalStateException when no default FirebaseApp is set up; this one
     * always returns the shared instance.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root reference. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    synchronized void write(String path, Object value) {
        root = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, value);
        post(this::tellFollowers);
    }

    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) {
            return value;
        }
        Map<String, Object> copy = node instanceof Map ? new TreeMap<>(children(node)) : new TreeMap<>();
        Object child = put(copy.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            copy.remove(keys[i]);
        } else {
            copy.put(keys[i], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
    }

    private synchronized Object read(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = children(node).get(key);
        }
        return node;
    }

    void follow(String path, ChildEventListener listener) {
        followers.add(new Follower(path, listener));
        post(this::tellFollowers);
    }

    void unfollow(ChildEventListener listener) {
        for (Follower f : new ArrayList<>(followers)) {
            if (f.listener == listener) {
                followers.remove(f);
            }
        }
    }

    /** Tells each follower which children were added, changed or removed since it last looked. */
    private void tellFollowers() {
        for (Follower f : new ArrayList<>(followers)) {
            Map<String, Object> now = children(read(f.path));
            Map<String, Object> seen = f.seen;
            f.seen = now;
            String previous = null;
            // Children come in TreeMap string order, so key "10" precedes "9"; the real database
            // puts integer-like keys first, in numeric order.
            for (Map.Entry<String, Object> child : now.entrySet()) {
                Object old = seen.get(child.getKey());
                DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                if (old == null) {
                    f.listener.onChildAdded(snapshot, previous);
                } else if (!old.equals(child.getValue())) {
                    f.listener.onChildChanged(snapshot);
                }
                previous = child.getKey();
            }
            for (Map.Entry<String, Object> child : seen.entrySet()) {
                if (!now.containsKey(child.getKey())) {
                    f.listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
                }
            }
        }
    }

    /** What a write stores: strings and booleans as they are, whole numbers as Long, others as Double, beans as maps of their getters. */
    static Object toStored(Object value) throws Exception {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return value instanceof Double || value instanceof Float
                    ? (Object) ((Number) value).doubleValue() : (Object) ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        // Map keys go through String.valueOf; the real client rejects maps whose keys aren't
        // strings.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putIfSet(map, String.valueOf(entry.getKey()), toStored(entry.getValue()));
            }
            return map.isEmpty() ? null : map;
        }
        // Any other object, a List included, is read through its getters only; the real client
        // stores a List's elements under index keys and also reads public fields.
        for (Method m : value.getClass().getMethods()) {
            String name = m.getName();
            int start = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (start > 0 && name.length() > start && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class) {
                String key = Character.toLowerCase(name.charAt(start)) + name.substring(start + 1);
                putIfSet(map, key, toStored(m.invoke(value)));
            }
        }
        if (map.isEmpty()) {
            throw new IllegalArgumentException("No properties to serialize found on " + value.getClass().getName());
        }
        return map;
    }

    private static void putIfSet(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
