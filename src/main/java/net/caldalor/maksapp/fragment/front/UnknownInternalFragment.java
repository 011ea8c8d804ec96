/*
 * Shows a web page inside the fragment. makeContentViewConnections sets up the WebView with
 * JavaScript, automatic window opening and DOM storage, and fetchFragmentData then loads the
 * address from the "Url" parameter. A link followed inside the page stays in the WebView unless
 * its open_type query value contains "external"; in that case the link goes to UrlOpener instead.
 * loadUrl reads the webView field, so the view setup has to have run before data is fetched.
 */
package net.caldalor.maksapp.fragment.front;

import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import net.caldalor.maksapp.fragment.dedicated.front.TabFragment;

import unnamed.UrlOpener;
import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class UnknownInternalFragment extends TabFragment {

    private WebView webView;

    /**
     * Loads nothing unless the parameter is a non-empty, valid http or https address, so any other
     * scheme leaves the view as it was.
     */
    private void loadUrl() {
        String url = PrinerelDataUtils.getString("Url", this.getParameters());
        if (url != null && !url.isEmpty() && URLUtil.isValidUrl(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        this.loadUrl();
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_unknown_internal_detail;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZoneId) {
        return false;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        this.webView = this.getView().findViewById(ViewIds2.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                String openType = request.getUrl().getQueryParameter("open_type");
                if (openType != null && openType.contains("external")) {
                    Objects.toString(getActivity());
                    UrlOpener.openUrl(getActivity(), url);
                    // Returning true stops the WebView from loading the link itself; false lets it
                    // navigate normally.
                    return true;
                }
                return false;
            }
        });
    }
}
