/*
 * Runs one HTTP call to the ad server per instance and turns the reply into a JSONObject, or null.
 * A TaskRunner hands the instance, as a Callable, to a shared thread pool. call() picks GET for
 * load and track requests and POST for post requests, and both paths feed the reply body to
 * prepareResponseData. The result is then posted back on the main thread. Replies with a non-empty
 * "type" field count as success and are stored through AASAPIRequestCacheManager, while an "err"
 * object or a thrown exception becomes an error JSONObject built by onError. GET requests check
 * the cache first and reach the network only when no usable entry is found.
 */
package prinerel.sdk.aasads.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AASAPIRequest<T> implements Callable<T> {
    /**
     * One pool serves every TaskRunner: 10 core threads, up to 50 threads, a 10 s idle keep-alive
     * for the extra ones, and a queue of 20. Threads beyond the first 10 start only once the queue
     * is full. With 50 busy threads and 20 queued tasks, execute rejects the next task and, under
     * the default policy, throws out of executeAsync.
     */
    private static final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(10, 50, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(20));

    public enum RequestName {
        AAS_LOAD_REQUEST,
        AAS_TRACK_REQUEST,
        AAS_POST_REQUEST
    }

    public enum RequestType {
        UNKNOWN,
        POST,
        GET
    }

    /**
     * For GET this is appended verbatim to host to form the URL, so any '?' or separator must
     * already be in it; for POST it is the JSON body.
     */
    private final String params;
    private final RequestName requestName;
    private final String host;
    private final int timeOut;
    /**
     * UNKNOWN until the request runs, then GET or POST; prepareResponseData passes it to the cache
     * with the reply.
     */
    private RequestType requestType;
    /**
     * Seconds to keep a successful reply, read from Cache-Control on a GET with HTTP 200; stays 0
     * until set.
     */
    private int cacheDuration;
    /**
     * While this is null, getFromCache returns null and putToCache refuses to store, so nothing is
     * cached.
     */
    private String cacheKey;

    /**
     * A null host falls back to the default for the request name, which is empty for every name
     * except AAS_LOAD_REQUEST: the ad server's address, which the system property
     * prinerel.aas.load_url replaces (set at run time; the tests point it at this machine).
     */
    public AASAPIRequest(RequestName requestName, String host, String params) {
        this.requestName = requestName;
        requestType = RequestType.UNKNOWN;
        timeOut = getTimeoutValue(requestName);
        this.params = params;
        this.host = host != null ? host : getHost(requestName);
    }

    private String getHost(RequestName name) {
        switch (name) {
            case AAS_LOAD_REQUEST:
                return System.getProperty("prinerel.aas.load_url", "https://go.adserver.example/v2/adx/getmobile.ashx");
            default:
                return "";
        }
    }

    /**
     * Track requests get 10 s for both the connect and read timeouts; load and post requests get
     * 20 s.
     */
    private int getTimeoutValue(RequestName name) {
        switch (name) {
            case AAS_TRACK_REQUEST:
                return 10000;
            default:
                return 20000;
        }
    }

    /**
     * Builds the object handed back in place of a reply, with error_code, http_error_code and
     * error_msg. Exceptions come in as 999 with HTTP code 0, and a server error that gives no code
     * comes in as 997. A null message becomes the text "null" through String.valueOf. Returns null
     * only if building the JSON throws.
     */
    private JSONObject onError(int errorCode, String errorMessage, int httpResponseCode) {
        try {
            Log.w("AASLOG", "Request : " + requestName + "\n host : " + host + "\n params : " + params + "\n errCode : " + errorCode + "\n message : " + errorMessage + "\n httpResponseCode : " + httpResponseCode);
            JSONObject error = new JSONObject();
            error.put("error_code", errorCode);
            error.put("http_error_code", httpResponseCode);
            error.put("error_msg", String.valueOf(errorMessage));
            return error;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Success is judged by content, not by HTTP code. Only a body starting with '{' is parsed, and
     * a non-empty "type" field means success, so the reply is cached and returned. Otherwise the
     * "err" code and msg, defaulting to 997 and "no message", go to onError. Non-JSON or empty
     * bodies, and parse failures, give null. E.g. a 500 reply {"err":{"code":12,"msg":"x"}} yields
     * error_code 12 and http_error_code 500.
     */
    private JSONObject prepareResponseData(String read, int responseCode) {
        Objects.toString(requestName);
        try {
            if (read != null && read.startsWith("{")) {
                JSONObject jsonRes = new JSONObject(read);
                if (jsonRes.optString("type", "").length() > 0) {
                    AASAPIRequestCacheManager.getInstance().putToCache(cacheKey, jsonRes, cacheDuration, requestType, requestName);
                    return jsonRes;
                }
                JSONObject error = jsonRes.optJSONObject("err");
                if (error == null) {
                    return onError(997, "no message", responseCode);
                }
                return onError(error.optInt("code", 997), error.optString("msg", "no message"), responseCode);
            }
            Log.w("AASLOG", "No JSON response : " + requestName + " params : " + params + " response : " + read);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private JSONObject processGetRequest() {
        requestType = AASAPIRequest.RequestType.GET;
        // An entry with status 0 or 1 is returned as is; a status of -1 (expired) or no entry at
        // all leads to a fresh request.
        AASResponseCache aasResponseCache = AASAPIRequestCacheManager.getInstance().getFromCache(requestName, this.cacheKey);
        if (aasResponseCache == null || aasResponseCache.getStatus() == -1) {
            HttpURLConnection connection = null;
            try {
                final long sTime = System.currentTimeMillis();

                // params is joined to host with no separator, and the connection is wrapped by
                // Firebase Performance so it is recorded as a network trace.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(host + params)
                        .openConnection());

                connection.setConnectTimeout(timeOut);
                connection.setReadTimeout(timeOut);
                connection.setRequestProperty("Accept-Charset", "UTF-8");

                connection.setRequestProperty("Content-Type", "application/json");

                try {
                    // A locale such as en_US is sent as en_us; if this fails, the error is logged
                    // and the request goes on without the header.
                    connection.setRequestProperty("Accept-Language", Locale.getDefault().toString().toLowerCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int httpResponseCode = connection.getResponseCode();
                if (httpResponseCode == 200) {
                    InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    String inputLine = "";
                    // Lines are joined with no separator, so line breaks in the body are dropped.
                    while ((inputLine = reader.readLine()) != null) {
                        sb.append(inputLine);
                    }
                    String result = sb.toString();
                    inputStream.close();

                    // The lifetime must be taken from this reply's Cache-Control before
                    // prepareResponseData, which stores the reply using cacheDuration.
                    cacheDuration = AASAPIRequestCacheManager.getInstance().getCacheDuration(connection);
                    return prepareResponseData(result, 200);
                } else {
                    final long eTime = System.currentTimeMillis();

                    int errCode = connection.getResponseCode();
                    String url = connection.getURL().toString();

                    StringBuilder sb = new StringBuilder();
                    try {
                        // If getErrorStream gives no stream, reading fails and is logged, and sb
                        // stays empty, so prepareResponseData returns null.
                        InputStream inputStream = new BufferedInputStream(connection.getErrorStream());
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        String inputLine = "";
                        while ((inputLine = reader.readLine()) != null) {
                            sb.append(inputLine);
                        }
                        Log.w("AASLOG", requestName.name() + " : " + sb.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return prepareResponseData(sb.toString(), connection.getResponseCode());
                }
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
                // Any failure, such as a bad URL, a timeout or an I/O error, becomes error code
                // 999 with HTTP code 0.
                return onError(999, e.getMessage(), 0);
            } finally {
                // Runs on every return path, including cache misses that end in an error.
                if (connection != null)
                    connection.disconnect();
            }
        } else {
            return aasResponseCache.getJsonObject();
        }
    }

    /**
     * Sends p as a UTF-8 body to host alone, without appending params, and never reads the cache
     * first; a successful reply is still passed to putToCache by prepareResponseData.
     */
    private JSONObject processPostRequest(String p) {
        requestType = AASAPIRequest.RequestType.POST;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(host);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setRequestProperty("Content-Length", "" + Integer.toString(p.getBytes().length));
            try {
                connection.setRequestProperty("Accept-Language", Locale.getDefault().toString().toLowerCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            DataOutputStream wr = null;
            // The body is written and closed before getResponseCode, which completes the request
            // and waits for the reply.
            wr = new DataOutputStream(connection.getOutputStream());
            wr.write(p.getBytes("UTF-8"));
            wr.flush();
            wr.close();

            int responseCode = connection.getResponseCode();
            // Non-200 replies are read from the error stream, so a JSON "err" body can still be
            // turned into an error object.
            if (responseCode != 200) {
                StringBuilder sb = new StringBuilder();
                try {
                    InputStream inputStream = new BufferedInputStream(connection.getErrorStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    String inputLine = null;
                    while ((inputLine = reader.readLine()) != null) {
                        sb.append(inputLine);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return prepareResponseData(sb.toString(), responseCode);
            }
            InputStream is = connection.getInputStream();
            // Unlike the GET path, read() ends every line with '\r'.
            String read = read(is);
            return prepareResponseData(read, 200);
        } catch (Exception e) {
            e.printStackTrace();
            return onError(999, e.getMessage(), 0);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Decodes with the platform default charset. If any read fails, it returns "" and throws away
     * the partial text.
     */
    private String read(InputStream is) {
        String urlString = "";
        try {

            BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
            StringBuilder str = new StringBuilder();
            String line = null;
            while ((line = buffer.readLine()) != null) {
                str.append(line).append("\r");
            }
            buffer.close();

            urlString = str.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlString;
    }

    @Override
    public T call() throws Exception {
        Objects.toString(requestName);
        // AAS_LOAD_REQUEST and AAS_TRACK_REQUEST share the cached GET path, while AAS_POST_REQUEST
        // sends params as the body.
        switch (requestName) {
            case AAS_LOAD_REQUEST:
            case AAS_TRACK_REQUEST:
                return (T) processGetRequest();
            case AAS_POST_REQUEST:
                return (T) processPostRequest(params);
            default:
                break;
        }
        return null;
    }

    /**
     * Runs a Callable on the shared pool and delivers its result through a Handler on the main
     * Looper, so the callback runs on the UI thread. A null result is still delivered. If the
     * callable throws, the exception is only printed and the callback is never called.
     */
    public static class TaskRunner {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            mExecutor.execute(() -> {
                try {
                    final R result = callable.call();
                    handler.post(() -> callback.onComplete(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
