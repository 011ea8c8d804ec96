/*
 * Displays a web banner inside a list row. onCreate inflates the banner layout, registers its
 * WebView with the Mobile Ads SDK and enables JavaScript, automatic windows and DOM storage. Where
 * supported, it matches forced darkening to the activity's night mode, and it routes every link
 * tap out of the WebView. onBindViewHolder then loads the item's "url" if one is present, or else
 * its "html" markup. The holder passed to it must come from onCreate, since it is cast to this
 * type.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.gms.ads.MobileAds;

import net.caldalor.mframework.helper.content.ContentHelper;

import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.UrlOpener;
import unnamed.ViewIds2;

public class PremiumBannerRowViewHolder extends RecyclerView.ViewHolder {

    public WebView webView;

    public PremiumBannerRowViewHolder(@NonNull View itemView, WebView webView) {
        super(itemView);
        this.webView = webView;
    }

    public static void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, Object o) {
        PremiumBannerRowViewHolder typedHolder = (PremiumBannerRowViewHolder) holder;
        String url = PrinerelDataUtils.getString("url", o);
        // A URL takes priority over markup. If both are null or empty, nothing is loaded and the
        // WebView keeps its current page.
        if (url != null && !url.isEmpty()) {
            typedHolder.webView.loadUrl(url);
        }
        else {
            String htmlData = PrinerelDataUtils.getString("html", o);
            if (htmlData != null && !htmlData.isEmpty()) {
                // The markup is loaded in UTF-8 with no base URL and no history URL.
                typedHolder.webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
            }
        }
    }

    public static RecyclerView.ViewHolder onCreate(
            LayoutInflater inflater, ViewGroup parent, FragmentActivity activity,
            PremiumBannerPlacement clickAction) {
        View view =
                inflater.inflate(
                        LayoutResIds.recycler_row_home_page_premium_banner,
                        parent,
                        false
                );
        WebView webView =
                view.findViewById(ViewIds2.webView);
        // Registered with the Mobile Ads SDK before any settings are changed or content is loaded.
        MobileAds.registerWebView(webView);
        WebSettings webSettings =
                webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Forced darkening is set only where the WebView supports it, because the compat call
        // throws an UnsupportedOperationException on WebViews without the feature.
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // Only the night bits of uiMode are compared, so other mode flags do not affect the
            // choice.
            if ((activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                // Night mode is active, we're using dark theme
                WebSettingsCompat.setForceDark(webSettings, 2);
            }
            else {
                // Outside night mode, forced darkening is turned off so the banner keeps its own
                // colours.
                WebSettingsCompat.setForceDark(webSettings, 0);
            }
        }
        webView.setWebChromeClient(new WebChromeClient());
        // Every URL the page tries to open is handled here and never loaded inside the banner,
        // because the method always returns true.
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        ContentHelper.ContentDetail contentDetail =
                                ContentHelper.getInstance().findContentDetail(url);
                        // Links that ContentHelper recognises with a content type other than 22
                        // open through UrlOpener. Links it does not recognise, and type 22, go to
                        // an external app through ACTION_VIEW.
                        if (contentDetail != null && contentDetail.contentType != 22) {
                            UrlOpener.openUrl(activity, url, false);
                        }
                        else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                activity.startActivity(intent);
                            }
                            catch (ActivityNotFoundException e) {
                                // No installed app handles this link; the banner stays as it is.
                            }
                        }
                        return true;
                    }
                }
        );
        return new PremiumBannerRowViewHolder(view, webView);
    }

    public enum PremiumBannerPlacement {
        HOMEPAGE,
        NEWS_DETAIL,
        WORLD_CUP, BET_BULLETIN,
        EURO_2024_SPECIAL, EURO2024_LATEST_NEWS
    }
}
