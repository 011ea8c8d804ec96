/*
 * Test screen that sends requests to one configurable address and logs the answers.
 * fetchFragmentData sends a plain string request as soon as data is fetched, and the button sends
 * a request built with Request.Builder and a 10-second timeout. Both go to a private
 * VolleyRequestQueue when useRequestQueue is true, and to the shared RequestQueue singleton
 * otherwise. The private queue is created lazily by whichever method needs it first, with a disk
 * cache in the activity's cache directory; it is started once and then reused by both methods.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import java.util.Map;

import net.caldalor.maksapp.fragment.dedicated.front.FrontFragment;

import unnamed.DiskCache;
import unnamed.HttpStack;
import unnamed.LayoutResIds;
import unnamed.Response;
import unnamed.NetworkAdapter;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.StringRequest;
import unnamed.ViewIds2;
import unnamed.VolleyRequestQueue;

public class VolleyTestLab extends FrontFragment {

    private Button makeRequestButton;
    /**
     * Null until the first request made with the private-queue option; after that it is kept for
     * the fragment's lifetime.
     */
    private VolleyRequestQueue requestQueue;

    /**
     * The address the lab asks, which the setting maksapp.volley_test_lab.url replaces (set at run
     * time; the tests point it at this machine).
     */
    private static String testLabUrl() {
        return System.getProperty("maksapp.volley_test_lab.url", "https://www.newsportal.example");
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        this.makeSimpleVolleyRequest(true);
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_volley_test;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        this.makeRequestButton = this.getView().findViewById(ViewIds2.makeRequestButton);
        this.makeRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VolleyTestLab.this.makeMJsonRequest(true);
            }
        });
    }

    /**
     * A null argument throws on unboxing, since the Boolean is tested directly. Both error
     * callbacks log the same message, and String.valueOf keeps a null message printable as "null".
     */
    public void makeMJsonRequest(Boolean useRequestQueue) {
        Request.Builder builder = new Request.Builder(0, testLabUrl(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(VolleyTestLab.class.getSimpleName(), String.valueOf(error.getMessage()));
            }
        });
        builder.setTimeoutMs(10000);
        builder.setListener(new Response.Listener() {
            @Override
            public void onResponse(Object response, Object tag, Map headers, Map parameters) {
                logResponse(String.valueOf(response));
            }

            @Override
            public void onErrorResponse(VolleyError error, Object tag, Map headers, Map parameters) {
                Log.e(VolleyTestLab.class.getSimpleName(), String.valueOf(error.getMessage()));
            }
        });
        Request request = builder.build();
        if (useRequestQueue) {
            if (this.requestQueue == null) {
                // getActivity() must be non-null here. The cache is capped at 1024 * 1024 =
                // 1,048,576 bytes.
                DiskCache cache = new DiskCache(getActivity().getCacheDir(), 1024 * 1024);
                NetworkAdapter network = new NetworkAdapter(new HttpStack());
                requestQueue = new VolleyRequestQueue(cache, network);
                requestQueue.start();
            }
            requestQueue.add(request);
        } else {
            RequestQueue.getInstance().add(request);
        }
    }

    public void makeSimpleVolleyRequest(Boolean useRequestQueue) {
        StringRequest request = new StringRequest(0, testLabUrl(),
                new Response.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        String strResponse = (String) response;
                        logResponse(strResponse);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(VolleyTestLab.class.getSimpleName(), String.valueOf(error.getMessage()));
                    }
                }
        );
        if (useRequestQueue) {
            if (this.requestQueue == null) {
                DiskCache cache = new DiskCache(getActivity().getCacheDir(), 1024 * 1024);
                NetworkAdapter network = new NetworkAdapter(new HttpStack());
                requestQueue = new VolleyRequestQueue(cache, network);
                requestQueue.start();
            }
            requestQueue.add(request);
        } else {
            RequestQueue.getInstance().add(request);
        }
    }

    /**
     * Logs at most the first 500 characters: a 1,200-character body logs characters 0 to 499, and
     * an 80-character body logs in full. A null body from makeSimpleVolleyRequest would throw at
     * length(); the builder path passes String.valueOf, which turns null into "null".
     */
    private static void logResponse(String strResponse) {
        Log.d(VolleyTestLab.class.getSimpleName(), strResponse.substring(0, Math.min(500, strResponse.length())));
    }

    /**
     * Waits 500 ms on the main thread's looper, then sends a simple request through the shared
     * RequestQueue singleton rather than the private queue.
     */
    public void makeSimpleVolleyRequestWithDelay() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                VolleyTestLab.this.makeSimpleVolleyRequest(false);
            }
        }, 500);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
