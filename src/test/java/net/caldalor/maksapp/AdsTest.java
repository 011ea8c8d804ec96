/*
 * Robolectric tests that start the app with the ad server system property pointed at a local
 * AdServer test server. Each test checks both sides of an ad request: how many requests the server
 * received for a zone, and which row the app's ad load log recorded. setUp swaps the property and
 * resets the AdLoadLogsSession singleton before launching. afterScreensClosed, called by AppRun
 * once the screens are closed, restores the property and resets the log before stopping the
 * server. Because the server answers on other threads, every check polls through AppRun.runUntil.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import net.caldalor.maksapp.stub.AdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import prinerel.sdk.aasads.core.AASFullscreenActivity;
import unnamed.AdLoadLogsSession;
import unnamed.PrinerelDataUtils;

/**
 * The app's ads, asked for through the ad SDK copy from the ad stand-in, which has no ad to give.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AdsTest extends AppRun {

    private static final String AD_SERVER_SETTING = "prinerel.aas.load_url";

    private String defaultAdServer;
    private AdServer ads;

    @Before
    public void setUp() throws Exception {
        ads = AdServer.start();
        // The previous value is saved so that afterScreensClosed can restore it, or clear the
        // property when there was none.
        defaultAdServer = System.getProperty(AD_SERVER_SETTING);
        System.setProperty(AD_SERVER_SETTING, ads.loadUrl());
        // the ad load log of this test's application (the app opens it once per process)
        AdLoadLogsSession.instance = null;
        AdLoadLogsSession.initialize(ApplicationProvider.getApplicationContext());
        launchApp();
    }

    @Override
    void afterScreensClosed() {
        AdLoadLogsSession.instance = null;
        if (defaultAdServer != null) {
            System.setProperty(AD_SERVER_SETTING, defaultAdServer);
        } else {
            System.clearProperty(AD_SERVER_SETTING);
        }
        ads.stop();
    }

    private long requestsFor(String zone) {
        // Counts the requests whose "k" parameter equals the zone: one banner load gives 1, and a
        // repeated load gives 2, which the tests reject.
        return ads.requests().stream().filter(request -> zone.equals(request.get("k"))).count();
    }

    /** The latest ad load log row of the ad unit, or null. */
    private Object loggedAttempt(String placementId) {
        // Only the 50 most recent attempts are searched, and the first row that matches is taken
        // as the latest one.
        for (Object row : AdLoadLogsSession.getInstance().getRecentAttempts(50)) {
            if (placementId.equals(PrinerelDataUtils.getString("placement_id", row))) {
                return row;
            }
        }
        return null;
    }

    private boolean loggedNoFill(String placementId) {
        Object row = loggedAttempt(placementId);
        return row != null && "no-fill".equals(PrinerelDataUtils.getString("result", row));
    }

    @Test
    public void theHomePagesBottomBannerAsksTheAdServerAndItsNoFillIsLogged() throws InterruptedException {
        assertTrue(AppRun.runUntil(() -> loggedNoFill("home-page-bottom-banner")));
        // Checked after the no-fill is logged, so exactly one request means the app did not ask
        // again.
        assertEquals(1, requestsFor("home-page-bottom-banner"));
        Object row = loggedAttempt("home-page-bottom-banner");
        assertEquals("Sticky", PrinerelDataUtils.getString("ad_integration_type", row));
        assertEquals("bottomZone", PrinerelDataUtils.getString("zone", row));
    }

    @Test
    public void theHomeNewsListsAdRowAsksTheAdServerAndItsNoFillIsLogged() throws InterruptedException {
        assertTrue(AppRun.runUntil(() -> loggedNoFill("home-page-news-mpu")));
        assertEquals(1, requestsFor("home-page-news-mpu"));
        assertEquals("Scroll", PrinerelDataUtils.getString("ad_integration_type", loggedAttempt("home-page-news-mpu")));
    }

    @Test
    public void theHomePagesInterstitialAsksTheAdServerAndWithNoAdNothingIsShown() throws InterruptedException {
        assertTrue(AppRun.runUntil(() -> requestsFor("home-page-interstitial") == 1));
        // A condition that never holds simply runs the looper for 500 ms, giving a fullscreen ad
        // time to start if one would.
        AppRun.runUntil(() -> false, 500);
        // Drains every started intent; one with no component, such as an implicit intent, passes.
        for (Intent started; (started = AppRun.nextStarted()) != null; ) {
            assertTrue(started.toString(), started.getComponent() == null
                    || !AASFullscreenActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
