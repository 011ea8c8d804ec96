// Stand-in for Firebase Performance's URL instrumenting (com.google.firebase:firebase-perf, not served
// here). There is no Firebase project: nothing is traced, the connection or stream is the plain one.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /**
     * Returns the connection it is given.
     */
    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
