/*
 * Renders HTML ad creatives in a web view and wires the native overlay controls around it:
 * privacy, sound, call-to-action, skip, countdown and close. doFillContent stores the load result
 * and wraps the creative in a bridge script. For third-party banner tags it also adds a measuring
 * probe and the measurement script. It then loads the page and sizes the web view by ad type and
 * size. Web view events pass through WebViewListenerForwarder to mBaseWebViewListener1, which
 * rewrites clicks, starts a measurement session on load and animates height reports. Content is
 * loaded only when mWebView exists, so createWebView or setWebView must come first; destroy
 * cancels the animation, ends the session and releases the web view.
 */
package prinerel.sdk.aasads.html;

import prinerel.sdk.aas.R;
import prinerel.sdk.aasads.core.AASBaseWebView;
import prinerel.sdk.aasads.core.AASUtil;
import prinerel.sdk.aasads.core.AASWebViewController;
import prinerel.sdk.aasads.external.AASOmidHelper;
import prinerel.sdk.aasads.model.AASAdLoadResult;
import prinerel.sdk.aasads.sdk.AASSdk;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.iab.omid.library.kokteyl1.adsession.AdSession;

import java.util.Locale;

public class AASHtmlController extends AASWebViewController {

    /**
     * Latest load result, null until doFillContent runs; onShow reads it for the sound icon and
     * convertToRealURL reads it to rewrite clicks.
     */
    private AASAdLoadResult mLoadResult;

    /// MEMO: Top margin of the overlay buttons on a fullscreen page.
    private static final int FULLSCREEN_TOP_MARGIN_DP = 12; // dp

    /**
     * Measurement session opened on the first load of a third-party banner; finished and cleared
     * in destroy.
     */
    private AdSession mThirdPartyOmidAdSession;

    /**
     * Recomputed on each doFillContent: true only for a "banner" ad type whose creative is a
     * third-party tag; onLoaded checks it before starting a session.
     */
    private boolean mIsThirdPartyBanner;
    /**
     * False means no height has been applied yet, so the next content-size report is applied at
     * once instead of animated.
     */
    private boolean mThirdPartySizeKnown;
    /**
     * Height animation in flight, if any; cancelled before a new one starts and in destroy, so two
     * animators never write the height together.
     */
    private ValueAnimator mThirdPartyResizeAnimator;

    public AASHtmlController(@NonNull Context context) {
        super(context);
        // The container starts with the wrap-content constraint params returned by
        // getLayoutParams.
        mDefaultAdContainer.setLayoutParams(getLayoutParams());
    }

    private WebViewListenerForwarder mWebViewListenerForwarder;

    /**
     * Listener given to the web view; every event is relayed to mBaseWebViewListener1, with extra
     * handling for clicks, content size and load.
     */
    public class WebViewListenerForwarder extends BaseWebViewListener {
        private WebViewListenerForwarder() {}

