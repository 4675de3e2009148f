/*
 * Stand-in for the Firebase database's DatabaseReference (decompiled name e): a path in
 * FirebaseDatabase's in-memory tree.
 */
package com.google.firebase.database;

public class e {
    private final FirebaseDatabase database;
    private final String path;

    /** DatabaseReference.CompletionListener: told on the main thread once a write is done. */
    public interface a_2 {
        /** onComplete: error is null when the write succeeded. */
        void a(c error, e ref);
    }

    e(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** child: the reference at path below this one. */
    public e a(String path) {
        return new e(database, (this.path + "/" + path).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    /** setValue(value, priority, listener): stores value here (null removes it). Priority is not kept: children come in key order. */
    public void a(Object value, Object priority, final a_2 listener) {
        c error = null;
        try {
            database.write(path, FirebaseDatabase.toStored(value));
        } catch (Exception ex) {
            error = new c(String.valueOf(ex.getMessage()));
        }
        final c result = error;
        if (listener != null) {
            database.post(() -> listener.a(result, this));
        }
    }

    /** getKey: the last part of this path, null at the root. */
    public String a_9() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void addChildEventListener(ChildEventListener listener) {
        database.follow(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unfollow(listener);
    }
}
