/*
 * Runs on application creation and sets up the app's internal singletons, each given the
 * application context and, for most, a raw resource such as the API list, URL schemes, network
 * constants or ad zone definitions. onCreate calls initializeInternalStrutures once after the
 * multidex base, and that method fixes the setup order. The advertising id is read on a background
 * thread and saved in SettingsStore. The class also serves as the RequestManager listener,
 * supplying the default request parameters from a static cache.
 */
package net.caldalor.maksapp.application;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.karakartal.R;

import unnamed.ResourceHelper;

import unnamed.ProgressDialogManager;

import hc.FileManager;
import unnamed.AdLoadLogsSession;
import unnamed.CompetitionManager;
import unnamed.PrineRelSettings;
import unnamed.ResourceManager;
import unnamed.SettingsStore;

import ic.NetworkConstants;
import unnamed.RequestQueue;

import java.util.TreeMap;

import unnamed.RequestManager;

import net.caldalor.maksapp.fragment.dialog.ProgressDialogFragment;
import net.caldalor.maksapp.helpers.AnalyticsHelper;
import net.caldalor.maksapp.helpers.GdprHelper;
import net.caldalor.maksapp.helpers.MaksAppHelper;
import net.caldalor.maksapp.manager.PrinerelInterstitialManager;
import net.caldalor.maksapp.manager.PrinerelRewardedAdManager;
import net.caldalor.mframework.helper.content.ContentHelper;

import xb.ActivityFragmentAdZonesHelper;
import xb.InterstitialAdZonesHelper;
import xb.RecyclerAdZonesHelper;
import xb.RewardedAdZonesHelper;

import zb.RsaCipher;

/**
 * Base Application degildir.
 * SDK otesi pacakagedeki sinifarlin initilize edilmesinden sorumludur.
 */
