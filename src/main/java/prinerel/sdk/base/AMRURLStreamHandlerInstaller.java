/*
 * Installs a process-wide URLStreamHandlerFactory that routes http and https through the tracing
 * handlers. The handlers URL would normally use are captured before the factory is set, so the
 * factory can pass them on for the real connections. The attempt is made only until it succeeds.
 */
package prinerel.sdk.base;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLStreamHandler;

class AMRURLStreamHandlerInstaller {

    private static boolean installed = false;

    public AMRURLStreamHandlerInstaller() {
    }

    /**
     * Builds a URL for the protocol without connecting, then reads its private handler field by
     * reflection; any failure, such as the field being absent or inaccessible, yields null.
     */
    private static URLStreamHandler captureDefaultHandler(String protocol) {
        try {
            URL url = new URL(protocol + "://amr.localhost/");
            Field handlerField = URL.class.getDeclaredField("handler");
            handlerField.setAccessible(true);
            return (URLStreamHandler) handlerField.get(url);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * installed is set only after setURLStreamHandlerFactory succeeds, so a failed attempt leaves
     * later calls free to try again and log again.
     */
    public static synchronized void install() {
        if (installed) return;

        URLStreamHandler defaultHttpHandler = captureDefaultHandler("http");
        URLStreamHandler defaultHttpsHandler = captureDefaultHandler("https");

        // Skip installation when no default handler could be captured.
        if (defaultHttpHandler == null && defaultHttpsHandler == null) {
            PrineRelLog.w("AMR URLStreamHandlerInstaller: could not capture default handlers, HttpURLConnection tracking disabled");
            return;
        }

        try {
            // The JVM allows this factory to be set once; a second attempt throws an Error, which
            // is caught below.
            URL.setURLStreamHandlerFactory(
                    new AMRURLStreamHandlerFactory(defaultHttpHandler, defaultHttpsHandler));
            installed = true;
        } catch (Error e) {
            // A URLStreamHandlerFactory was already set
            PrineRelLog.w("AMR URLStreamHandlerInstaller: URLStreamHandlerFactory already set, HttpURLConnection tracking disabled");
        }
    }

}
