/*
 * Loads the content's source URL into a WebView that has JavaScript, automatic window opening and
 * DOM storage turned on. makeContentViewConnections assigns the web view, and fetchActivityData
 * then calls loadUrl.
 */
package net.caldalor.maksapp.activity.detail;

import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.mframework.helper.content.ContentHelper;

import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class UnknownInternalDetailActivity extends DetailActivity {

    private WebView webView;

    /**
     * Loads nothing unless the URL is non-empty, valid and http or https.
     */
    private void loadUrl() {
        final ContentHelper.ContentDetail contentDetail = getContentDetail();
        if (contentDetail != null) {
            final String path = contentDetail.sourceUrl;
            if (path != null && !path.isEmpty() && URLUtil.isValidUrl(path))
                if (URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path))
                    webView.loadUrl(path);
        }
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String prinerelViewKey) {
        return false;
    }

    @Override
    public void fetchActivityData() {
        super.fetchActivityData();
        loadUrl();
    }


    @Override
    public int getContentViewResId() {
        return LayoutResIds.act_unknown_internal_detail;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        webView = findViewById(ViewIds2.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebChromeClient is set, so the web view gets default handling of page UI
        // requests.
        webView.setWebChromeClient(new WebChromeClient());
    }
}
