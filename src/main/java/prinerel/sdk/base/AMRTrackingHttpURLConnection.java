/*
 * Wraps an HttpURLConnection so that each request is timed as a trace from PrineRelEventManager,
 * while the overridden methods forward to the wrapped connection. A trace is opened lazily by the
 * first of connect, getOutputStream, getInputStream or getResponseCode. It is closed once, either
 * with the response status and any Content-Length sizes or with an IOException message. The trace
 * and traceEnded fields move one way only, from not started to open to ended, so a connection
 * yields at most one trace.
 */
package prinerel.sdk.base;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

class AMRTrackingHttpURLConnection extends HttpURLConnection {

    /**
     * The connection that does the real I/O; the overridden methods read and write it instead of
     * the fields this object inherits.
     */
    protected final HttpURLConnection delegate;
    /**
     * The open trace; it is null before the first start and again after it ends, so endTrace and
     * endTraceWithError act only while it is set.
     */
    private AMRHTTPRequestTrace trace;
    /**
     * Set once a trace has ended or could not be started, and never cleared, so later calls
     * neither restart nor re-end a trace.
     */
    private boolean traceEnded = false;

    /**
     * The long-length variant is forwarded too, so a fixed body size set through it reaches the
     * real connection.
     */
    public void setFixedLengthStreamingMode(long contentLength) {
    delegate.setFixedLengthStreamingMode(contentLength);

   }

    public Object getContent(Class[] types) throws IOException {
        return delegate.getContent(types);
    }

    @Override
    public String getHeaderField(int n) {
        return delegate.getHeaderField(n);
    }

    /**
     * Passing the delegate's URL to super only satisfies the HttpURLConnection constructor; getURL
     * below reads the delegate instead.
     */
    public AMRTrackingHttpURLConnection(HttpURLConnection delegate) {
        super(delegate.getURL());
        this.delegate = delegate;
    }

    /**
     * Records the sizes first, then the status; a second call after the trace has ended does
     * nothing.
     */
    private void endTrace(int statusCode) {
        if (trace != null && !traceEnded) {
            traceEnded = true;
            try {
                // The response Content-Length is trimmed and parsed, so " 512 " gives 512; a
                // missing header leaves the size unset, and a value like "abc" throws and is
                // swallowed.
                String cl = delegate.getHeaderField("Content-Length");
                if (cl != null) trace.setResponsePayloadSize(Long.parseLong(cl.trim()));
            } catch (Exception ignored) {}
            try {
                // The request size is read from the Content-Length request property rather than
                // counted from bytes written; any failure here only leaves it unset.
                String cl = delegate.getRequestProperty("Content-Length");
                if (cl != null) trace.setRequestPayloadSize(Long.parseLong(cl.trim()));
            } catch (Exception ignored) {}
            trace.endWithStatusCode(statusCode);
            trace = null;
        }
    }

    /**
     * Ends the open trace as failed with the exception message and no sizes; callers rethrow the
     * same exception afterwards.
     */
    private void endTraceWithError(Exception e) {
        if (trace != null && !traceEnded) {
            traceEnded = true;
            trace.endWithError(e.getMessage());
            trace = null;
        }
    }

    /**
     * Starts at most one trace, using the delegate's URL string and request method at that moment,
     * so setRequestMethod must come before the first connect, write or read to be recorded.
     */
    private void ensureTraceStarted() {
        if (trace == null && !traceEnded) {
            trace = PrineRelEventManager.getInstance().startHTTPRequestTrace(
                    delegate.getURL().toString(), delegate.getRequestMethod());
            // No trace for this request; mark traceEnded so subsequent operations don't re-attempt.
            if (trace == null) {
                traceEnded = true;
            }
        }
    }

    // --- Request setup; getOutputStream also starts the trace ---
    @Override public void addRequestProperty(String field, String newValue) { delegate.addRequestProperty(field, newValue); }
    /**
     * Starting the trace here puts the time spent writing the request body inside it.
     */
    @Override public java.io.OutputStream getOutputStream() throws java.io.IOException {
        ensureTraceStarted();
        try { return delegate.getOutputStream(); } catch (java.io.IOException e) { endTraceWithError(e); throw e; }
    }
    @Override public void setAllowUserInteraction(boolean newValue) { delegate.setAllowUserInteraction(newValue); }
    @Override public void setChunkedStreamingMode(int chunkLength) { delegate.setChunkedStreamingMode(chunkLength); }
    @Override public void setFixedLengthStreamingMode(int contentLength) { delegate.setFixedLengthStreamingMode(contentLength); }
    @Override public void setDoInput(boolean newValue) { delegate.setDoInput(newValue); }
    @Override public void setDoOutput(boolean newValue) { delegate.setDoOutput(newValue); }
    @Override public void setIfModifiedSince(long newValue) { delegate.setIfModifiedSince(newValue); }
    @Override public void setRequestProperty(String field, String newValue) { delegate.setRequestProperty(field, newValue); }
    @Override public void setUseCaches(boolean newValue) { delegate.setUseCaches(newValue); }

