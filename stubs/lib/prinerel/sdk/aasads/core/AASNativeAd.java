// Stand-in for the Prinerel ad server's native ad (missing from the SDK copy in the tree), which
// AASNative extends: a loaded native ad's texts and media links (AASNativeAdData), its images and
// video kept in the SDK's file cache before it reports ready, the views the app binds them to, and
// the click on any of its clickable views, which opens the ad's link.
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.model.AASAdLoadResult;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class AASNativeAd extends AASBannerAd {

    private AASNativeAdData data;
    private View mediaView;
    private int[] clickableViewIds = new int[0];

    public AASNativeAd(Context context, String adSize, String adSpace) {
        super(context, adSize, adSpace);
    }

    @Override
    public String getAdType() {
        return AASDefinition.AD_TYPE_NATIVE;
    }

    public AASNativeAdData getData() {
        return data;
    }

    /**
     * Takes the ad's data from the load result and downloads its icon, image and video into the
     * file cache; the ad is ready once every one of them is there, and fails if one can't be had.
     */
    void cacheFilesAndReturn(AASAdLoadResult result) {
        AASNativeAdData nativeData = new AASNativeAdData();
        nativeData.adType = result.getAdType();
        nativeData.header = result.getTitle();
        nativeData.detail = result.getDesc();
        nativeData.callToAction = result.getCtaText();
        nativeData.clickUrl = result.getCtaURL();
        nativeData.iconUrl = result.getIconURL();
        nativeData.imageUrl = result.getImageURL();
        nativeData.videoUrl = result.getVideoURL();
        if (result.getPrivacyURL() != null && result.getPrivacyURL().length() > 0) {
            nativeData.privacyIconUrl = result.getPrivacyURL();
        }
        data = nativeData;

        List<String> urls = new ArrayList<>();
        for (String url : new String[]{nativeData.iconUrl, nativeData.imageUrl, nativeData.videoUrl}) {
            if (url != null && url.length() > 0) {
                urls.add(url);
            }
        }
        if (urls.isEmpty()) {
            mADViewController.returnCallback("ACTION_AD_READY", null);
            return;
        }
        final int[] waiting = {urls.size()};
        for (String url : urls) {
            AASUtil.downloadFile(mADViewController.getContext(), url, new AASResponseListener<Integer>() {
                @Override
                public void onResponse(Integer response) {
                    if (--waiting[0] == 0) {
                        mADViewController.returnCallback("ACTION_AD_READY", null);
                    }
                }

                @Override
                public void onError(String error, Exception e) {
                    waiting[0] = -1;
                    mADViewController.failToLoad(new AASError(AASDefinition.ERR_INTERNAL, "Native asset download failed: " + error));
                }
            });
        }
    }

    public void setMediaView(View view) {
        mediaView = view;
    }

    public void setIconImageView(ImageView view) {
    }

    public void setCallToAction(TextView view) {
    }

    public void setTitle(TextView view) {
    }

    public void setDescription(TextView view) {
    }

    /**
     * A tap on the privacy icon opens the ad's privacy page.
     */
    public void setPrivacyIcon(ImageView view) {
        if (view != null && data != null) {
            view.setOnClickListener(v -> open(data.privacyIconUrl));
        }
    }

    public void setSoundIcon(ImageView view) {
    }

    public void setClickableViews(int[] viewIds) {
        clickableViewIds = viewIds != null ? viewIds : new int[0];
    }

    /**
     * Wraps the bound layout, makes its clickable views open the ad's link and starts the video,
     * if there is one; the ad counts as shown once the layout is viewable.
     */
    public View render(View adView) {
        AASNativeAdView nativeAdView = new AASNativeAdView(adView.getContext(), adView, this);
        for (int id : clickableViewIds) {
            View clickable = adView.findViewById(id);
            if (clickable != null) {
                clickable.setOnClickListener(v -> goToContentUrl());
            }
        }
        if (mediaView instanceof VideoView) {
            ((VideoView) mediaView).start();
        }
        startViewabilityTracking(nativeAdView, false);
        return nativeAdView;
    }

    public void goToContentUrl() {
        if (data != null && open(data.clickUrl)) {
            mADViewController.returnCallback("ACTION_AD_CLICK", null);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mediaView instanceof VideoView) {
            ((VideoView) mediaView).pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (mediaView instanceof VideoView) {
            ((VideoView) mediaView).start();
        }
    }

    private boolean open(String url) {
        Context context = mADViewController.getContext();
        if (context == null || url == null || url.length() == 0) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
