/*
 * Base for ad web view callbacks in which every hook defaults to doing nothing except onClicked.
 * onClicked opens the URL in another app through a view intent sent from the SDK's context.
 * Subclasses override only the events they need.
 */
package prinerel.sdk.aasads.html;

import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseWebViewListener {
    public void onLoaded(View webView) {
    }

    public void onFailedToLoad(@NonNull int errorCode) {
    }

    public void onClicked(String url) {
        handleOpen(url);
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    public void onClose() {
    }

    public void onFailed() {
    }

    public void onExpand() {
    }

    public void onResize(boolean isMraid2) {
    }

    public void onVideoDuration(double videoDuration, double videoSequence) {
    }

    public void onContentSizeChanged(int newHeightInPx) {
    }

    public void onSkip() {
    }

    public void onRenderProcessGone(@NonNull int errorCode) {
    }

    private void handleOpen(String urlStr) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The new-task flag lets the intent start from the SDK's context, which need not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(urlStr));
            AASSdk.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
