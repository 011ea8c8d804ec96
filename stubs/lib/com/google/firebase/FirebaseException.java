// Stand-in for Firebase core's base exception (com.google.firebase:firebase-common, not on Maven
// Central).
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
