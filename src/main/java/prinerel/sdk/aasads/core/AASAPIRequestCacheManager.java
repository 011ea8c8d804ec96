/*
 * Holds successful ad-server replies in memory and in AASPreferences, keyed by a cache key, each
 * with an expiry time derived from Cache-Control. AASAPIRequest calls getCacheDuration to get a
 * reply's lifetime and putToCache to store it, and calls getFromCache before a GET. On a memory
 * miss, getFromCache falls back to preferences. It then stamps the entry with a status: -1 when
 * expired, 0 when a post request finds it fresh but within one minute of expiry, and 1 when fresh.
 * Map lookups and inserts run under cacheLock, so the check, load and put in getFromCache happen
 * as one step.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.sdk.AASSdk;

import java.net.HttpURLConnection;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AASAPIRequestCacheManager {
    private static final AASAPIRequestCacheManager instance = new AASAPIRequestCacheManager();
    private final Object cacheLock = new Object();
    private final ConcurrentHashMap<String, AASResponseCache> httpResponseCacheMap = new ConcurrentHashMap<>();

    public static AASAPIRequestCacheManager getInstance() {
        return instance;
    }

    /**
     * Scans Cache-Control left to right. The first max-age= gives the lifetime in seconds, while a
     * no-cache, no-store, must-revalidate or proxy-revalidate seen earlier stops the scan with 0.
     * E.g. "public, max-age=300" gives 300, but "no-cache, max-age=60" gives 0. A missing header
     * throws on equals and is caught, giving 0, and an unparsable number also gives 0.
     */
    public int getCacheDuration(HttpURLConnection connection) {
        try {
            String cacheControl = connection.getHeaderField("Cache-Control");
            if (cacheControl.equals("")) {
                return 0;
            }
            String[] headerArray = cacheControl.split(",");
            for (int i = 0; i < headerArray.length; i++) {
                String header = headerArray[i].trim();
                if (header.equals("no-cache") || header.equals("no-store")) {
                    break;
                }
                if (header.startsWith("max-age=")) {
                    int duration = 0;
                    try {
                        duration = Integer.parseInt(header.substring(8));
                    } catch (Exception e) {
                    }
                    return duration;
                }
                if (header.equals("must-revalidate") || header.equals("proxy-revalidate")) {
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public AASResponseCache getFromCache(AASAPIRequest.RequestName requestName, String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        try {
            AASResponseCache aasResponseCache = null;
            synchronized (cacheLock) {
                if (httpResponseCacheMap.containsKey(cacheKey)) {
                    aasResponseCache = httpResponseCacheMap.get(cacheKey);
                } else {
                    // Creates the preferences instance from the application context on first use,
                    // before a stored entry is read.
                    if (AASPreferences.getInstance(AASSdk.getInstance().getContext()) == null) {
                        AASPreferences.newInstance(AASSdk.getInstance().getContext().getApplicationContext());
                    }
                    aasResponseCache = AASPreferences.getInstance(AASSdk.getInstance().getContext()).getResponseCacheFromPrefs(cacheKey);
                    if (aasResponseCache != null) {
                        httpResponseCacheMap.put(cacheKey, aasResponseCache);
                    }
                }
            }
            final long cTime = System.currentTimeMillis();
            if (aasResponseCache != null) {
                // Expired entries are still returned, marked -1, so the caller knows to fetch
                // again.
                if (aasResponseCache.getExpireAt() < cTime) {
                    aasResponseCache.setStatus(-1);
                    return aasResponseCache;
                } else {
                    aasResponseCache.setStatus(1);
                    if (requestName == AASAPIRequest.RequestName.AAS_POST_REQUEST) {
                        long diff = aasResponseCache.getExpireAt() - cTime;
                        // E.g. for a post request with expireAt 30 s away, diff is 30000, under 60
                        // 000, so the status becomes 0.
                        if (diff < 60 * 1000) {
                            aasResponseCache.setStatus(0);
                        }
                    }
                }
            }
            return aasResponseCache;
        } catch (Exception e) {
            // Any failure, such as a missing context, is treated as a cache miss.
            return null;
        }
    }

    public boolean putToCache(String cacheKey, JSONObject jsonObject, int duration, AASAPIRequest.RequestType type, AASAPIRequest.RequestName name) {
        // Null or empty keys and empty JSON objects are never stored.
        if (cacheKey == null || cacheKey.equals("") || jsonObject == null || jsonObject.length() <= 0) {
            return false;
        }

        // Duration is in seconds, so 300 gives an expiry of now + 300 000 ms. A duration of 0
        // makes the entry expire as soon as the clock moves on.
        long expireAt = System.currentTimeMillis() + duration * 1000;
        AASResponseCache aasResponseCache = new AASResponseCache(jsonObject, expireAt, name, duration);
        synchronized (cacheLock) {
            httpResponseCacheMap.put(cacheKey, aasResponseCache);
        }
        // Persisted outside the lock, after the memory map has been updated.
        AASPreferences.getInstance(AASSdk.getInstance().getContext()).setResponseCache(cacheKey, aasResponseCache);
        return true;
    }
}
