/*
 * Runs as a Kotlin coroutine body that posts one tracker JSON payload over HTTPS and reports the
 * outcome. create and invoke follow the SuspendLambda contract: they build a fresh instance bound
 * to the given continuation and run invokeSuspend with Unit. invokeSuspend derives a log tag from
 * the payload and writes the body. It then returns null on success, or a TrackerError for write
 * failures, non-200 codes, unreadable bodies or a status other than ok. Failures outside those
 * handlers, such as opening the connection or reading the response code, are rethrown.
 */
package com.dailymotion.player.android.sdk.tracker;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import com.dailymotion.player.android.sdk.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingRequestSender extends SuspendLambda implements Function2 {
    /**
     * Endpoint that every tracking request is posted to.
     */
    private static final String TRACKER_URL = "https://tracker.example";

    /**
     * Stored and passed on by create, but not read elsewhere in this class.
     */
    public final TrackerScope scope;
    public final JSONObject payload;
    public final String eventName;

    /**
     * Arity 2 matches the coroutine scope and continuation that invoke receives.
     */
    public TrackingRequestSender(TrackerScope scope, JSONObject payload, String eventName, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.payload = payload;
        this.eventName = eventName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TrackingRequestSender(scope, payload, eventName, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create ignores the scope argument, so each call runs a new instance that differs only in
        // its continuation.
        return ((TrackingRequestSender) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure instead of being started
            // normally.
            ResultKt.throwOnFailure(result);
            String playerViewInstanceId;
            try {
                // Follows the layout TrackerPayload.toJson produces; any missing key or wrong type
                // falls back to the string null, giving the tag PlayerView@null.
                Object firstEvent = payload.getJSONArray("events").get(0);
                playerViewInstanceId = ((JSONObject) firstEvent).getJSONObject("data").getJSONObject("native_sdk")
                        .getString("player_view_instance_id");
            } catch (Exception exception) {
                playerViewInstanceId = "null";
            }

            String trackerTag = "PlayerView@" + playerViewInstanceId;

            // Firebase Performance wraps the connection for network monitoring; the cast to
            // HttpsURLConnection relies on the tracker address using https.
            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(TRACKER_URL)
                    .openConnection());
            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Gives up connecting after 8000 ms.
            connection.setConnectTimeout(8000);

            connection.setRequestProperty("Accept", "*/*");
            connection.setRequestProperty("Content-Type", "application/json");

            // closeFinally closes the writer and then the stream, and attaches a close failure to
            // an earlier write failure as suppressed rather than hiding it.
            try {
                OutputStream output = connection.getOutputStream();
                try {
                    Writer writer = new BufferedWriter(new OutputStreamWriter(output, Charsets.UTF_8), 8192);
                    try {
                        writer.write(payload.toString());
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(writer, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(writer, null);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(output, e);
                    throw e;
                }
                CloseableKt.closeFinally(output, null);
            } catch (Exception e) {
                // Any write failure ends the request here with a TrackerError that carries only
                // the message and no code.
                Logger.logWarning("Exception caught while writing tracking payload: " + e.getLocalizedMessage(),
                        "dm_android_sdk_tracker");
                return new TrackerError(e.getLocalizedMessage());
            }

            // Reading the response code sends the request; an IOException here is not caught
            // locally and reaches the outer rethrow.
            int responseCode = connection.getResponseCode();

            TrackerError error = null;
            // Only 200 counts as success; other 2xx codes take the HTTP error branch.
            if (responseCode == 200) {
                try {
                    InputStream inputStream = connection.getInputStream();
                    JSONObject jsonResponse = new JSONObject(TextStreamsKt.readText(
                            new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192)));

                    // optString gives an empty string when status is missing, so a body without it
                    // also produces an error.
                    String status = jsonResponse.optString("status");

                    if (!Intrinsics.areEqual(status, "ok")) {
                        // optInt gives 0 when error_code is missing; the body
                        // {"status":"fail","error_code":3} becomes TrackerError(fail, 3).
                        int errorCode = jsonResponse.optInt("error_code");
                        Logger.logWarning(trackerTag + " " + eventName + ": error(" + errorCode + ")",
                                "dm_android_sdk_tracker");
                        error = new TrackerError(status, errorCode);
                    }
                } catch (Exception e) {
                    // Covers stream reading and malformed JSON; the error holds the exception
                    // message with no code.
                    Logger.logWarning("Exception caught while sending tracking request: " + e.getLocalizedMessage(),
                            "dm_android_sdk_tracker");
                    error = new TrackerError(e.getLocalizedMessage());
                } finally {
                    // Disconnects once the 200 body has been handled, whether or not parsing
                    // failed.
                    connection.disconnect();
                }
            } else {
                Logger.logWarning(trackerTag + " " + eventName + ": http error (" + responseCode + ")",
                        "dm_android_sdk_tracker");
                // A 503 response, for example, becomes TrackerError(Http error, 503).
                error = new TrackerError("Http error", responseCode);
            }
            // null means the tracker accepted the event.
            return error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. IOException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable as it is.
        throw (T) thrown;
    }
}
