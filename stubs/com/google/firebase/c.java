/*
 * Stand-in for Firebase's base exception (obfuscated as c).
 */
package com.google.firebase;

public class c extends Exception {
    public c(String message) {
        super(message);
    }
}
