// Stand-in for the Prinerel ad SDK's URL stream handler factory (missing from the SDK copy in the
// tree): http and https connections open through the captured default handlers, traced by
// AMRTrackingURLStreamHandler; other protocols keep the JVM's handlers.
package prinerel.sdk.base;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

class AMRURLStreamHandlerFactory implements URLStreamHandlerFactory {

    private final URLStreamHandler httpHandler;
    private final URLStreamHandler httpsHandler;

    AMRURLStreamHandlerFactory(URLStreamHandler httpHandler, URLStreamHandler httpsHandler) {
        this.httpHandler = httpHandler;
        this.httpsHandler = httpsHandler;
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if ("http".equals(protocol) && httpHandler != null) {
            return new AMRTrackingURLStreamHandler(httpHandler);
        }
        if ("https".equals(protocol) && httpsHandler != null) {
            return new AMRTrackingURLStreamHandler(httpsHandler);
        }
        return null;
    }
}
