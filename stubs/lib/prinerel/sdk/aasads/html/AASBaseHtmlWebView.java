// Stand-in for the Prinerel ad server's HTML web view base (missing from the SDK copy in the tree):
// a web view for ad HTML with JavaScript on, that tells a click of the user (a touch released on it)
// from a navigation the page makes by itself.
package prinerel.sdk.aasads.html;

import prinerel.sdk.aasads.core.AASBaseWebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;

public class AASBaseHtmlWebView extends AASBaseWebView {

    private boolean clicked;

    public AASBaseHtmlWebView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clicked = true;
            }
            return false;
        });
    }

    public void loadHtmlResponse(String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public boolean wasClicked() {
        return clicked;
    }

    public void onResetUserClick() {
        clicked = false;
    }
}