public abstract class BaseInternalStructuresInitilizationApplication extends EmptyBaseApplication implements
    RequestManager.Listener
{
    /**
     * Preference key for the stored advertising id; anything reading the id back must use the same
     * key.
     */
    public static final String GAID_KEY = "gaid";
    /**
     * Built lazily by getDefaultParams and kept in a static field for the rest of the process, so
     * every instance and every caller share one map.
     */
    protected static TreeMap<String, String> defaultParams;

    private void initializeAnalyticsHelper()
    {
        AnalyticsHelper.init(this.getApplicationContext());
    }

    private void initializeSharedUserPrefManager()
    {
        SettingsStore.init(this.getApplicationContext());
    }

    private void initializeVolleySingletonQueue()
    {
        RequestQueue.init(this.getApplicationContext());
    }

    private void initializeJsonRequestFactory()
    {
        // Passes this application as the RequestManager listener; getDefaultParams below
        // implements that listener.
        RequestManager.init(this.getApplicationContext(), this, R.raw.app_api_list);
    }

    private void initializeGDPR()
    {
        GdprHelper.init(this.getApplicationContext());
    }

    // Reads the advertising id off the main thread and stores it in the shared preferences
    @SuppressLint("NewApi")
    private void fetchGaid()
    {
        // AsyncTask.execute queues the work on the shared serial background executor;
        // getAdvertisingIdInfo blocks and throws if called on the main thread.
        AsyncTask.execute(() -> {
            try
            {
                // A null preference manager skips the fetch; SettingsStore is initialized
                // before fetchGaid in initializeInternalStrutures.
                SettingsStore preferenceManager = SettingsStore.getInstance();
                if (null != preferenceManager)
                {
                    // Failures here, such as Google Play services being missing, fall into the
                    // empty catch, so nothing is stored and startup goes on.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                        getApplicationContext());
                    String gaid = adInfo.getId();
                    // A null id writes nothing, leaving any earlier stored value in place.
                    if (null != gaid)
                    {
                        preferenceManager.putString(GAID_KEY, gaid, 0);
                    }
                }
            }
            catch (Exception e)
            {
            }
        });
    }

    private void initializeContentHelper()
    {
        ContentHelper.initialize(this.getApplicationContext(), R.raw.url_schemes);
    }

    private void initializeNetworkConstants()
    {
        NetworkConstants.init(this.getApplicationContext(), R.raw.network_constants);
    }

    private void initializeFileManager()
    {
        FileManager.init(this.getApplicationContext());
    }

    private void initializeResourceHelper()
    {
        ResourceHelper.init(this.getApplicationContext());
    }

    private void initializeProgressDialogManager()
    {
        ProgressDialogManager.register(new ProgressDialogFragment.Builder(R.layout.frg_progress_dialog));
    }

    private void initializeMaksAppHelper()
    {
        MaksAppHelper.init(getApplicationContext());
    }

    private void initializeRawFileManager()
    {
        ResourceManager.init(getApplicationContext());
    }

    private void initializeActivityAndFragmentAdZoneHelper()
    {
        ActivityFragmentAdZonesHelper.init(R.raw.prinerel_fragment_and_activity_ad_zones);
    }

    private void initializeRecyclerAdZonesHelper()
    {
        RecyclerAdZonesHelper.init(this.getApplicationContext(), R.raw.prinerel_recycler_ad_zones);
    }

    private void initializeInterstitialAdZonesHelper()
    {
        InterstitialAdZonesHelper.init(this.getApplicationContext(), R.raw.prinerel_interstitial_ad_zones);
    }

    private void initializeRewardedAdZonesHelper()
    {
        RewardedAdZonesHelper.init(this.getApplicationContext(), R.raw.prinerel_rewarded_ad_zones);
    }

    private void initializePrinerelInterstitialHelper()
    {
        PrinerelInterstitialManager.init();
    }

    private void initializeAdLoadLogs()
    {
        PrineRelSettings.initialize(this.getApplicationContext());
        AdLoadLogsSession.initialize(this.getApplicationContext());
    }

    private void initializeCompetitionManager()
    {
        // CompetitionManager receives the application itself rather than getApplicationContext.
        CompetitionManager.init(this);
    }

    private void initializePrinerelRewardedAdManager()
    {
        PrinerelRewardedAdManager.init(CompetitionManager.getInstance());
    }

    private void initializeRSACipher()
    {
        RsaCipher.init(this.getApplicationContext(), R.string.public_key, R.string.private_key);
    }

    /**
     * Request için parametreler
     */
    @Override
    public TreeMap<String, String> getDefaultParams()
    {
        // The map is built only on the first call; later calls return the same mutable instance,
        // so changes a caller makes to it are seen by every later caller.
        if (null == defaultParams)
        {
            String versionName = null;

            defaultParams = new TreeMap<>();


            PackageManager packageManager = this.getApplicationContext().getPackageManager();
            try
            {
                PackageInfo packageInfo = packageManager.getPackageInfo(
                    this.getApplicationContext().getPackageName(),
                    0);

                versionName = packageInfo.versionName;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // If the lookup fails, versionName stays null and the map still gets a "version"
                // entry with a null value, which TreeMap accepts; since the map is cached, the
                // lookup is never retried.
                e.printStackTrace();
            }


            // TreeMap keeps keys sorted, so iteration yields "os" then "version".
            defaultParams.put("os", "android");
            defaultParams.put("version", versionName);
        }

        return defaultParams;
    }

    /**
     * Order matters: shared prefs come before fetchGaid, which reads them, and the ad zone helpers
     * come before PrinerelInterstitialManager, and CompetitionManager, the rewarded ads' host, before
     * PrinerelRewardedAdManager.
     */
    public void initializeInternalStrutures()
    {
        initializeMaksAppHelper();

        initializeVolleySingletonQueue();

        initializeProgressDialogManager();

        initializeFileManager();

        initializeRawFileManager();

        initializeContentHelper();

        initializeJsonRequestFactory();

        initializeNetworkConstants();

        initializeAnalyticsHelper();

        initializeResourceHelper();

        initializeSharedUserPrefManager();

        initializeGDPR();

        initializeAdLoadLogs();

        initializeActivityAndFragmentAdZoneHelper();
        initializeRecyclerAdZonesHelper();
        initializeInterstitialAdZonesHelper();
        initializeRewardedAdZonesHelper();
        initializePrinerelInterstitialHelper();

        // fetchGaid only starts the background task, so the steps below do not wait for it and the
        // id may not be stored yet when initialization finishes.
        fetchGaid();

        initializeRSACipher();

        initializeCompetitionManager();

        initializePrinerelRewardedAdManager();
    }

    /**
     * The superclass onCreate runs first, and BaseSDKInitializationApplication calls this onCreate
     * through super before initializeSDKS, so these structures exist before any SDK is set up.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        initializeInternalStrutures();
    }
}
