/*
 * Fetches a player's configuration over HTTP as a two-argument suspend lambda. invoke and create
 * copy it onto a new continuation, and invokeSuspend does all the work in one pass without
 * suspending. It builds the player API URL from the request, opens a connection wrapped by
 * Firebase performance instrumentation, reads the body as text and hands the parsed JSON to
 * PlayerConfigRequest.parseConfiguration. A failure while reading or parsing is logged and returns
 * null, and the connection is then always disconnected.
 */
package com.dailymotion.player.android.sdk.utils;

import android.net.Uri;

import com.dailymotion.player.android.sdk.Logger;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import org.json.JSONObject;

import unnamed.CollectionUtils;
import unnamed.CoroutineMarkers;
import unnamed.ReaderUtils;
import unnamed.ResultChecks;
import unnamed.SuspendContinuation;
import unnamed.SuspendLambdaBase;
import unnamed.TextCharsets;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class PlayerConfigFetcher extends SuspendLambdaBase implements TwoArgFunction {

    public final PlayerConfigRequest request;

    public PlayerConfigFetcher(PlayerConfigRequest request, SuspendContinuation completion) {
        super(2, completion);
        this.request = request;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation completion) {
        return new PlayerConfigFetcher(this.request, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance for the given continuation and runs it at once, with
        // the unit value as its starting result.
        return new PlayerConfigFetcher(this.request, (SuspendContinuation) completion).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineMarkers.getSuspendedMarker();
            // A failure carried by the resumed result is rethrown before any network work starts.
            ResultChecks.throwOnFailure(result);
            PlayerConfigRequest request = this.request;
            Uri.Builder builder = Uri.parse("https://api.dailymotion.com/").buildUpon().appendPath("player");
            // A null player id falls back to the "default" segment, so the path ends in
            // player/default; an id such as "x7abc" gives player/x7abc.
            if (request.playerId == null) {
                builder.appendPath("default");
            } else {
                builder.appendPath(request.playerId);
            }
            // Field names are joined with commas into a single fields parameter, so the list [a,
            // b] gives fields=a,b.
            Uri uri = builder.appendQueryParameter("fields", CollectionUtils.joinToString(request.fieldNames, ",", null, null, 0, null, null, 62, null)).build();
            uri.getClass();
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(uri.toString()).openConnection());
            connection.getClass();
            // The cast needs an HTTP connection, which the https base URL yields.
            HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
            try {
                InputStream inputStream = httpURLConnection.getInputStream();
                inputStream.getClass();
                Charset charset = TextCharsets.DEFAULT;
                String body = ReaderUtils.readText(new BufferedReader(new InputStreamReader(inputStream, charset), 8192));
                return PlayerConfigRequest.parseConfiguration(this.request, new JSONObject(body));
            } catch (Exception e) {
                Logger.logError("Exception caught while retrieving player configuration: " + e.getLocalizedMessage());
                return null;
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (Throwable thrown) {
            // Anything thrown outside the inner try, such as a bad URL or a failure opening the
            // connection, reaches the caller unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked exceptions pass through undeclared, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
