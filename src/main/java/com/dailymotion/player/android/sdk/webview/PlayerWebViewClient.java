/*
 * Watches a player WebView's navigation and load failures. Each callback logs a tagged trace
 * through Logger.checkMessage. The resource, HTTP and SSL error callbacks then queue a notify
 * helper through playerCallbacks, and that helper forwards to the listener if one is set, mapping
 * SSL errors to a PlayerError first. The older four-argument error callback only logs. Every link
 * the page tries to open is handed to the system as a VIEW intent and blocked inside the WebView,
 * so the view keeps its current page.
 */
package com.dailymotion.player.android.sdk.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dailymotion.player.android.sdk.Logger;
import com.dailymotion.player.android.sdk.MainThreadPoster;
import com.dailymotion.player.android.sdk.webview.error.PlayerError;
import com.dailymotion.player.android.sdk.webview.error.SslErrorMapper;

import unnamed.StringChecks;
import unnamed.UnitValue;

public final class PlayerWebViewClient extends WebViewClient {

    /**
     * Runs the notify helpers through post, so each error callback queues its listener call here
     * instead of calling the listener directly.
     */
    public final MainThreadPoster playerCallbacks;

    /**
     * May be null, and in that case every notify helper returns without doing anything.
     */
    public final PlayerWebController listener;

    /**
     * Prefixes every log line as [tag], so lines from this client can be told apart.
     */
    public final String tag;

    /**
     * playerCallbacks and tag must be non-null because getClass throws otherwise, while listener
     * may be null.
     */
    public PlayerWebViewClient(MainThreadPoster playerCallbacks, PlayerWebController listener, String tag) {
        playerCallbacks.getClass();
        tag.getClass();
        this.playerCallbacks = playerCallbacks;
        this.listener = listener;
        this.tag = tag;
    }

