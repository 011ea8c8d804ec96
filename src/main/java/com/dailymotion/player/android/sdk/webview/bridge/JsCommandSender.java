/*
 * Turns a BridgeCommand into a javascript: URL that calls window.dmpNativeBridgeSendCommand, logs
 * it and loads it into the referenced WebView. The command's argument kind decides which single
 * value follows the name. For example, SeekCommand(30) becomes
 * javascript:window.dmpNativeBridgeSendCommand('seek', 30).
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONObject;

import com.dailymotion.player.android.sdk.Logger;

import kotlin.jvm.internal.Intrinsics;
import unnamed.WhenBranches;

public final class JsCommandSender {

    /** This bridge name is only used for logging purpose */
    public final String bridgeName;

    /**
     * Starts out empty, so send only logs until a WebView is assigned. Being weak, it does not
     * keep the WebView alive.
     */
    public WeakReference<WebView> webViewRef;

    public JsCommandSender(final String bridgeName) {
        this.bridgeName = Objects.requireNonNull(bridgeName);
        this.webViewRef = new WeakReference<>(null);
    }

    public final void send(final BridgeCommand command) {
        // The name is placed between single quotes without escaping, so it must not contain a
        // quote.
        final StringBuilder sb = new StringBuilder("javascript:window.dmpNativeBridgeSendCommand('").append(command.name).append("'");
        final ArgumentKind group = command.group;
        if (Intrinsics.areEqual(group, NoArgumentKind.INSTANCE)) {
            // Nothing to append
        } else if (Intrinsics.areEqual(group, StringArgumentKind.INSTANCE)) {
            // quote adds double quotes and escapes the string, so it reads as a JS string literal.
            sb.append(", ").append(JSONObject.quote(command.stringArg));
        } else if (Intrinsics.areEqual(group, LongArgumentKind.INSTANCE)) {
            sb.append(", ").append(command.longArg);
        } else if (Intrinsics.areEqual(group, BooleanArgumentKind.INSTANCE)) {
            sb.append(", ").append(command.booleanArg);
        } else if (Intrinsics.areEqual(group, DoubleArgumentKind.INSTANCE)) {
            sb.append(", ").append(command.doubleArg);
        } else if (Intrinsics.areEqual(group, JsonArgumentKind.INSTANCE)) {
            // The JSON text goes in raw, so the page receives an object literal rather than a
            // string.
            sb.append(", ").append(command.args());
        } else {
            WhenBranches.noMatch();
            // A kind that matches no branch stops here, so nothing is logged or loaded.
            return;
        }

        sb.append(")");
        final String jsCommand = sb.toString();

        // Logged even when the WebView has been collected and nothing is sent.
        Logger.checkMessage("[" + bridgeName + "] Sending js command: " + jsCommand);
        final WebView webView = webViewRef.get();
        if (webView != null) {
            webView.loadUrl(jsCommand);
        }
    }
}
