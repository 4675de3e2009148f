/*
 * Stand-in for Firebase's base exception.
 */
package com.google.firebase;

public class c extends Exception {
    public c(String message) {
        super(message);
    }
}