    /**
     * Invoked through playerCallbacks.post, it forwards the request and error unchanged and
     * returns the unit value as the lambda's result.
     */
    public static final UnitValue notifyError(PlayerWebViewClient client, WebView view, WebResourceRequest request, WebResourceError error) {
        PlayerWebController playerWebController = client.listener;
        if (playerWebController != null) {
            playerWebController.onReceivedError(request, error);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Same pattern for HTTP errors: the request and response go to the listener as they are.
     */
    public static final UnitValue notifyHttpError(PlayerWebViewClient client, WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        PlayerWebController playerWebController = client.listener;
        if (playerWebController != null) {
            playerWebController.onReceivedHttpError(request, errorResponse);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The SSL error is mapped to a PlayerError and logged only when a listener exists, so without
     * one nothing is mapped or logged here.
     */
    public static final UnitValue notifySslError(PlayerWebViewClient client, WebView view, SslErrorHandler handler, SslError sslError) {
        PlayerWebController playerWebController = client.listener;
        if (playerWebController != null) {
            PlayerError error = SslErrorMapper.toPlayerError(sslError);
            Logger.logError("WebView received an SSL error: " + sslError);
            playerWebController.notifyPlayerError(error);
        }
        return UnitValue.INSTANCE;
    }

    public static final UnitValue notifyLoadError(PlayerWebViewClient client, WebView view, int errorCode, String description, String failingUrl) {
        PlayerWebController playerWebController = client.listener;
        if (playerWebController != null) {
            // The numeric code becomes text, the message names the failing URL, and a null
            // description becomes "". For example, code -2 on url u gives ("-2", "Error while
            // loading url: u", description).
            PlayerError error = new PlayerError(String.valueOf(errorCode), "Error while loading url: " + failingUrl, description == null ? "" : description);
            Logger.logError("WebView received an error: " + description);
            playerWebController.notifyPlayerError(error);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // After the base call this overload only logs a multi-line block, and unlike the newer
        // overload it queues nothing for the listener.
        super.onReceivedError(view, errorCode, description, failingUrl);
        StringBuilder message = new StringBuilder();
        message.append("onReceivedError (api < 23) {");
        message.append('\n');
        message.append("\terrorCode=" + errorCode);
        message.append('\n');
        message.append("\tdescription=" + description);
        message.append('\n');
        message.append("\tfailingUrl=" + failingUrl);
        message.append("\n}\n");
        Logger.checkMessage("[" + this.tag + "] " + ((Object) message));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.checkMessage("[" + this.tag + "] shouldOverrideUrlLoading: url=" + url);
        // Both view and url are needed to open anything, but true is returned either way, so the
        // WebView never loads the URL itself.
        if (view != null && url != null) {
            Context context = view.getContext();
            context.getClass();
            // Mask 4 clears the Uri argument, so openExternalUrl works from the string.
            openExternalUrl$default(this, context, url, null, 4);
        }
        // The link is opened externally here and kept out of the WebView.
        return true;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        // Trace only: the base call runs, then the resource URL is logged with the tag.
        super.onLoadResource(view, url);
        Logger.checkMessage("[" + this.tag + "] onLoadResource: url=" + url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.checkMessage("[" + this.tag + "] onPageFinished: url=" + url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.checkMessage("[" + this.tag + "] onPageStarted: url=" + url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Builds a nested block with the request URL and method and the error code and
        // description. Each part prints null when request or error is missing, so building the log
        // never throws on absent data.
        super.onReceivedError(view, request, error);
        StringBuilder message = new StringBuilder();
        message.append("onReceivedError (api >= 23) {");
        message.append('\n');
        message.append("\trequest {");
        message.append('\n');
        StringBuilder urlLine = new StringBuilder();
        urlLine.append("\t\turl=" + (request != null ? request.getUrl() : null));
        message.append(urlLine.toString());
        message.append('\n');
        StringBuilder methodLine = new StringBuilder();
        methodLine.append("\t\tmethod=" + (request != null ? request.getMethod() : null));
        message.append(methodLine.toString());
        message.append("\n\t}\n\terror {");
        message.append('\n');
        StringBuilder codeLine = new StringBuilder();
        codeLine.append("\t\terrorCode=" + (error != null ? Integer.valueOf(error.getErrorCode()) : null));
        message.append(codeLine.toString());
        message.append('\n');
        StringBuilder descriptionLine = new StringBuilder();
        descriptionLine.append("\t\tdescription=" + (error != null ? error.getDescription() : null));
        message.append(descriptionLine.toString());
        message.append("\n\t}\n}\n");
        Logger.checkMessage("[" + this.tag + "] " + ((Object) message));
        // The listener call is queued through playerCallbacks instead of being made here, and
        // view, request and error are captured as they are now.
        this.playerCallbacks.post(() -> {
            return notifyError(this, view, request, error);
        });
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Logs the request URL, status code and reason phrase, each null when request or response
        // is absent, then queues notifyHttpError in the same way.
        super.onReceivedHttpError(view, request, errorResponse);
        StringBuilder message = new StringBuilder();
        message.append("onReceivedHttpError {");
        message.append('\n');
        StringBuilder requestLine = new StringBuilder();
        requestLine.append("\trequest=" + (request != null ? request.getUrl() : null));
        message.append(requestLine.toString());
        message.append('\n');
        StringBuilder statusLine = new StringBuilder();
        statusLine.append("\terror_status_code=" + (errorResponse != null ? Integer.valueOf(errorResponse.getStatusCode()) : null));
        message.append(statusLine.toString());
        message.append('\n');
        StringBuilder reasonLine = new StringBuilder();
        reasonLine.append("\terror_reason_phrase=" + (errorResponse != null ? errorResponse.getReasonPhrase() : null));
        message.append(reasonLine.toString());
        message.append("\n}\n");
        Logger.checkMessage("[" + this.tag + "] " + ((Object) message));
        this.playerCallbacks.post(() -> {
            return notifyHttpError(this, view, request, errorResponse);
        });
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Both names start as null, so the log prints null when the error, its certificate or the
        // name is missing.
        String issuedToName = null;
        String issuedByName = null;
        // The base WebViewClient cancels the load by default. This method itself only prints the
        // handler and passes it on.
        super.onReceivedSslError(view, handler, error);
        StringBuilder message = new StringBuilder();
        message.append("onReceivedSslError {");
        message.append('\n');
        message.append("\thandler=" + handler);
        message.append("\n\terror {");
        message.append('\n');
        StringBuilder primaryLine = new StringBuilder();
        primaryLine.append("\t\tprimaryError=" + (error != null ? Integer.valueOf(error.getPrimaryError()) : null));
        message.append(primaryLine.toString());
        message.append('\n');
        StringBuilder urlLine = new StringBuilder();
        urlLine.append("\t\turl=" + (error != null ? error.getUrl() : null));
        message.append(urlLine.toString());
        message.append("\n\t\tcertificate {");
        message.append('\n');
        StringBuilder issuedToLine = new StringBuilder();
        issuedToLine.append("\t\tissuedTo=");
        // Walks from error to certificate to issued-to name, leaving issuedToName null at the
        // first missing link.
        if (error != null) {
            SslCertificate certificate = error.getCertificate();
            if (certificate != null) {
                SslCertificate.DName issuedTo = certificate.getIssuedTo();
                if (issuedTo != null) {
                    issuedToName = issuedTo.getDName();
                }
            }
        }
        issuedToLine.append(issuedToName);
        message.append(issuedToLine.toString());
        message.append('\n');
        StringBuilder issuedByLine = new StringBuilder();
        issuedByLine.append("\t\tissuedBy=");
        // The same guarded walk, this time for the issuer name.
        if (error != null) {
            SslCertificate certificate = error.getCertificate();
            if (certificate != null) {
                SslCertificate.DName issuedBy = certificate.getIssuedBy();
                if (issuedBy != null) {
                    issuedByName = issuedBy.getDName();
                }
            }
        }
        issuedByLine.append(issuedByName);
        message.append(issuedByLine.toString());
        message.append("\n\t\t}");
        message.append("\n\t}");
        message.append("\n}\n");
        Logger.checkMessage("[" + this.tag + "] " + ((Object) message));
        // Queues notifySslError, which maps and reports the error only when a listener is set.
        this.playerCallbacks.post(() -> {
            return notifySslError(this, view, handler, error);
        });
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        StringBuilder message = new StringBuilder().append('[').append(this.tag).append("] shouldOverrideUrlLoading: request.url=");
        Logger.checkMessage(message.append(request != null ? request.getUrl() : null).toString());
        // Both view and request are needed, and true is returned regardless, so navigation never
        // happens inside the WebView.
        if (view != null && request != null) {
            Context context = view.getContext();
            context.getClass();
            // Mask 2 clears the string argument, so the request's Uri is used.
            openExternalUrl$default(this, context, null, request.getUrl(), 2);
        }
        return true;
    }

    /**
     * Applies defaults from the mask: bit 2 sets url to null and bit 4 sets uri to null. Mask 6,
     * for example, passes both as null and the intent gets no data.
     */
    public static void openExternalUrl$default(PlayerWebViewClient playerWebViewClient, Context context, String url, Uri uri, int mask) {
        if ((mask & 2) != 0) {
            url = null;
        }
        if ((mask & 4) != 0) {
            uri = null;
        }
        playerWebViewClient.openExternalUrl(context, url, uri);
    }

    /**
     * Opens the link with a VIEW intent, preferring a non-blank url string over the Uri. If both
     * are missing, the intent is started with no data.
     */
    private final void openExternalUrl(Context context, String url, Uri uri) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // A blank or empty string falls through to the Uri branch.
            if (url != null && !StringChecks.isBlank(url) && url.length() > 0) {
                intent.setData(Uri.parse(url));
            } else if (uri != null) {
                intent.setData(uri);
            }
            intent.addFlags(268435456);
            // Any failure, such as no app able to handle the intent, is logged with the tag and
            // swallowed.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logError("[" + this.tag + "] Failed to open due to reason=" + e.getLocalizedMessage());
        }
    }
}
