/*
 * Adapts the ADSERVER banner and native ad objects to the PrineRel banner contract. A load call
 * first waits for the ADSERVER init adapter to report success. It then builds an AASBanner or
 * AASNative, attaches a listener and starts loading. Only the listener's onReady stores the object
 * in mAd, so later calls (view building, data strings, pause, resume, destroy) act on the most
 * recently readied ad, and with mAd null they do nothing or return null or an empty string. Native
 * views are inflated from a PrineRelViewBinder layout and handed to the AASNative object, which
 * renders them and registers their clicks.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.aasads.core.AASAd;
import prinerel.sdk.aasads.core.AASError;
import prinerel.sdk.aasads.core.AASNativeAd;
import prinerel.sdk.aasads.core.AASNativeAdData;
import prinerel.sdk.aasads.core.AASUtil;
import prinerel.sdk.aasads.sdk.AASBanner;
import prinerel.sdk.aasads.sdk.AASNative;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class PrineRelAdserverBannerAdapter extends PrineRelBannerInterface {

    /**
     * Swaps the given ImageView for a new VideoView in the same parent, reusing its layout params
     * and giving the video the image's id so later lookups by that id find the video. When only
     * one side has a fixed size, the other is derived at 16:9: a height of 180 with no width gives
     * 180*16/9 = 320, and a width of 320 with no height gives 320*9/16 = 180. Any exception, such
     * as a null view or a parent that is not a ViewGroup, is logged and yields null, and the
     * caller then tries the image branch instead.
     */
    private VideoView replaceVideoView(ImageView iv, int resId){
        try {
            ViewGroup.LayoutParams lp = iv.getLayoutParams();

            if(lp.height > 0 && lp.width <= 0){
                lp.width = lp.height*16/9;
            }
            else if(lp.height <= 0 && lp.width > 0){
                lp.height = lp.width*9/16;
            }

            VideoView vv = new VideoView(iv.getContext());
            ((ViewGroup) iv.getParent()).addView(vv, ((ViewGroup) iv.getParent()).indexOfChild(iv), lp);
            ((ViewGroup) iv.getParent()).removeView(iv);
            vv.setId(resId);
            return vv;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void destroyBanner() {
        if (mAd != null) {
            ((AASBanner) mAd).destroy();
        }
    }

    @Override
    public void destroyNative() {
        if(mAd instanceof AASNative) {
            ((AASNative) mAd).destroy();
        }
    }

    @Override
    public String getAdData() {
        if (mAd == null) {
            return "";
        }
        if (mAd instanceof AASNative) {
            // Locale.ENGLISH keeps the %d sticky rate in ASCII digits whatever the device locale.
            // Native ads add their icon URL to the fields that banners report.
            return String.format(Locale.ENGLISH, "{\"stickyRate\":%d, \"adID\":\"%s\", \"Title\":\"%s\", \"IconURL\":\"%s\"}",
                ((AASNative) mAd).getStickyRate(),
                ((AASNative) mAd).getAdId(),
                ((AASNative) mAd).getTitle(),
                ((AASNative) mAd).getData().iconUrl);
        }
        if (mAd instanceof AASBanner) {
            return String.format(Locale.ENGLISH, "{\"stickyRate\":%d, \"adID\":\"%s\", \"Title\":\"%s\"}",
                ((AASBanner) mAd).getStickyRate(),
                ((AASBanner) mAd).getAdId(),
                ((AASBanner) mAd).getTitle());
        }
        return "";
    }

    @Override
    public String getAdInfo() {
        if (mAd == null) {
            return "";
        }
        if (mAd instanceof AASNative) {
            // Title, body and call-to-action text go through PrineRelUtil.escapeJSONString. The
            // advertiser field is an empty string in both branches.
            return String.format("{\"Network\":\"%s\",\"Placement\":\"%s\",\"Advertiser\":\"%s\",\"AdId\":\"%s\",\"Title\":\"%s\",\"Body\":\"%s\",\"Icon\":\"%s\",\"Image\":\"%s\",\"CTAText\":\"%s\",\"CTAUrl\":\"%s\"}",
               mBannerResponseItem.Network,
               mBannerResponseItem.PlacementId,
               "",
               ((AASNative) mAd).getAdId(),
               PrineRelUtil.escapeJSONString(((AASNative) mAd).getData().header),
               PrineRelUtil.escapeJSONString(((AASNative) mAd).getData().detail),
               ((AASNative) mAd).getData().iconUrl,
               ((AASNative) mAd).getData().imageUrl,
               PrineRelUtil.escapeJSONString(((AASNative) mAd).getData().callToAction),
               ((AASNative) mAd).getData().clickUrl);
        }
        if (mAd instanceof AASBanner) {
            // Banners expose only network, placement and ad id, so the other fields are filled
            // with empty strings to keep the same key set as the native branch.
            return String.format("{\"Network\":\"%s\",\"Placement\":\"%s\",\"Advertiser\":\"%s\",\"AdId\":\"%s\",\"Title\":\"%s\",\"Body\":\"%s\",\"Icon\":\"%s\",\"Image\":\"%s\",\"CTAText\":\"%s\",\"CTAUrl\":\"%s\"}",
               mBannerResponseItem.Network,
               mBannerResponseItem.PlacementId,
               "",
               ((AASBanner) mAd).getAdId(),
               "",
               "",
               "",
               "",
               "",
               "");
        }
        return "";
    }

    @Override
    public View getBannerAdView(WeakReference<Activity> activityReference) {
        if(mAd == null){
            return null;
        }
        return ((AASBanner) mAd).getAdView();
    }

    @Override
    public View getNativeAdView(LayoutInflater inflater, final PrineRelViewBinder binder, WeakReference<Activity> mInstance, ViewGroup parent) {
        // The layout is inflated before the try block and returned as is when the ad has no data
        // or rendering throws, so callers still get a view in those cases.
        final View adView = inflater.inflate(binder.layoutId, parent, false);

        try {

            AASNativeAd nativeAd = (AASNative) mAd;
            AASNativeAdData data = nativeAd.getData();

            if(data == null){
                return adView;
            }

            // Icon Image
            ImageView iconImageView = (ImageView) adView.findViewById(binder.iconImageId);

            // Main Image or Video
            final ImageView mainImageView = (ImageView) adView.findViewById(binder.mainImageId);

            TextView callToActionBtn = (TextView) adView.findViewById(binder.callToActionId);
            TextView titleView = (TextView) adView.findViewById(binder.titleId);
            TextView textView = (TextView) adView.findViewById(binder.textId);

            ImageView privacyIcon = (ImageView) adView.findViewById(binder.privacyIconId);

            // The sound icon is found by the SDK's own R.id.ad_sound rather than a binder id, so
            // only layouts that contain that id show it.
            ImageView soundIcon = (ImageView) adView.findViewById(R.id.ad_sound);

            VideoView mediaVideoView = null;
            // A non-empty video URL turns the main image slot into a VideoView with the same id.
            // If that swap fails, mediaVideoView stays null and the image branch below runs
            // instead.
            if(data.videoUrl != null && !data.videoUrl.isEmpty()){
                mediaVideoView = replaceVideoView(mainImageView, binder.mainImageId);
            }

            if (data.videoUrl != null && !data.videoUrl.isEmpty()&& mediaVideoView != null) {
                // Media is loaded from the files AASUtil.getFile returns for each URL. The sound
                // icon is made visible only on this video path and is hidden on the other two.
                mediaVideoView.setVideoURI(Uri.fromFile(AASUtil.getFile(adView.getContext(), data.videoUrl)));
                nativeAd.setMediaView(mediaVideoView);
                if(soundIcon != null) {
                    soundIcon.setVisibility(View.VISIBLE);
                }
            }
            else if (data.imageUrl != null && !data.imageUrl.isEmpty() && mainImageView != null) {
                nativeAd.setMediaView(mainImageView);
                mainImageView.setImageBitmap(AASUtil.decodeFile(AASUtil.getFile(adView.getContext(), data.imageUrl)));
                if(soundIcon != null) {
                    soundIcon.setVisibility(View.GONE);
                }
            }
            else {
                if(soundIcon != null) {
                    soundIcon.setVisibility(View.GONE);
                }
            }

            if (iconImageView != null ) {
                // An icon URL of length 0 or 1 counts as missing, and the icon view is hidden
                // rather than left blank.
                if(data.iconUrl != null && data.iconUrl.length() > 1) {
                    iconImageView.setImageBitmap(AASUtil.decodeFile(AASUtil.getFile(adView.getContext(), data.iconUrl)));
                }
                else{
                    iconImageView.setVisibility(View.GONE);
                }
            }

            nativeAd.setIconImageView(iconImageView);

            if (callToActionBtn != null) {
                callToActionBtn.setText(data.callToAction);
            }

            nativeAd.setCallToAction(callToActionBtn);

            if (titleView != null) {
                titleView.setText(data.header);
            }

            nativeAd.setTitle(titleView);

            if (textView != null) {
                textView.setText(data.detail);
            }

            nativeAd.setDescription(textView);

            // The privacy icon is only ever made visible here, never hidden, so the layout's own
            // visibility applies when no privacy URL is given.
            if (privacyIcon != null && data.privacyIconUrl != null && !data.privacyIconUrl.isEmpty()){
                privacyIcon.setVisibility(View.VISIBLE);
            }

     		nativeAd.setPrivacyIcon(privacyIcon);

            if (soundIcon != null) {
            	nativeAd.setSoundIcon(soundIcon);
            }

            // The click-registered ids match the views handed to the native ad above, including
            // R.id.ad_sound.
            nativeAd.setClickableViews(new int[]{binder.privacyIconId, binder.titleId, binder.mainImageId, binder.textId, binder.callToActionId, binder.iconImageId, R.id.ad_sound});
            
            // On success callers receive the native ad's render result rather than adView itself.
            return nativeAd.render(adView);
        }catch (Exception e){
            e.printStackTrace();
        }
        onAdNetworkImpression();
        return adView;
    }

    @Override
    public boolean isActivityRequiredForLoad(Activity activity) {
        // Both loads build their ad objects from PrineRel's context, so the passed Activity is not
        // needed.
        return false;
    }

    @Override
    public boolean isSafeForCache() {
        return false;
    }

    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {
        // Until ADSERVER initialization has succeeded, the load is deferred. An init listener
        // retries loadBanner on success and reports onAmrRequested only if that retry actually
        // started a request; init errors become onAmrFail. Returning false here means no request
        // has started yet.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    if(loadBanner(activity)){
                        onAmrRequested(mBannerResponseItem);
                    }
                }

                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }
            });
            return false;
        }

        // Zone size 250 selects the "mpu" format, and every other size loads as "banner".
        final AASBanner bannerAd = new AASBanner(PrineRel.getInstance().getContext(),
            mBannerResponseItem.ZoneSize == 250 ? "mpu" : "banner",
            mBannerResponseItem.AdSpaceId);

        if(mBannerResponseItem.ZoneAdaptiveEnabled){
            Context context = PrineRel.getInstance().getActivity();
            if(context != null) {
                // Adaptive zones size the banner to the screen width in density-independent units
                // minus a cutout. For example, 1080 px at density 3.0 gives 360 dp, and a cutout
                // of 16 leaves 344. With no current activity the width is left unset.
                int adWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density) - mBannerResponseItem.ZoneAdaptiveCutout;
                bannerAd.setWidth(adWidth);
            }
        }

        bannerAd.setAdListener(new AASAd.BannerAdListener() {

            @Override
            public void onFailToLoad(AASError err) {
                onAmrFail(mBannerResponseItem, err.errorCode, "onFail");
            }

            @Override
            public void onReady() {
                // The first ready reports onAmrReady. Once hasResponse is true, a later ready
                // reports onAmrAdRefreshed instead.
                mAd = bannerAd;
                if(!hasResponse){
                    onAmrReady();
                }
                else{
                    onAmrAdRefreshed();
                }
            }

            @Override
            public void onDismiss() {
                // N/A
            }

            @Override
            public void onClick() {
                onAmrClick();
            }

            @Override
            public void onShow() {
                onAdNetworkImpression();
            }
        });

        bannerAd.setCustomData(mBannerResponseItem.NetworkData);

        bannerAd.load();

        return true;
    }

    /**
     * Guards the native onReady path so that assigning mAd and choosing between ready and
     * refreshed happen together.
     */
    private Object lock = new Object();

    @Override
    public boolean loadNative(final WeakReference<Activity> activity) {
        // Uses the same deferred-init pattern as loadBanner, retrying loadNative once ADSERVER
        // initialization succeeds.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    if(loadNative(activity)){
                        onAmrRequested(mBannerResponseItem);
                    }
                }

                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }
            });
            return false;
        }
        
        // Native zones map 250 to "mpu", 90 to "leaderboard" and any other size to "banner".
        final AASNative prineRelNativeAd = new AASNative(PrineRel.getInstance().getContext()
            , mBannerResponseItem.ZoneSize == 250 ? "mpu" : mBannerResponseItem.ZoneSize == 90 ? "leaderboard" : "banner"
            , mBannerResponseItem.AdSpaceId);

        prineRelNativeAd.setAdListener(new AASAd.BannerAdListener() {
            @Override
            public void onFailToLoad(AASError err) {
                onAmrFail(mBannerResponseItem, err.errorCode, "onFail");
            }

            @Override
            public void onReady() {
                synchronized (lock) {
                    mAd = prineRelNativeAd;
                    if (!hasResponse) {
                        onAmrReady();
                    } else {
                        onAmrAdRefreshed();
                    }
                }
            }

            @Override
            public void onDismiss() {
                // N/A
            }

            @Override
            public void onClick() {
                onAmrClick();
            }

            @Override
            public void onShow() {
                onAdNetworkImpression();
            }
        });

        prineRelNativeAd.setCustomData(mBannerResponseItem.NetworkData);

        prineRelNativeAd.load();

        return true;
    }

    @Override
    public void pauseBanner() {
        // N/A
    }

    @Override
    public void pauseNative() {
        // Pause and resume reach only native ads; the banner versions do nothing.
        if (mAd instanceof AASNative) {
            ((AASNative) mAd).pause();
        }
    }

    @Override
    public void resumeBanner() {
        // N/A
    }

    @Override
    public void resumeNative() {
        if (mAd instanceof AASNative) {
            ((AASNative) mAd).resume();
        }
    }
}