    // --- Starts the trace ---
    @Override public void connect() throws java.io.IOException {
        // An explicit connect is optional; if it is skipped, the later stream or status call
        // starts the trace instead.
        ensureTraceStarted();
        try { delegate.connect(); } catch (java.io.IOException e) { endTraceWithError(e); throw e; }
    }

    // --- End trace with result ---
    @Override public InputStream getInputStream() throws java.io.IOException {
        // For an error status the delegate throws here, for example FileNotFoundException on 404,
        // so the trace ends as an error with that message unless getResponseCode already ended it
        // with the code.
        ensureTraceStarted();
        InputStream is;
        try { is = delegate.getInputStream(); } catch (java.io.IOException e) { endTraceWithError(e); throw e; }
        // The trace ends once headers are available, before the caller reads the body, so reading
        // time is not included; if getting the code fails, the trace stays open for a later
        // getResponseCode.
        try { endTrace(delegate.getResponseCode()); } catch (Exception ignored) {}
        return is;
    }
    @Override public int getResponseCode() throws java.io.IOException {
        ensureTraceStarted();
        // Calling this before getInputStream records the real status, such as 404, rather than the
        // error path; repeated calls return the code and leave the ended trace alone.
        try { int code = delegate.getResponseCode(); endTrace(code); return code; } catch (java.io.IOException e) { endTraceWithError(e); throw e; }
    }

    // --- Overridden: delegation only ---
    @Override public void disconnect() { delegate.disconnect(); }
    /**
     * From here on, calls forward to the delegate without touching the trace.
     */
    @Override public boolean getAllowUserInteraction() { return delegate.getAllowUserInteraction(); }
    @Override public int getConnectTimeout() { return delegate.getConnectTimeout(); }
    @Override public Object getContent() throws java.io.IOException { return delegate.getContent(); }
    @Override public String getContentEncoding() { return delegate.getContentEncoding(); }
    @Override public int getContentLength() { return delegate.getContentLength(); }
    @Override public long getContentLengthLong() { return delegate.getContentLengthLong(); }
    @Override public String getContentType() { return delegate.getContentType(); }
    @Override public long getDate() { return delegate.getDate(); }
    @Override public boolean getDefaultUseCaches() { return delegate.getDefaultUseCaches(); }
    @Override public boolean getDoInput() { return delegate.getDoInput(); }
    @Override public boolean getDoOutput() { return delegate.getDoOutput(); }
    @Override public java.io.InputStream getErrorStream() { return delegate.getErrorStream(); }
    @Override public long getExpiration() { return delegate.getExpiration(); }
    @Override public String getHeaderField(String name) { return delegate.getHeaderField(name); }
    @Override public long getHeaderFieldDate(String name, long Default) { return delegate.getHeaderFieldDate(name, Default); }
    @Override public String getHeaderFieldKey(int n) { return delegate.getHeaderFieldKey(n); }
    @Override public Map<String, List<String>> getHeaderFields() { return delegate.getHeaderFields(); }
    @Override public long getIfModifiedSince() { return delegate.getIfModifiedSince(); }
    @Override public boolean getInstanceFollowRedirects() { return delegate.getInstanceFollowRedirects(); }
    @Override public long getLastModified() { return delegate.getLastModified(); }
    @Override public java.security.Permission getPermission() throws java.io.IOException { return delegate.getPermission(); }
    @Override public int getReadTimeout() { return delegate.getReadTimeout(); }
    @Override public String getRequestMethod() { return delegate.getRequestMethod(); }
    @Override public Map<String, List<String>> getRequestProperties() { return delegate.getRequestProperties(); }
    @Override public String getRequestProperty(String field) { return delegate.getRequestProperty(field); }
    @Override public String getResponseMessage() throws java.io.IOException { return delegate.getResponseMessage(); }
    @Override public URL getURL() { return delegate.getURL(); }
    @Override public boolean getUseCaches() { return delegate.getUseCaches(); }
    @Override public void setConnectTimeout(int timeoutMillis) { delegate.setConnectTimeout(timeoutMillis); }
    @Override public void setDefaultUseCaches(boolean newValue) { delegate.setDefaultUseCaches(newValue); }
    @Override public void setInstanceFollowRedirects(boolean followRedirects) { delegate.setInstanceFollowRedirects(followRedirects); }
    @Override public void setReadTimeout(int timeoutMillis) { delegate.setReadTimeout(timeoutMillis); }
    @Override public void setRequestMethod(String method) throws java.net.ProtocolException { delegate.setRequestMethod(method); }
    @Override public boolean usingProxy() { return delegate.usingProxy(); }
    @Override public String toString() { return delegate.toString(); }
}
