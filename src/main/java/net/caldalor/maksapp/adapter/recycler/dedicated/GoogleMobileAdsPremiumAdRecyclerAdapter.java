/*
 * Shows a single Google Mobile Ads banner in rows whose view type string is
 * GoogleMobileAdsPremiumAd, alongside the Prinerel ad rows handled by the superclass.
 * onCreateViewHolder builds the one AdView lazily when the first such row is created.
 * onBindViewHolder starts a load only when none is running and no response has come back, then
 * hands that same view to the row holder. destroyAllGoogleMobileAdsPremiumAds tears the view down,
 * so the next row creation builds a new one.
 */
package net.caldalor.maksapp.adapter.recycler.dedicated;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

import net.caldalor.maksapp.adapter.recycler.view.holder.GoogleMobileAdsPremiumAdRowHolder;

import unnamed.AdUnitConfig;

public class GoogleMobileAdsPremiumAdRecyclerAdapter extends PrinerelRecyclerAdapter {
    /**
     * Compared with each item's view type string in onCreateViewHolder to pick the premium ad row.
     */
    public static final String GOOGLE_MOBILE_ADS_PREMIUM_AD_ITEM_VIEW_TYPE = "GoogleMobileAdsPremiumAd";
    /**
     * Shared by every premium ad row, so the adapter holds at most one banner. It is null until
     * the first such row is created, and null again after destroyAllGoogleMobileAdsPremiumAds.
     */
    private AdView adView = null;

    public GoogleMobileAdsPremiumAdRecyclerAdapter(Fragment fragment, Object... objects) {
        super(fragment, objects);
    }

    public GoogleMobileAdsPremiumAdRecyclerAdapter(FragmentActivity fragmentActivity, Object... objects) {
        super(fragmentActivity, objects);
    }

    public void destroyAllGoogleMobileAdsPremiumAds() {
        if (adView != null) {
            // The view is paused, detached from whichever row holds it, then destroyed. Clearing
            // the field makes onCreateViewHolder build a fresh view next time.
            adView.pause();

            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }

            adView.destroy();

            adView = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int positionIndex) {
        super.onBindViewHolder(viewHolder, positionIndex);

        Object data = getItemData(positionIndex);

        if (viewHolder instanceof GoogleMobileAdsPremiumAdRowHolder) {
            if (adView != null) {
                // isLoading blocks a second request while one is in flight. A null ResponseInfo
                // means no ad has returned yet, so rebinding after a load sends no new request.
                if (!adView.isLoading() && adView.getResponseInfo() == null) {
                    AdRequest.Builder builder = new AdRequest.Builder();

                    String adContextName = getGoogleMobileAdsPremiumAdContextName();
                    // The targeting key is added only for a non-empty context name. Without one,
                    // the request goes out with no custom targeting.
                    if (adContextName != null && !adContextName.isEmpty()) {
                        builder.addCustomTargeting("app_category", getGoogleMobileAdsPremiumAdContextName());
                    }

                    adView.loadAd(builder.build());
                }

                // Runs on every bind, loaded or not, so the holder can place the shared view in
                // whichever row is bound.
                GoogleMobileAdsPremiumAdRowHolder.onBindViewHolder(viewHolder, data, adView);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        if (!isPreDefinedViewWithViewType(viewType)) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            switch (getItemViewTypeStringWithViewType(viewType)) {
                case GOOGLE_MOBILE_ADS_PREMIUM_AD_ITEM_VIEW_TYPE:
                    // Built once, for the first premium row, and reused by later rows. The unit id
                    // comes from AdUnitConfig under three keys, and its size key matches the size
                    // set here.
                    if (adView == null) {
                        adView = new AdView(getFragmentActivity());
                        adView.setAdSize(AdSize.LARGE_BANNER);
                        String adUnitId = AdUnitConfig.getInstance().getAdUnitId("Dummy_Location", "singleZone", "LARGE_BANNER");
                        adView.setAdListener(new PremiumAdListener());
                        adView.setAdUnitId(adUnitId);
                    }

                    // The holder is built without the AdView, which reaches the row only in
                    // onBindViewHolder.
                    return GoogleMobileAdsPremiumAdRowHolder.onCreate(inflater, parent, getFragmentActivity());
            }
        }

        return viewHolder;
    }

    /**
     * Static, so it keeps no reference to the adapter. Every override only forwards to AdListener.
     */
    public static class PremiumAdListener extends AdListener {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            Objects.toString(adError);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdSwipeGestureClicked() {
            super.onAdSwipeGestureClicked();
        }
    }
}
