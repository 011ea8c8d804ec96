/*
 * Network request base that tracks whether an intermediate-response marker was added and drops
 * later deliveries after one unless stale results are accepted. addMarker sets that flag, and
 * deliverResponse and deliverError check it and clear it. buildCacheEntry stamps ttl and soft ttl
 * from the current clock plus this request's settings, then fills server date and last-modified
 * from the response headers. Cache keys for POST requests also include the request parameters.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

import java.util.Map;

public abstract class ConditionalRequest extends NetworkRequest {
    public long ttlMillis;
    public long softTtlMillis;
    public boolean acceptStale;
    public boolean intermediateResponseReceived;

    public ConditionalRequest(Builder builder) {
        super(builder);
        // The builder values copied below overwrite these defaults, so builder fields left at 0
        // give zero-length ttls.
        this.ttlMillis = 5000L;
        this.softTtlMillis = 2000L;

        setIntermediateAllowed(builder.intermediateAllowed);

        // Ttl related fields
        this.ttlMillis = builder.ttlMillis;
        this.softTtlMillis = builder.softTtlMillis;
        this.acceptStale = builder.acceptStale;
    }

    @Override
    public void addMarker(String responseMetaData) {
        super.addMarker(responseMetaData);
        // The match ignores case; any other marker leaves the flag as it was.
        if (responseMetaData.equalsIgnoreCase("intermediate-response")) {
            intermediateResponseReceived = true;
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // After an intermediate response, deliveries are dropped unless stale results are accepted.
        if (!intermediateResponseReceived || (intermediateResponseReceived && acceptStale)) {
            super.deliverError(error);
            // Reset only after a delivery goes through, so a dropped delivery leaves the flag set
            // and later deliveries are dropped too.
            intermediateResponseReceived = false;
        }
    }

    @Override
    public void deliverResponse(Object result) {
        // After an intermediate response, deliveries are dropped unless stale results are accepted.
        if (!intermediateResponseReceived || (intermediateResponseReceived && acceptStale)) {
            super.deliverResponse(result);
            intermediateResponseReceived = false;
        }
    }

    /**
     * Returns the same entry object, unchanged when the header is absent; keys other than Date and
     * Last-Modified are looked up but not stored.
     */
    public final Cache.Entry parseDateHeader(NetworkResponse response, Cache.Entry entry, String key) {
        String value = (String) response.headers.get(key);
        if (value == null) {
            return entry;
        }
        if (key.equalsIgnoreCase("Date")) {
            entry.serverDate = HttpHeaderParser.parseDateAsEpoch(value);
        } else if (key.equalsIgnoreCase("Last-Modified")) {
            entry.lastModified = HttpHeaderParser.parseDateAsEpoch(value);
        }
        return entry;
    }

    /**
     * Absolute expiry time: with ttlMillis 5000 at clock 1,000,000 this returns 1,005,000.
     */
    public final long getTtlExpiration() {
        return System.currentTimeMillis() + ttlMillis;
    }

    public final long getSoftTtlExpiration() {
        return System.currentTimeMillis() + softTtlMillis;
    }

    public boolean hasIntermediateResponse() {
        return intermediateResponseReceived;
    }

    @Override
    public String getCacheKey() {
        String url = super.getCacheKey();
        // Method 1 is POST in Volley's request method constants.
        if (getMethod() == 1) {
            try {
                // The POST parameters are appended to the base key.
                StringBuilder sb = new StringBuilder(url);
                Map<?, ?> params = getParams();
                if (params != null && !params.isEmpty()) {
                    for (Map.Entry<?, ?> entry : params.entrySet()) {
                        // Each pair adds "-key-value", so params {a=1} turn "url" into "url-a-1";
                        // pair order follows the map's iteration order.
                        sb.append("-").append((String) entry.getKey()).append("-").append((String) entry.getValue());
                    }
                }
                url = sb.toString();
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Returns null when caching is off; when header parsing yields no entry, a blank one is filled
     * instead.
     */
    public Cache.Entry buildCacheEntry(NetworkResponse response) {
        Cache.Entry entry;
        if (shouldCache()) {
            entry = HttpHeaderParser.parseCacheHeaders(response);
            if (entry == null) {
                entry = new Cache.Entry();
            }
        } else {
            return null;
        }
        entry.data = response.data;
        // These replace any ttl values parsed from cache headers with ones based on this request's
        // settings.
        entry.ttl = getTtlExpiration();
        entry.softTtl = getSoftTtlExpiration();
        entry = parseDateHeader(response, entry, "Date");
        entry = parseDateHeader(response, entry, "Last-Modified");
        entry.responseHeaders = response.headers;
        return entry;
    }

    /**
     * The constructor of ConditionalRequest copies these four fields.
     */
    public abstract static class Builder extends NetworkRequest.RequestBuilder {
        public boolean intermediateAllowed;
        public long ttlMillis;
        public long softTtlMillis;
        public boolean acceptStale;

        public Builder(int method, String url, Response.ErrorListener errListener) {
            super(method, url, errListener);
        }
    }
}
