/*
 * Supplies HTTP and HTTPS connections that open through a captured handler and are then wrapped
 * for request tracing. Each connection first goes through Firebase Performance instrumentation,
 * and the result is wrapped by its runtime type.
 */
package prinerel.sdk.base;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import javax.net.ssl.HttpsURLConnection;

class AMRTrackingURLStreamHandler extends URLStreamHandler {

    private final URLStreamHandler delegate;

    public AMRTrackingURLStreamHandler(URLStreamHandler delegate) {
        this.delegate = delegate;
    }

    /**
     * Re-parsing the URL with the captured handler makes openConnection use that handler instead
     * of this one, so opening does not loop back here.
     */
    private URLConnection openReal(URL u, Proxy proxy) throws IOException {
        URL delegateUrl = new URL(null, u.toString(), delegate);
        URLConnection conn = (proxy != null)
                ? delegateUrl.openConnection(proxy)
                : delegateUrl.openConnection();
        return (URLConnection) FirebasePerfUrlConnection.instrument(conn);
    }

    /**
     * HttpsURLConnection is tested first because it is a subclass of HttpURLConnection; other
     * connection types are returned unwrapped.
     */
    private URLConnection wrap(URLConnection conn) {
        if (conn instanceof HttpsURLConnection) {
            return new AMRTrackingHttpsURLConnection((HttpsURLConnection) conn);
        } else if (conn instanceof HttpURLConnection) {
            return new AMRTrackingHttpURLConnection((HttpURLConnection) conn);
        }
        return conn;
    }

    @Override
    public URLConnection openConnection(URL u) throws IOException {
        return wrap(openReal(u, null));
    }

    @Override
    public URLConnection openConnection(URL u, Proxy proxy) throws IOException {
        return wrap(openReal(u, proxy));
    }
}
