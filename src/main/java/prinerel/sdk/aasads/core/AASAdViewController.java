/*
 * Runs one ad through loading, rendering and event reporting. loadAd checks SDK set-up, state and
 * parameters, builds a query string from device, locale and custom data, and sends an asynchronous
 * load request. A usable JSON reply becomes an AASAdLoadResult. VAST interstitial or rewarded
 * replies are resolved first and handed back on the main thread, then evaluateResponse picks an
 * HTML or VAST web-view controller, fills it and caches it under this controller's callback
 * identifier. getBannerView later takes that cached controller back, and full-screen events arrive
 * through an observer registered in showInterstitial; listener notifications from all of these
 * paths pass through returnCallback, which de-duplicates them.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.html.AASHtmlController;
import prinerel.sdk.aasads.html.BaseWebViewListener;
import prinerel.sdk.aasads.model.AASAdLoadResult;
import prinerel.sdk.aasads.sdk.AASSdk;
import prinerel.sdk.aasads.vast.AASVastController;
import prinerel.sdk.aasads.vast.VASTAd;
import prinerel.sdk.aasads.vast.VASTErrorCode;
import prinerel.sdk.aasads.vast.VASTResolver;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import org.json.JSONObject;

public class AASAdViewController {

    /**
     * Set to 1 by loadAd, 2 by the web-view onLoaded callback, 3 by showInterstitial and 4 by the
     * first full-screen show event; failToLoad and cleanUp put it back to 0, and loadAd proceeds
     * only from 0.
     */
    private int mStatus = 0;

    private Context mContext;
    AASAdLoadResult mAdLoadResponse;
    VASTAd mResolvedVastAd;

    private AASWebViewController mWebViewController;
    private int mPublisherWidthDp;
    /**
     * Taken once at construction, then stamped on each load result, used as the web-view cache key
     * and compared against the identifier carried by full-screen events.
     */
    private final long mCallbackIdentifier = hashCode();
    // mStatus values:
    // 0 = none, 1 = loading, 2 = loaded, 3 = fullscreen, 4 = fullscreen ready to display

    private AASAd mAd;

    public AASAdViewController(Context context, AASAd ad) {
        this.mContext = context;
        this.mAd = ad;
    }

    /**
     * Keyed by action name; the stored value is always true, so only the presence of a key
     * matters.
     */
    private Hashtable<String, Boolean> mCallbackFired = new Hashtable<>();

    /**
     * Expects mAdLoadResponse to be non-null, since it is dereferenced at once. Readiness is not
     * reported here: for web-view ads it comes later from the controller's onLoaded, and every
     * unsupported case ends in failToLoad.
     */
    final void evaluateResponse() {
        AASAdLoadResult adLoadResponse = mAdLoadResponse;
        // ad is rendered in a web view
        if (adLoadResponse.showInWebView()) {
            // select html controller if its html ad
            // or select vast controller if its vast ad
            // if ad is mraid failToLoad
            // if ad type cant be detected failToLoad
            String adFormat = adLoadResponse.getAdFormat();
            AASWebViewController controller;
            if ("html".equals(adFormat))
                controller = new AASHtmlController(mContext);
            else if ("vast".equals(adFormat)) {
                AASVastController vastController = new AASVastController(mContext);
                // mResolvedVastAd is assigned by the success path of resolveVastAd just before it
                // calls this method.
                vastController.setVastAd(mResolvedVastAd);
                controller = vastController;
            } else if ("mraid".equals(adFormat)) {
                failToLoad(new AASError(999, "Mraid ad not supported : " + adLoadResponse.getAdFormatForLog()));
                return;
            } else {
                failToLoad(new AASError(999, "Load Error (AdType) : " + adLoadResponse.getAdFormatForLog()));
                return;
            }
            controller.setPublisherWidthDp(mPublisherWidthDp);
            controller.setAASWebViewListener(new BaseWebViewListener() {
                @Override
                public void onLoaded(View view) {
                    // If the ad was cleaned up or has no listener, the load is ignored and mStatus
                    // stays 1, so isLoaded keeps returning false.
                    if (mAd == null || mAd.getAdListener() == null)
                        return;

                    mStatus = 2;
                    String logString = String.format(Locale.ENGLISH, "Ad : %s ** Ad Loaded",
                            String.valueOf(mCallbackIdentifier));
                    returnCallback("ACTION_AD_READY", null);
                }

                @Override
                public void onFailedToLoad(@NonNull int reason) {
                    failToLoad(new AASError(reason, "HTML Load Error"));
                }
            });
            try {
                controller.fillContent(adLoadResponse, adLoadResponse.getViewabilityVendors(), null);
                // Caching happens only after fillContent returns normally; the key equals
                // mCallbackIdentifier because onAdResponseReceived stamped it, which lets
                // getBannerView find this controller.
                AASWebViewCache.getInstance().addToCache(adLoadResponse.getCallBackIdentifier(), controller);
            } catch (Exception e) {
                e.printStackTrace();
                failToLoad(new AASError(101, "HTML Load Error.."));
            } catch (Error error) {
                error.printStackTrace();
                failToLoad(new AASError(101, "HTML Load Error..."));
            }
        } else if (mAd instanceof AASNativeAd) {
            ((AASNativeAd) mAd).cacheFilesAndReturn(adLoadResponse);
        } else {
            failToLoad(new AASError(999, "Undefined Ad Type/Format : " + adLoadResponse.getAdFormatForLog()));
        }
    }

    /**
     * Resetting to 0 lets loadAd be called again for a retry.
     */
    final void failToLoad(AASError errorCode) {
        mStatus = 0;
        returnCallback("ACTION_AD_FAIL_TO_LOAD", errorCode);
    }

    /**
     * Returns a string starting with "?". Any encoding failure leaves the remaining device fields
     * as the empty strings they were initialised to. Width is in dp: a 1080 px wide screen at
     * density 3.0 sends w=360.
     */
    private String generateBaseRequestParams() {
        String encodedLocale = "", curTimeZone = "", deviceModel = "", deviceBrand = "", networkOperator = "";

        try {
            encodedLocale = URLEncoder.encode(Locale.getDefault().toString().toLowerCase(Locale.ENGLISH), "UTF-8");
            //
            double timezone = AASUtil.timeZone();
            // An English number format keeps the decimal separator a period whatever the device
            // locale, so an offset of 5.5 is sent as 5.5.
            curTimeZone = URLEncoder.encode(NumberFormat.getNumberInstance(Locale.ENGLISH).format(timezone), "UTF-8");
            //
            deviceModel = URLEncoder.encode(AASUtil.deviceModel(), "UTF-8");
            deviceBrand = URLEncoder.encode(AASUtil.deviceBrand(), "UTF-8");
            //
            networkOperator = URLEncoder.encode(AASUtil.networkOperatorName(AASSdk.getInstance().getContext()), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        DisplayMetrics dp = AASSdk.getInstance().getContext().getResources().getDisplayMetrics();
        StringBuilder url = new StringBuilder("?k=" + mAd.getAdSpace());
        url.append("&uId=");
        url.append(AASPreferences.getInstance(AASSdk.getInstance().getContext()).getGUID());
        url.append("&w=" + (int) (dp.widthPixels / dp.density));
        url.append("&channel=3&sdk=1&gsm_op=");
        url.append(networkOperator);
        url.append("&version=");
        url.append(AASUtil.appVersion(AASSdk.getInstance().getContext()));
        url.append("&ei=");
        // The IDFA from the configuration manager goes through AASUtil.encrypt with a fixed key
        // string and a value from getAlphaNumericString16, and the result is appended without URL
        // encoding.
        url.append(AASUtil.encrypt(AASConfigurationManager.getInstance().getIdfa(), "REPLACE_WITH_KEY", AASUtil.getAlphaNumericString16()));
        url.append("&fe_device_model=");
        url.append(deviceModel);
        url.append("&fe_device_brand=");
        url.append(deviceBrand);
        url.append("&fe_os_version=");
        url.append(Build.VERSION.SDK_INT);
        url.append("&fe_locale=");
        url.append(encodedLocale);
        url.append("&fe_tz=");
        url.append(curTimeZone);
        url.append("&fe_src_app_id=");
        url.append(AASConfigurationManager.getInstance().getApplicationId());
        url.append("&fe_amr_user_id=");
        url.append(AASConfigurationManager.getInstance().getPrinerelUserId());
        // The network class string is appended as is, with no key or separator added here.
        url.append(AASUtil.getNetworkClass(AASSdk.getInstance().getContext()));

        // Strings are URL-encoded, Integer and Long values are written as decimal text, and null
        // or any other type sends the key with an empty value; keys are never encoded. For example
        // age=30 and city="New York" add "&age=30&city=New+York", in Hashtable iteration order. An
        // exception stops the loop but keeps entries already appended.
        if (mAd.getCustomData() != null && mAd.getCustomData().size() > 0) {
            try {
                for (Map.Entry<String, Object> stringObjectEntry : mAd.getCustomData().entrySet()) {
                    Object value = stringObjectEntry.getValue();
                    String encodedValue = "";
                    if (value != null) {
                        if (value instanceof String)
                            encodedValue = URLEncoder.encode((String) value, "UTF8");
                        else if (value instanceof Integer || value instanceof Long)
                            encodedValue = value + "";
                    }
                    url.append("&");
                    url.append(stringObjectEntry.getKey());
                    url.append("=");
                    url.append(encodedValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url.toString();
    }

    /**
     * Returns quietly if cleanUp already ran. VAST media is accepted only for interstitial or
     * rewarded ad types and goes through resolution first; other VAST ad types fail with the
     * trafficking error, and non-VAST responses are evaluated at once.
     */
    private void onAdResponseReceived(AASAdLoadResult response) {
        if (mContext == null)
            return;

        mAdLoadResponse = response;
        mAdLoadResponse.setCallBackIdentifier(mCallbackIdentifier);
        if ("vast".equals(response.getMediaType())) {
            String adType = response.getAdType();
            if ("interstitial".equals(adType) || "rewarded".equals(adType)) {
                resolveVastAd(response);
            } else {
                failToLoad(new AASError(VASTErrorCode.TRAFFICKING.code, VASTErrorCode.TRAFFICKING.message));
            }
        } else {
            evaluateResponse();
        }
    }

    private void resolveVastAd(AASAdLoadResult result) {
        // Callbacks from the resolver are posted to the main looper, so evaluateResponse and
        // failToLoad run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        VASTResolver.resolve(result.getVastSource(), new VASTResolver.Callback() {
            @Override
            public void onSuccess(VASTResolver.ResolvedAd resolvedAd) {
                handler.post(() -> {
                    // Drops the result if cleanUp cleared the response or a newer load replaced it
                    // while resolution was in flight.
                    if (mAdLoadResponse != result) return;
                    mResolvedVastAd = resolvedAd.ad;
                    result.applyResolvedVast(resolvedAd);
                    evaluateResponse();
                });
            }

            @Override
            public void onFailure(VASTErrorCode errorCode) {
                handler.post(() -> {
                    if (mAdLoadResponse != result) return;
                    failToLoad(new AASError(errorCode.code, errorCode.message));
                });
            }
        });
    }

    /**
     * Sends up to two asynchronous tracking requests whose replies are only logged. The PBK
     * tracker fires only when the id is longer than 10 characters; the third-party URL only when
     * it starts with "http".
     */
    private void trackImpression() {
        String impTrackingPBK = mAdLoadResponse != null ? mAdLoadResponse.getImpTrackingId() : null;
        if (impTrackingPBK != null && impTrackingPBK.length() > 10) {
            String URL = "http://tracker.example/adx/track.ashx?pbk=" + impTrackingPBK + "&g=1";
            new AASAPIRequest.TaskRunner().executeAsync(new AASAPIRequest<>(AASAPIRequest.RequestName.AAS_TRACK_REQUEST, URL, ""), value -> Log.w("AASLOG", "IMP " + "AAS_TRACK_REQUEST(PBK) : " + (value == null ? "NoData" : value)));
        }

        String thirdPartyUrl = mAdLoadResponse != null ? mAdLoadResponse.getThirdPartyImpURL() : null;
        if (thirdPartyUrl != null && thirdPartyUrl.length() > 0 && thirdPartyUrl.startsWith("http")) {
            // Each [CACHEBUSTER] placeholder is replaced with one random number from 0 to
            // 999,999,999.
            thirdPartyUrl = thirdPartyUrl.replace("[CACHEBUSTER]", String.valueOf(new Random().nextInt(1000000000)));
            new AASAPIRequest.TaskRunner().executeAsync(new AASAPIRequest<>(AASAPIRequest.RequestName.AAS_TRACK_REQUEST, thirdPartyUrl, ""), value -> Log.w("AASLOG", "IMP " + "AAS_TRACK_REQUEST(ThirdParty) : " + (value == null ? "NoData" : value)));
        }
    }

    /**
     * mCallbackFired is kept. With mAd now null, a later loadAd fails with "Invalid parameters"
     * and returnCallback finds no listener, so that failure is only logged.
     */
    public void cleanUp() {
        Log.w("AASLOG", "cleanup worked ..!");
        mContext = null;
        mAd = null;
        mAdLoadResponse = null;
        mStatus = 0;
        mWebViewController = null;
        mResolvedVastAd = null;
    }

    public String getAdId() {
        if (mAdLoadResponse != null)
            return mAdLoadResponse.getAdID();
        else
            return "";
    }

    /**
     * Expects a load result to be present. The first call pulls the controller from the cache and
     * replaces the listener set in evaluateResponse with one handling close and click; later calls
     * reuse it. Non-web-view ads get null.
     */
    public View getBannerView() {
        if (mAdLoadResponse.showInWebView()) {
            if (mWebViewController == null) {
                mWebViewController = AASWebViewCache.getInstance().getFromCache(mCallbackIdentifier);
                mWebViewController.setAASWebViewListener(new BaseWebViewListener() {
                    @Override
                    public void onClose() {
                        // The dismiss callback fires before the container is detached; failures
                        // while detaching, such as a missing parent, are printed and ignored.
                        returnCallback("ACTION_AD_DISMISS", null);
                        try {
                            ((ViewGroup) mWebViewController.getAdContainer().getParent()).removeView(mWebViewController.getAdContainer());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClicked(String clickURL) {
                        super.onClicked(clickURL);
                        returnCallback("ACTION_AD_CLICK", null);
                    }

                    @Override
                    public void onResize(boolean isOpen) {
                        super.onResize(isOpen);
                    }

                    @Override
                    public void onExpand() {
                        super.onExpand();
                    }

                    @Override
                    public void onVideoDuration(double remaining, double timeSpent) {
                    }
                });
            }
            // When enabled, the close button is requested on every call, not only the first.
            if (mAdLoadResponse.isCloseButtonEnabled()) {
                mWebViewController.showCloseButton(mAdLoadResponse);
            }
            return mWebViewController.getAdContainer();
        }
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public int getStickyRate() {
        if (mAdLoadResponse != null)
            return mAdLoadResponse.getStickyRate();
        else
            return 0;
    }

    public String getTitle() {
        if (mAdLoadResponse != null)
            return mAdLoadResponse.getTitle();
        else
            return "";
    }

    /**
     * False again once showInterstitial moves the state to 3.
     */
    public boolean isLoaded() {
        return mStatus == 2;
    }

    /**
     * Guards run in order: SDK initialised, idle state, valid ad. A guard failure comes before the
     * FAIL_TO_LOAD key is cleared, so if a failure was already reported the new one is dropped as
     * already fired.
     */
    public void loadAd() {
        if (!AASSdk.getInstance().isInitialised()) {
            returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(999, "AdServer is not initialized ..!"));
            return;
        }

        if (mStatus != 0) {
            returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(999, "Illegal State for Ad Load ..!"));
            return;
        }

        if (mAd == null || !mAd.isParametersValid()) {
            returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(999, "Invalid parameters ..!"));
            return;
        }

        mStatus = 1;
        // Only the failure key is cleared, so a retry can report its own failure while other
        // actions stay once per controller.
        mCallbackFired.remove("ACTION_AD_FAIL_TO_LOAD");

        String baseRequestParams = generateBaseRequestParams();
        try
        {
            // Anything but a JSONObject, including null, counts as a failed request. A null
            // context here means cleanUp ran during the request, reported as code 996; an empty or
            // unusable result uses code 999.
            new AASAPIRequest.TaskRunner().executeAsync(new AASAPIRequest<>(AASAPIRequest.RequestName.AAS_LOAD_REQUEST, null, baseRequestParams), value -> {
                boolean hasError = true;
                AASError errorInfo = null;
                if (value instanceof JSONObject && mAd != null) {
                    final AASAdLoadResult response = new AASAdLoadResult((JSONObject) value, mContext, mAd.getAdSize());
                    if (response.isAdAvailable()) {
                        if (mContext == null)
                            errorInfo = new AASError(996, "Ad already destroyed ..!");
                        else {
                            hasError = false;
                            onAdResponseReceived(response);
                        }
                    } else
                        errorInfo = new AASError(999, "AAS Ad load result is not suitable for any type ...");
                }
                if (hasError) {

                    String logString = String.format(Locale.ENGLISH, "Ad : %s ** Load request failed",
                            String.valueOf(mCallbackIdentifier));
                    failToLoad(errorInfo != null ? errorInfo : new AASError(999, "Load Request Failed"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the banner becomes viewable; the first SHOW also triggers impression tracking
     * inside returnCallback.
     */
    public void onShow() {
        returnCallback("ACTION_AD_SHOW", null);

        if (mWebViewController != null)
            mWebViewController.onShow();
    }

    public void returnCallback(String action, AASError apiActionFailureCodes) {

        AASAd.AASAdListener listener = null;
        if (mAd != null) {
            listener = mAd.getAdListener();
        }
        if (listener == null) {
            Log.w("AASLOG", "no listener to return callback ..!");
            return;
        }

        if (apiActionFailureCodes != null) {
            // Failures are logged before the duplicate check, so even a suppressed failure leaves
            // a log line.
            Log.w("AASLOG", action + " - " + apiActionFailureCodes.errorCode + " - " + apiActionFailureCodes.message);
        }

        // Each action reaches the listener at most once per controller, since mCallbackFired is
        // not cleared, even by cleanUp. Clicks are exempt and may repeat. Each new load that
        // starts clears ACTION_AD_FAIL_TO_LOAD, so a retry can report its own failure.
        if (mCallbackFired.containsKey(action) && !"ACTION_AD_CLICK".equals(action)) {
            Log.w("AASLOG", action + " - Already fired");
            return;
        }

        mCallbackFired.put(action, true);

        if (action.equals("ACTION_AD_SHOW")) {
            trackImpression();
            listener.onShow();
        } else if (action.equals("ACTION_AD_CLICK")) {
            listener.onClick();
        } else if (action.equals("ACTION_AD_READY")) {
            listener.onReady();
        } else if (action.equals("ACTION_AD_FAIL_TO_LOAD")) {
            listener.onFailToLoad(apiActionFailureCodes);
        } else if (action.equals("ACTION_AD_DISMISS")) {
            listener.onDismiss();
            // Removes the observer that showInterstitial registered, so later full-screen events
            // are no longer received.
            AASFullScreenAdObservable.getInstance().deleteObserver(mFullScreenCallbackObserver);
        } else if (listener instanceof AASAd.FullScreenAdListener) {
            AASAd.FullScreenAdListener adListener = (AASAd.FullScreenAdListener) mAd.getAdListener();
            if (action.equals("ACTION_AD_COMPLETE")) {
                if (mAd.getAdType().equals("rewarded")) {
                    adListener.onComplete();
                }
            } else if (action.equals("ACTION_AD_FAIL_TO_SHOW")) {
                adListener.onFailToShow();
            }
        }
    }

    public void setPublisherWidthDp(int publisherWidthDp) {
        mPublisherWidthDp = publisherWidthDp;
    }

    /**
     * Works only from state 2. The observer is registered before the activity starts so events it
     * sends right away are not missed.
     */
    public void showInterstitial() {
        if (mStatus != 2)
            return;
        mStatus = 3;
        AASFullScreenAdObservable.getInstance().addObserver(mFullScreenCallbackObserver);
        AASFullscreenActivity.start(mContext, mAdLoadResponse);
    }

    private final Observer mFullScreenCallbackObserver = new Observer() {
        @Override
        public void update(Observable observable, Object genericEvent) {
            // Events are arrays holding the callback identifier at index 0 and the action name at
            // index 1; events for other identifiers are ignored.
            Object[] eventData = (Object[]) genericEvent;
            long identifier = (long) eventData[0];
            String action = (String) eventData[1];
            String logString = String.format(Locale.ENGLISH, "Ad : %s, Instance Id : %s  ** %s", String.valueOf(mCallbackIdentifier), eventData[0], eventData[1]);
            if (mAdLoadResponse != null && mAdLoadResponse.getCallBackIdentifier() == identifier) {
                if (action.equals("ACTION_AD_SHOW")) {
                    // Only the first show while in state 3 is forwarded, moving the state to 4; a
                    // repeat show is dropped here.
                    if (mStatus == 3) {
                        mStatus = 4;
                    } else
                        return;
                } else if (action.equals("ACTION_AD_CLICK") || action.equals("ACTION_AD_DISMISS")) {
                    // always forwarded
                }
                // RV
                else if (action.equals("ACTION_AD_COMPLETE")) {
                    // Completion is forwarded only for rewarded ads.
                    if (!mAd.getAdType().equals("rewarded")) {
                        return;
                    }
                } else if (!action.equals("ACTION_AD_FAIL_TO_SHOW")) {
                    // Besides show, click, dismiss and completion, only FAIL_TO_SHOW passes; any
                    // other action is dropped.
                    return;
                }

                returnCallback(action, null);
            }
        }
    };

}
