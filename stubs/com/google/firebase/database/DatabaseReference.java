/*
 * Stand-in for the Firebase database's DatabaseReference: a path in FirebaseDatabase's in-memory
 * tree.
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    /** Told on the main thread once a write is done. */
    public interface CompletionListener {
        /** error is null when the write succeeded. */
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The reference at path below this one. */
    public DatabaseReference child(String path) {
        return new DatabaseReference(database, (this.path + "/" + path).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    /** Stores value here (null removes it). Priority is not kept: children come in key order. */
    public void setValue(Object value, Object priority, final CompletionListener listener) {
        DatabaseError error = null;
        try {
            database.write(path, FirebaseDatabase.toStored(value));
        } catch (Exception ex) {
            error = new DatabaseError(String.valueOf(ex.getMessage()));
        }
        final DatabaseError result = error;
        if (listener != null) {
            database.post(() -> listener.onComplete(result, this));
        }
    }

    /** The last part of this path, null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void addChildEventListener(ChildEventListener listener) {
        database.follow(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unfollow(listener);
    }
}
