package net.caldalor.maksapp.widgets.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import unnamed.LayoutResIds;
import unnamed.PrinerelDataUtils;
import unnamed.VideoAdsManager;
import unnamed.ViewIds2;

/**
 * Plays the video of a detail record ("videoUrl") in a VideoPlayerWithAdPlayback, after the IMA
 * ads of its "adTagUrl"; with no ad, or when the ads fail, the video plays at once. A record may be
 * handed in before the fragment has its view: it is played as soon as the view is made.
 */
public class VideoFragment extends Fragment {

    private static final String AD_LANGUAGE = "tr";

    private Object videoData;
    private VideoAdsManager videoAdsManager;
    private boolean paused;

    public void loadVideo(Object data) {
        videoData = data;
        if (videoAdsManager != null) {
            startVideo();
        }
    }

    private void startVideo() {
        videoAdsManager.setAdTagUrl(PrinerelDataUtils.getString("adTagUrl", videoData));
        videoAdsManager.setContentVideoPath(PrinerelDataUtils.getString("videoUrl", videoData));
        videoAdsManager.requestAds(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutResIds.frg_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VideoPlayerWithAdPlayback player = view.findViewById(ViewIds2.videoPlayerWithAdPlayback);
        videoAdsManager = new VideoAdsManager(requireContext(), player, view.findViewById(ViewIds2.videoContainer), AD_LANGUAGE);
        if (videoData != null) {
            startVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoAdsManager != null) {
            videoAdsManager.pause();
            paused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a video that was paused here goes on; the first start is left to the ads' answer.
        if (paused) {
            paused = false;
            videoAdsManager.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoAdsManager.destroy();
        videoAdsManager = null;
    }
}
