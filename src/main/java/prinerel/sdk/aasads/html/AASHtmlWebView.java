/*
 * An ad WebView whose init attaches an AASHtmlWebViewClient for the given listener.
 * enableThirdPartyTagSupport also lets scripts open windows and routes those pop-ups through
 * AASHtmlWebChromeClient, where they become click callbacks.
 */
package prinerel.sdk.aasads.html;

import android.content.Context;

public class AASHtmlWebView extends AASBaseHtmlWebView {
    public AASHtmlWebView(Context context) {
        super(context);
    }

    public void init(BaseWebViewListener baseWebViewListener) {
        super.init();
        setWebViewClient(new AASHtmlWebViewClient(this,baseWebViewListener));
    }

    public void enableThirdPartyTagSupport(BaseWebViewListener baseWebViewListener){
        // Both settings are needed before the chrome client's onCreateWindow is consulted for
        // script-opened windows.
        getSettings().setSupportMultipleWindows(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        AASHtmlWebChromeClient webChromeClient = new AASHtmlWebChromeClient(getContext(), baseWebViewListener);
        setWebChromeClient(webChromeClient);
    }
}