        @Override
        public void onContentSizeChanged(int heightDP) {
            // The reported height is in dp and is converted to pixels because layout params take
            // pixels.
            int targetPx = AASUtil.convertDpToPx(mContext, heightDP);

            // A new report replaces any running animation, so the height heads only toward the
            // newest target.
            if (mThirdPartyResizeAnimator != null) {
                mThirdPartyResizeAnimator.cancel();
                mThirdPartyResizeAnimator = null;
            }

            // First report after a fill: e.g. a container left at height 0 by doFillContent jumps
            // straight to the reported height instead of growing from 0.
            if (!mThirdPartySizeKnown) {
                mThirdPartySizeKnown = true;
                applyThirdPartyHeight(targetPx);
                return;
            }

            // Current height comes from the container params; without params the target is used,
            // which makes the check below return early.
            int currentPx;
            if (mDefaultAdContainer.getLayoutParams() != null) {
                currentPx = mDefaultAdContainer.getLayoutParams().height;
            } else {
                currentPx = targetPx;
            }
            // Equal heights need no change, so no animator is created.
            if (currentPx == targetPx) return;

            // Animates from current to target over 200 ms; each frame writes the interpolated
            // integer to both views, e.g. 150 px to 250 px passes through the values between.
            mThirdPartyResizeAnimator = ValueAnimator.ofInt(currentPx, targetPx);
            mThirdPartyResizeAnimator.setDuration(200);
            mThirdPartyResizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    applyThirdPartyHeight((Integer) animation.getAnimatedValue());
                }
            });
            mThirdPartyResizeAnimator.start();
        }

        /**
         * Applies one pixel height to both the container and the web view, skipping either one
         * that has no params; setLayoutParams is called again so the change triggers a new layout.
         */
        private void applyThirdPartyHeight(int px) {
            ViewGroup.LayoutParams containerLp = mDefaultAdContainer.getLayoutParams();
            if (containerLp != null) {
                containerLp.height = px;
                mDefaultAdContainer.setLayoutParams(containerLp);
            }
            if (mWebView != null) {
                ViewGroup.LayoutParams webViewLp = mWebView.getLayoutParams();
                if (webViewLp != null) {
                    webViewLp.height = px;
                    mWebView.setLayoutParams(webViewLp);
                }
            }
        }

        @Override
        public void onClicked(String data) {
            // Clicks go through convertToRealURL, so html media with a configured CTA URL reports
            // that URL instead of the one from the page.
            mBaseWebViewListener1.onClicked(convertToRealURL(data));
        }

        @Override
        public void onClose() {
            mBaseWebViewListener1.onClose();
        }

        @Override
        public void onSkip() {
            mBaseWebViewListener1.onSkip();
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            mBaseWebViewListener1.onVisibilityChanged(isVisible);
        }

        @Override
        public void onExpand() {
            mBaseWebViewListener1.onExpand();
        }

        @Override
        public void onResize(boolean isPortrait) {
            mBaseWebViewListener1.onResize(isPortrait);
        }

        @Override
        public void onFailed() {
            mBaseWebViewListener1.onFailed();
        }

        @Override
        public void onVideoDuration(double currentDuration, double totalDuration) {
            mBaseWebViewListener1.onVideoDuration(currentDuration, totalDuration);
        }

        @Override
        public void onFailedToLoad(@NonNull int errorCode) {
            mBaseWebViewListener1.onFailedToLoad(errorCode);
        }

        @Override
        public void onRenderProcessGone(@NonNull int errorCode) {
            mBaseWebViewListener1.onRenderProcessGone(errorCode);
        }

        @Override
        public void onLoaded(View view) {
            // The null check keeps this to one session per controller, and the session is started
            // before the loaded event is forwarded.
            if (mIsThirdPartyBanner && mThirdPartyOmidAdSession == null && mWebView != null) {
                mThirdPartyOmidAdSession = AASOmidHelper.startHtmlAdSession(mWebView);
            }
            mBaseWebViewListener1.onLoaded(view);
        }
    }

    @Override
    public void createWebView() {
        // The forwarder is kept in a field because doFillContent passes it again when enabling
        // third-party tag support.
        AASHtmlWebView aasHtmlWebView = new AASHtmlWebView(mContext);
        mWebViewListenerForwarder = new WebViewListenerForwarder();
        aasHtmlWebView.init(mWebViewListenerForwarder);
        mWebView = aasHtmlWebView;

        // The web view goes into the container's dedicated holder layout, not into the container
        // itself.
        LinearLayout webViewContainer = (LinearLayout) mDefaultAdContainer.findViewById(R.id.aas_webview_container);
        webViewContainer.addView(mWebView);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancelled after super.destroy so no further frames write heights to views being torn
        // down.
        if (mThirdPartyResizeAnimator != null) {
            mThirdPartyResizeAnimator.cancel();
            mThirdPartyResizeAnimator = null;
        }
        // Called even when no session was started, in which case the field is still null; the
        // field is then cleared.
        AASOmidHelper.finishAdSession(mThirdPartyOmidAdSession);
        mThirdPartyOmidAdSession = null;

        // Once mWebView is null, methods that check it skip their web view work.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void doFillContent(@NonNull AASAdLoadResult loadResult) {
        // Stored first, so the privacy, CTA and sound logic still get the result when no web view
        // exists.
        mLoadResult = loadResult;
        if (mWebView != null) {
            mIsThirdPartyBanner = "banner".equals(loadResult.getAdType()) && loadResult.isThirdPartyTag();
            // Third-party tag support is set up before the HTML is loaded, and it receives the
            // same forwarder used for all other events.
            if (mIsThirdPartyBanner) {
                ((AASHtmlWebView) mWebView).enableThirdPartyTagSupport(mWebViewListenerForwarder);
            }
            ((AASHtmlWebView) mWebView).loadHtmlResponse(attachScriptsAndGetHTMLData(loadResult));
            // Banners are sized by tag kind or by ad size; every other ad type fills its parent.
            if ("banner".equals(loadResult.getAdType())) {
                if (mIsThirdPartyBanner) {
                    // Width and ratio known: height is width divided by ratio, rounded; e.g. 320
                    // dp at ratio 6.4 gives 50 dp. The size is marked known, so later probe
                    // reports animate.
                    if (mPublisherWidthDp > 0 && loadResult.getRatio() > 0) {
                        mThirdPartySizeKnown = true;
                        int widthPx = AASUtil.getDip(mPublisherWidthDp);
                        int heightDp = (int) Math.round(mPublisherWidthDp / loadResult.getRatio());
                        int heightPx = AASUtil.getDip(heightDp);
                        mDefaultAdContainer.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
                        mWebView.setLayoutParams(new LinearLayout.LayoutParams(widthPx, heightPx));
                    } else {
                        // Size unknown: both views start at full width and zero height, and the
                        // first content-size report sets the real height without animation.
                        mThirdPartySizeKnown = false;
                        mDefaultAdContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                    }
                }
                else if ("mpu".equals(loadResult.getAdSize())) {
                    // Ad size "mpu" is fixed at 300x250 dp.
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(AASUtil.getDip(300), AASUtil.getDip(250)));
                } else if ("leaderboard".equals(loadResult.getAdSize())) {
                    // Ad size "leaderboard" is fixed at 728x90 dp.
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(AASUtil.getDip(728), AASUtil.getDip(90)));
                } else if ("banner".equals(loadResult.getAdSize())) {
                    // Ad size "banner" is fixed at 320x50 dp.
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(AASUtil.getDip(320), AASUtil.getDip(50)));
                } else {
                    // Any other size string lets the web view wrap its content.
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            } else {
                // Non-banner ad types keep the screen on while shown and fill the parent.
                mWebView.setKeepScreenOn(true);
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        // These run even when no web view exists, since they only touch the native overlay views.
        preparePrivacyIcon(loadResult);
        showCTAButton(loadResult);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Wrap content in both directions; the constructor applies these params to the container.
        return new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    }


    public AASBaseWebView getWebView() {
        return mWebView;
    }


    @Override
    public void onShow() {
        // Tells the page it is visible through aas_visible(true); third-party tags get an empty
        // stub of this function from the bridge script.
        if (mWebView != null)
            mWebView.loadUrl(String.format("javascript:aas_visible(%b)", true));
        if (mBaseWebViewListener1 != null) {
            mBaseWebViewListener1.onVisibilityChanged(true);
        }
        // Relies on doFillContent having already stored mLoadResult.
        showSoundIcon(mLoadResult);
    }

    @Override
    public void onSkip() {
        // Only the native CTA and sound overlays are hidden here.
        hideCTAButton();
        hideSoundIcon();
    }

    @Override
    public void setDimensions(int width, int height) {
        if (mWebView != null)
            mWebView.loadUrl(String.format(Locale.ENGLISH, "javascript:aas_set_dimensions(%d,%d)", width, height));
    }

    public void setWebView(AASBaseWebView webView) {
        // Only replaces the reference; the view is not added to the container and no listener is
        // attached here.
        mWebView = webView;
    }

    /**
     * Attaches the bridge script to the ad HTML. The script signals that the
     * assets had been loaded and rendered:
     * <p>
     * function assetsValid() {
     * window.location = "aas://assetsvalid/" //this triggers events
     * }
     *
     * @return the ad HTML with the above script attached
     */
    private String attachScriptsAndGetHTMLData(AASAdLoadResult loadResult) {
        boolean isThirdPartyTag = loadResult.isThirdPartyTag();

        String script = "<script type=\"text/javascript\">\n" +
                "function adClicked(url) {\n" +
                "\t\tsetLocation('aas://clicked//' + url);\n" +
                "\t}\n" +
                "function assetsValid() {\n" +
                "\t    setLocation(\"aas://assetsvalid/\");\n" +
                "\t}\n" +
                "function setLocation(value) {\n" +
                "\t    window.location = value;\n" +
                "\t}\n" +
                "function failLoad() {\n" +
                "\t    setLocation(\"aas://failLoad/\");\n" +
                "\t}\n";

        // Third-party tags get empty stubs for aas_visible, aas_mute and aas_skip, so the
        // controller's javascript: calls find defined functions.
        if (isThirdPartyTag) {
            script += "function aas_visible(visible) {}\n" +
                    "function aas_mute(muted) {}\n" +
                    "function aas_skip() {}\n";
        }

        // assetsValid runs as soon as the script runs for html media and third-party tags; for
        // other media types the script only defines it.
        if ("html".equals(loadResult.getMediaType()) || isThirdPartyTag) {
            script = script + "assetsValid();\n";
        }
        script += "</script>\n";

        if (isThirdPartyTag) {
            // MEMO: A 3rd party banner renders at whatever natural size its HTML
            // declares. The probe scales it to the view width and reports the scaled height via aas://resize/.
            String originalHtml = loadResult.getHTMLData()
                    .replace("[APIFRAMEWORKS]", "omid")
                    .replace("[OMIDPARTNER]", "kokteyl1");

            // A hidden inline-block wrapper exposes the creative's natural size. measure scales it
            // to the window width: a 300x250 wrapper in a 360 px window gives scale 1.2 and height
            // 300. maybeReport sends a new height only after 1200 ms without change, or once 8000
            // ms have passed. DOM changes re-measure after a 150 ms debounce, and polling every
            // 200 ms stops after 40 ticks. setLocation comes from the bridge script appended
            // later, and maybeReport runs only from the timer, after that script has been parsed.
            String thirdPartyHtml = "<html><head><style>\n" +
                    "html, body { margin:0; padding:0; overflow:hidden; background:transparent; }\n" +
                    "#aas_tag_wrapper { display:inline-block; visibility:hidden; }\n" +
                    "</style>\n" +
                    "</head><body><div id=\"aas_tag_wrapper\">" + originalHtml + "</div>\n" +
                    "<script type=\"text/javascript\">\n" +
                    "(function() {\n" +
                    "  var wrapper = document.getElementById('aas_tag_wrapper');\n" +
                    "  if (!wrapper) { return; }\n" +
                    "  var QUIET_MS = 1200, MAX_WAIT_MS = 8000;\n" +
                    "  var lastMeasuredHeight = null, lastChangeTime = Date.now(), reportedHeight = null, startTime = Date.now();\n" +
                    "  function measure() {\n" +
                    "    var w = wrapper.offsetWidth;\n" +
                    "    var h = wrapper.offsetHeight;\n" +
                    "    if (w <= 0 || h <= 0 || window.innerWidth <= 0) { return; }\n" +
                    "    var scale = window.innerWidth / w;\n" +
                    "    wrapper.style.transformOrigin = 'top left';\n" +
                    "    wrapper.style.transform = 'scale(' + scale + ')';\n" +
                    "    wrapper.style.visibility = 'visible';\n" +
                    "    var scaledHeight = Math.round(h * scale);\n" +
                    "    if (scaledHeight !== lastMeasuredHeight) {\n" +
                    "      lastMeasuredHeight = scaledHeight;\n" +
                    "      lastChangeTime = Date.now();\n" +
                    "    }\n" +
                    "  }\n" +
                    "  function maybeReport() {\n" +
                    "    if (lastMeasuredHeight === null || reportedHeight === lastMeasuredHeight) { return; }\n" +
                    "    var idleFor = Date.now() - lastChangeTime;\n" +
                    "    var waitedFor = Date.now() - startTime;\n" +
                    "    if (idleFor >= QUIET_MS || waitedFor >= MAX_WAIT_MS) {\n" +
                    "      reportedHeight = lastMeasuredHeight;\n" +
                    "      setLocation('aas://resize/' + reportedHeight);\n" +
                    "    }\n" +
                    "  }\n" +
                    "  var debounceTimer = null;\n" +
                    "  new MutationObserver(function() {\n" +
                    "    clearTimeout(debounceTimer);\n" +
                    "    debounceTimer = setTimeout(measure, 150);\n" +
                    "  }).observe(wrapper, {childList: true, subtree: true, attributes: true});\n" +
                    "  measure();\n" +
                    "  var pollCount = 0;\n" +
                    "  var poll = setInterval(function() {\n" +
                    "    measure();\n" +
                    "    maybeReport();\n" +
                    "    if (++pollCount >= 40) { clearInterval(poll); }\n" +
                    "  }, 200);\n" +
                    "})();\n" +
                    "</script>\n" + script + "</body></html>";

            // The measurement script is injected into the complete wrapped page, not into the raw
            // creative.
            thirdPartyHtml = AASOmidHelper.injectOmidJs(mContext, thirdPartyHtml);

            return thirdPartyHtml;
        } else {
            // Other creatives are returned as-is, with the bridge script appended after them.
            return loadResult.getHTMLData() + " \n" + script;
        }
    }

    /**
     * The icon's tag stores the shown drawable id as a string and is the only record of the sound
     * state; "-1" reads it to decide the toggle.
     */
    private void mute(String isMute) {
        ImageView soundImageView = (ImageView) mDefaultAdContainer.findViewById(R.id.aas_sound_icon);

        /// MEMO: the sound icon is turned off for default.
        int resId = R.drawable.icon_soundoff;
        // MEMO: If passing argument is "0" -> mute is off; "1" -> mute is on; "-1" -> toggle
        boolean isToggleFromInternal =
                isMute.equals("-1") && ("" + R.drawable.icon_soundoff).equals(soundImageView.getTag());
        if (isMute.equals("0") ||                               // From script
                isToggleFromInternal) {                         // From listener
            resId = R.drawable.icon_soundon;
        }

        // The tag is updated with the chosen id so the next toggle sees the current state.
        soundImageView.setImageResource(resId);
        soundImageView.setTag("" + resId);

        // The raw argument is passed through, so a toggle reaches the page as aas_mute(-1) and the
        // page applies its own toggle.
        if (mWebView != null)
            mWebView.loadUrl(String.format("javascript:aas_mute(%s)", isMute));
    }

    private void preparePrivacyIcon(AASAdLoadResult result) {
        View privacyIcon = mDefaultAdContainer.findViewById(R.id.aas_privacy_button);

        // Fullscreen types get a 40x40 dp icon, 12 dp from the top and 44 dp from the right;
        // setMargins takes left, top, right, bottom.
        if (result.getAdType().equals("rewarded") || result.getAdType().equals("interstitial")) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) privacyIcon.getLayoutParams();
            layoutParams.width = AASUtil.convertDpToPx(privacyIcon.getContext(), 40f);
            layoutParams.height = AASUtil.convertDpToPx(privacyIcon.getContext(), 40f);

            layoutParams.setMargins(0, AASUtil.convertDpToPx(privacyIcon.getContext(), FULLSCREEN_TOP_MARGIN_DP),
                    AASUtil.convertDpToPx(privacyIcon.getContext(), 44f), 0);
        } else {
            // On other ad types, the icon gets an 8 dp right margin only when no close button is
            // shown.
            if (!result.isCloseButtonEnabled()) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) privacyIcon.getLayoutParams();
                layoutParams.setMargins(0, 0, AASUtil.convertDpToPx(privacyIcon.getContext(), 8f), 0);
            }
        }

        // Opens the privacy URL through the SDK context; NEW_TASK is set because that context is
        // not required to be an activity, and a missing handler is only logged.
        privacyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String privacyPolicyUrl = result.getPrivacyURL();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(privacyPolicyUrl));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AASSdk.getInstance().getContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showSoundIcon(AASAdLoadResult loadResult) {
        if (!loadResult.isVideoAd()) return; // Sound icon is displayed for video ads only.

        ImageView soundImageView = (ImageView) mDefaultAdContainer.findViewById(R.id.aas_sound_icon);

        // Fullscreen types enlarge the icon to 40x40 dp with the shared 12 dp top margin.
        if (loadResult.getAdType().equals("rewarded") || loadResult.getAdType().equals("interstitial")) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) soundImageView.getLayoutParams();
            layoutParams.width = AASUtil.convertDpToPx(soundImageView.getContext(), 40f);
            layoutParams.height = AASUtil.convertDpToPx(soundImageView.getContext(), 40f);

            layoutParams.topMargin = AASUtil.convertDpToPx(soundImageView.getContext(), FULLSCREEN_TOP_MARGIN_DP);
        }

        soundImageView.setVisibility(View.VISIBLE);
        // Tapping toggles the sound with "-1" through mute.
        soundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mute("-1");
            }
        });

        // Initial state comes from the load result: "1" shows the sound-off icon, "0" the sound-on
        // icon, and either value is also sent to the page.
        mute(loadResult.isMuted() ? "1" : "0");
    }

    private void hideSoundIcon() {
        ImageView soundImageView = (ImageView) mDefaultAdContainer.findViewById(R.id.aas_sound_icon);
        if (soundImageView != null) {
            soundImageView.setVisibility(View.GONE);
        }
    }

    private void showCTAButton(AASAdLoadResult loadResult) {
        // The CTA needs non-empty text, an enabled media button and a non-banner ad type;
        // otherwise it stays as laid out.
        if (loadResult.getCtaText() == null || loadResult.getCtaText().length() <= 0) return;
        if (!loadResult.isMediaButtonEnabled()) return;
        if (loadResult.getAdType().equals("banner")) return; // MEMO: no CTA button on banners.

        final TextView ctaButton = (TextView) mDefaultAdContainer.findViewById(R.id.aas_cta_button);
        if (ctaButton != null) {
            // Color.parseColor throws on a malformed color string; the error is logged and the
            // button is still shown with its text.
            try {
                ctaButton.setBackgroundResource(R.drawable.aas_rounded_corner);
                GradientDrawable bgShape = (GradientDrawable) ctaButton.getBackground();
                bgShape.setColor(Color.parseColor(loadResult.getAdStyle().adButtonBackColor));
                ctaButton.setTextColor(Color.parseColor(loadResult.getAdStyle().adButtonTextColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ctaButton.setText(loadResult.getCtaText());

            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CTA taps report the CTA URL directly, without going through
                    // convertToRealURL.
                    mBaseWebViewListener1.onClicked(loadResult.getCtaURL());
                }
            });
        }
    }

    private void hideCTAButton() {
        TextView ctaButton = (TextView) mDefaultAdContainer.findViewById(R.id.aas_cta_button);
        ctaButton.setVisibility(View.GONE);
    }

    private String convertToRealURL(String data) {
        // For html media with a non-empty CTA URL, every click reports that URL; e.g. the page
        // reports X and the CTA is Y, so Y is used. Otherwise the page's value passes through
        // unchanged.
        if (mLoadResult != null
                && mLoadResult.getMediaType() != null
                && mLoadResult.getMediaType().equals("html")
                && mLoadResult.getCtaURL() != null
                && mLoadResult.getCtaURL().length() > 0)
            return mLoadResult.getCtaURL();
        return data;
    }

    @Override
    public void showSkipButton(AASAdLoadResult loadResult) {
        // The "rewarded_image" template is skipped straight through the page with no native
        // button; other templates show the native skip button and hide the countdown.
        if (loadResult.getTemplateName().equals("rewarded_image")) {
            mWebView.loadUrl("javascript:aas_skip()");
        } else {
            View skipButton = mDefaultAdContainer.findViewById(R.id.aas_skip_button);
            TextView remainingTimeText = (TextView) mDefaultAdContainer.findViewById(R.id.aas_remaining_time);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) skipButton.getLayoutParams();
            layoutParams.topMargin = AASUtil.convertDpToPx(skipButton.getContext(), FULLSCREEN_TOP_MARGIN_DP);
            skipButton.setVisibility(View.VISIBLE);
            remainingTimeText.setVisibility(View.GONE);

            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only asks the page to skip; the native overlays are hidden separately
                    // by onSkip.
                    mWebView.loadUrl("javascript:aas_skip()");
                }
            });
        }
    }

    @Override
    public void updateCountDown(int videoDurationSeconds) {
        // Shows the remaining seconds as plain text, e.g. 15 becomes "15", with the shared
        // fullscreen top margin.
        TextView remainingTimeText = (TextView) mDefaultAdContainer.findViewById(R.id.aas_remaining_time);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) remainingTimeText.getLayoutParams();
        layoutParams.topMargin = AASUtil.convertDpToPx(remainingTimeText.getContext(), FULLSCREEN_TOP_MARGIN_DP);

        remainingTimeText.setVisibility(View.VISIBLE);
        remainingTimeText.setText("" + videoDurationSeconds);
    }

    @Override
    public void showCloseButton(AASAdLoadResult loadResult) {
        View closeButton = mDefaultAdContainer.findViewById(R.id.aas_close_button);
        View skipButton = mDefaultAdContainer.findViewById(R.id.aas_skip_button);
        TextView remainingTimeText = (TextView) mDefaultAdContainer.findViewById(R.id.aas_remaining_time);

        // Fullscreen types get a 40x40 dp close button with the shared 12 dp top margin.
        if (loadResult.getAdType().equals("rewarded") || loadResult.getAdType().equals("interstitial")) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams.width = AASUtil.convertDpToPx(closeButton.getContext(), 40f);
            layoutParams.height = AASUtil.convertDpToPx(closeButton.getContext(), 40f);

            layoutParams.topMargin = AASUtil.convertDpToPx(closeButton.getContext(), FULLSCREEN_TOP_MARGIN_DP);
        } else {
            // For this template the close button sits 70 dp and the privacy button 92 dp from the
            // right edge, placing privacy 22 dp further in.
            if ("banner_banner_no_image".equals(loadResult.getTemplateName())) {
                ConstraintLayout.LayoutParams closeButtonLp = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
                closeButtonLp.setMargins(0, 0, AASUtil.convertDpToPx(closeButton.getContext(), 70f), 0);

                View privacyButton = mDefaultAdContainer.findViewById(R.id.aas_privacy_button);
                ConstraintLayout.LayoutParams privacyButtonLp = (ConstraintLayout.LayoutParams) privacyButton.getLayoutParams();
                privacyButtonLp.setMargins(0, 0, AASUtil.convertDpToPx(closeButton.getContext(), 92f), 0);
            }
        }

        // The close button replaces both the skip button and the countdown, and a tap forwards
        // onClose.
        closeButton.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.GONE);
        remainingTimeText.setVisibility(View.GONE);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseWebViewListener1.onClose();
            }
        });
    }
}
