// Stand-in for Firebase Performance's FirebasePerfUrlConnection (com.google.firebase:firebase-perf,
// which no registry here serves): no traces are recorded, the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
