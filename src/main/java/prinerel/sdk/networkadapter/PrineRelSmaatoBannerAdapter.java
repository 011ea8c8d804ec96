/*
 * Adapts the Smaato SDK to PrineRel's banner contract for two formats: plain banners through
 * BannerView and native ads through NativeAd. Each load method starts an asynchronous request and
 * returns true at once. The outcome arrives later through listener callbacks. These store the
 * loaded objects in the inherited mAd and mAd1 fields and call onAmrReady, onAmrFail, onAmrClick
 * or onAdNetworkImpression. The view getters read those fields, so they depend on an earlier
 * successful load: getBannerAdView returns the stored BannerView, and getNativeAdView uses the
 * stored renderer to fill an inflated layout. The destroy methods release what the loads stored.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.lifecycle.Lifecycling;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdRequest;
import com.smaato.sdk.nativead.NativeAdView;

import java.lang.ref.WeakReference;

public class PrineRelSmaatoBannerAdapter extends PrineRelBannerInterface {

    /**
     * Holds the native request built by loadNative; it is private and read only inside that
     * method.
     */
    private NativeAdRequest request;

    @Override
    public void destroyBanner() {
        // Only a loaded banner is destroyed, and mAd keeps pointing at the destroyed view
        // afterwards.
        if (mAd != null)
            ((BannerView) mAd).destroy();
    }

    @Override
    public View getBannerAdView(WeakReference<Activity> mNetworkPrineRelWeakReferenceActivity) {
        // Returns whatever mAd holds, cast to View; before a banner has loaded this is null, and
        // the activity reference is not used.
        return ((View) mAd);
    }

    @Override
    public View getNativeAdView(LayoutInflater inflater, final PrineRelViewBinder viewBinder, WeakReference<Activity> mNetworkPrineRelWeakReferenceActivity, ViewGroup parentView) {
        // Inflates the binder's layout without attaching it to parentView, so the caller decides
        // where the returned container goes.
        final View adContainer = inflater.inflate(viewBinder.layoutId, parentView, false);
        // Maps each Smaato asset slot to a child of the inflated container by the binder's ids;
        // findViewById runs on every call and yields null when the layout has no view with that
        // id.
        NativeAdView adView = new NativeAdView() {

            @Nullable
            @Override
            public TextView ctaView() {
                return adContainer.findViewById(viewBinder.callToActionId);
            }

            @Nullable
            @Override
            public View iconView() {
                return adContainer.findViewById(viewBinder.iconImageId);
            }

            @Nullable
            @Override
            public View mediaView() {
                return adContainer.findViewById(viewBinder.mainImageId);
            }

            @Nullable
            @Override
            public View privacyView() {
                return adContainer.findViewById(viewBinder.privacyIconId);
            }

            // No sponsored label view is supplied; rating and rich media below are left empty the
            // same way.
            @Nullable
            @Override
            public TextView sponsoredView() {
                return null;
            }

            @Nullable
            @Override
            public TextView textView() {
                return adContainer.findViewById(viewBinder.textId);
            }

            @Nullable
            @Override
            public TextView titleView() {
                return adContainer.findViewById(viewBinder.titleId);
            }

            // Uses the same id as mediaView, so image and video content both target the
            // mainImageId view.
            @Nullable
            @Override
            public View videoView() {
                return adContainer.findViewById(viewBinder.mainImageId);
            }

            @Nullable
            @Override
            public View ratingView() {
                return null;
            }

            @Nullable
            @Override
            public View richMediaView() {
                return null;
            }
        };

        // The renderer stored by loadNative's onAdLoaded is copied into a local before mAd1 is
        // overwritten with the view, so the rendering below still reaches it.
        NativeAdRenderer renderer = ((NativeAdRenderer) mAd1);
        mAd1 = adView;
        // Fills the mapped views, counts impressions on the whole container, and ties click
        // tracking to the call-to-action view only.
        renderer.renderInView(adView);
        renderer.registerForImpression(adContainer);
        renderer.registerForClicks(adView.ctaView());
        return adContainer;
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> mNetworkPrineRelWeakReferenceActivity) {
        // The view is built on PrineRel's context rather than on the activity reference passed in.
        BannerView bannerView = new BannerView(PrineRel.getInstance().getContext());

        // ZoneSize 50 selects the 320x50 size; any other value, such as 250 or 90, gets the
        // 300x250 medium rectangle.
        bannerView.loadAd(mBannerResponseItem.AdSpaceId, mBannerResponseItem.ZoneSize == 50 ? BannerAdSize.XX_LARGE_320x50 : BannerAdSize.MEDIUM_RECTANGLE_300x250);
        // With auto reload off, each new banner comes from an explicit loadBanner call.
        bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);

        bannerView.setEventListener(new BannerView.EventListener() {
            @Override
            public void onAdLoaded(@NonNull BannerView bannerView) {
                // The view is stored only on success, so after a failed load mAd stays null or
                // keeps its earlier value.
                mAd = bannerView;
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
                onAmrFail(mBannerResponseItem, bannerError.toString());
            }

            // An expired banner goes through the same failure path as a load error, with a fixed
            // message.
            @Override
            public void onAdTTLExpired(@NonNull BannerView bannerView) {
                onAmrFail(mBannerResponseItem, "onAdTTLExpired");
            }

            @Override
            public void onAdClicked(@NonNull BannerView bannerView) {
                onAmrClick();
            }

            @Override
            public void onAdImpression(@NonNull BannerView bannerView) {
                onAdNetworkImpression();
            }


        });
        // True means the request was started, not that an ad loaded.
        return true;
    }

    @Override
    public boolean loadNative(WeakReference<Activity> mNetworkPrineRelWeakReferenceActivity) {
        // Request for the ad space in the response item, with no UB id and no privacy fetch. Image
        // assets come back as URLs. The mediation fields name PRINEREL and leave both versions
        // empty.
        request = new NativeAdRequest() {

            @NonNull
            @Override
            public String adSpaceId() {
                return mBannerResponseItem.AdSpaceId;
            }

            @Nullable
            @Override
            public String uniqueUBId() {
                return null;
            }

            @Override
            public boolean shouldFetchPrivacy() {
                return false;
            }

            @Override
            public boolean shouldReturnUrlsForImageAssets() {
                return true;
            }

            @Nullable
            @Override
            public String mediationNetworkName() {
                return "PRINEREL";
            }

            @Nullable
            @Override
            public String mediationNetworkSdkVersion() {
                return "";
            }

            @Nullable
            @Override
            public String mediationAdapterVersion() {
                return "";
            }
        };

        NativeAd.Listener adListener = new NativeAd.Listener() {
            @Override
            public void onAdLoaded(@NonNull NativeAd nativeAd, @NonNull NativeAdRenderer nativeAdRenderer) {
                // Keeps the ad in mAd and its renderer in mAd1; getNativeAdView later reads mAd1
                // as that renderer.
                mAd = nativeAd;
                mAd1 = nativeAdRenderer;
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(@NonNull NativeAd nativeAd, @NonNull NativeAdError nativeAdError) {
                onAmrFail(mBannerResponseItem, nativeAdError.toString());
            }

            @Override
            public void onTtlExpired(@NonNull NativeAd nativeAd) {
                onAmrFail(mBannerResponseItem, "onTtlExpired");
            }

            @Override
            public void onAdImpressed(@NonNull NativeAd nativeAd) {
                onAdNetworkImpression();
            }

            @Override
            public void onAdClicked(@NonNull NativeAd nativeAd) {
                onAmrClick();
            }
        };

        // The request is tied to the lifecycle of the activity PrineRel holds at this moment, not
        // the passed weak reference.
        NativeAd.loadAd(Lifecycling.of(PrineRel.getInstance().getActivity()), request, adListener);
        return true;
    }


    /**
     * Only drops the references; no Smaato teardown call is made for native ads.
     */
    @Override
    public void destroyNative() {
        if (mAd != null)
            mAd = null;
        if (mAd1 != null)
            mAd1 = null;
    }
}
