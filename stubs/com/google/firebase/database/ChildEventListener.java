/*
 * Stand-in for the Firebase database's ChildEventListener: told of the children of a reference,
 * on the main thread.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot);

    void onChildRemoved(DataSnapshot snapshot);
}
