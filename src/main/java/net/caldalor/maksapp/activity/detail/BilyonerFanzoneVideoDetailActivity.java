/*
 * Plays one looping video for a content item. makeContentViewConnections finds the VideoView and
 * turns on looping whenever it is prepared. fetchActivityData requests the item's detail, and the
 * response's "videoUrl" is loaded, given media controls and started.
 */
package net.caldalor.maksapp.activity.detail;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;

import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ViewIds2;

public class BilyonerFanzoneVideoDetailActivity extends DetailActivity {

    /**
     * Used both to create the request and as the case label in onResponse, so the two always
     * match; being a compile-time constant is what lets it serve as a label.
     */
    private static final String GetBilyonerFanzoneVideoDetail = "GetBilyonerFanzoneVideoDetail";
    private VideoView videoView;

    @Override
    public void fetchActivityData ( ) {
        super.fetchActivityData();

        RequestManager rm = RequestManager.getInstance();
        // Without a manager instance no request is sent and the video never loads.
        if (rm != null){
            TreeMap<String, String> params = new TreeMap<>();
            params.put("id",contentDetail.value);

            Request request = rm.createRequest(GetBilyonerFanzoneVideoDetail,params,this);
            RequestQueue.getInstance().add(request);
        }
    }

    @Override
    public int getContentViewResId ( ) {
        return LayoutResIds.act_bilyoner_fanzone_video;
    }

    /**
     * Every ad zone is turned off on this screen, whatever id is passed.
     */
    @Override
    public boolean isAdZoneEnabledForPrinerelViews ( String adZoneId ) {
        return false;
    }

    @Override
    public void makeContentViewConnections ( ) {
        super.makeContentViewConnections();

        videoView = findViewById(ViewIds2.videoView);
        // Looping is set on each prepare, so the clip restarts when it reaches its end.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
    }

    @Override
    public void onResponse ( Object data, Object requestType, Map<String, String> requestData, Map<String, String> customData ) {
        super.onResponse(data, requestType, requestData, customData);

        // A switch on a String throws NullPointerException if requestType is null, and the cast
        // throws if it is not a String. videoView must already be set by
        // makeContentViewConnections when the response arrives.
        switch ((String)requestType){
            case GetBilyonerFanzoneVideoDetail:
                String videoUrl = PrinerelDataUtils.getString("videoUrl",data);
                // A missing or empty URL leaves the view untouched and nothing plays.
                if  (videoUrl != null && !videoUrl.isEmpty()){
                    Uri u = Uri.parse(videoUrl);
                    videoView.setVideoURI(u);

                    // A new controller is created per response, anchored to and driving the same
                    // VideoView.
                    MediaController mediaController = new MediaController(this);
                    mediaController.setAnchorView(videoView);
                    mediaController.setMediaPlayer(videoView);
                    videoView.setMediaController(mediaController);

                    videoView.start();
                }
                break;
        }
    }
}
