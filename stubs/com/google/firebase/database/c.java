/*
 * Stand-in for the Firebase database's DatabaseError (decompiled name c): why a write failed.
 */
package com.google.firebase.database;

public class c {
    private final String message;

    c(String message) {
        this.message = message;
    }

    /** getMessage. */
    public String a_7() {
        return message;
    }
}
