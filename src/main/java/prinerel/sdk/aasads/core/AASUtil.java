/*
 * Static helpers for the ad SDK: stream copying, cipher-based string encryption, device and
 * network queries, screen and orientation math, view lookup, and a file downloader that merges
 * duplicate requests. The downloader is the stateful part. downloadFile registers callers under
 * lock in downloadListenerMap, keyed by URL, and starts one remote load per URL; returnResponse
 * later notifies every waiting listener and drops the entry. Downloaded files go into a cache
 * subfolder named from the URL hash, so getFile is both the lookup and the write target.
 * getNetworkClass keeps its answer in static fields for one minute.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.sdk.AASSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Logs;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.util.Preconditions;

public class AASUtil {
    public static final String CACHE_FOLDER = "admostcache";
    static SimpleDateFormat UTCDateFormat;
    static final String charset = "UTF-8";
    static final String encriptionAlgorithm = "AES";
    /**
     * Shared by encrypt and decrypt, so padding and block mode match on both sides.
     */
    static final String encriptionAlgorithmFull = encriptionAlgorithm + "/CBC/PKCS5PADDING";
    /**
     * URL-safe Base64 alphabet for cipher output; encrypt and decrypt must both use it or decoding
     * fails.
     */
    static final int flag = Base64.URL_SAFE;
    static final SimpleDateFormat localDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Cached result of getNetworkClass; an empty string counts as not cached and forces a new
     * probe.
     */
    private static String networkInfo;
    /**
     * Time of the last probe in epoch milliseconds; the cache is valid for 60000 ms after it.
     */
    private static long networkInfoLastRefreshed = 0;
    /**
     * Overwritten on every getScreenDims call; nothing here reads it back.
     */
    private static Point screenDimensions;
    /**
     * One entry per URL whose download is in flight; the list holds every caller waiting for it.
     * Guarded by lock.
     */
    private static HashMap<String, ArrayList<AASResponseListener<Integer>>> downloadListenerMap = new HashMap<>();
    /**
     * Guards downloadListenerMap in both downloadFile and returnResponse, so registering and
     * notifying never interleave.
     */
    private static final Object lock = new Object();

    /**
     * Copies in 16 KB chunks until end of stream. Neither stream is closed. A null stream is
     * logged and the method returns without throwing.
     */
    public static void copyContent(InputStream inputStream, OutputStream outputStream) throws IOException {
        int bytesRead;
        if (inputStream == null || outputStream == null) {
            Logs.log("Unable to copy from or to a null stream.");
            return;
        }
        byte[] bytes = new byte[16384];
        while (true) {
            // read may fill only part of the buffer, so only bytesRead bytes are written.
            int read = inputStream.read(bytes);
            bytesRead = read;
            if (read == -1) {
                return;
            }
            outputStream.write(bytes, 0, bytesRead);
        }
    }

    /**
     * Returns the installed versionCode, or 0 if the lookup throws.
     */
    public static int appVersion(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_META_DATA).versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Uses the DEFAULT Base64 alphabet, not the URL-safe flag, then reads the bytes as UTF-8; bad
     * input gives "".
     */
    public static String base64Decode(String s) {
        try {
            return new String(Base64.decode(s, Base64.DEFAULT), charset);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * True when any bit of flag is set in bitMask: mask 6 (110) with flag 2 gives true, with flag
     * 1 gives false, and mask 4 with flag 6 also gives true.
     */
    public static boolean bitMaskContainsFlag(int bitMask, int flag) {
        return (bitMask & flag) != 0;
    }

    /**
     * Close failures are logged and swallowed, so callers can use this in finally blocks without
     * masking an earlier exception.
     */
    public static void closeStream(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            Log.e("AASLOG", "Unable to close stream. Ignoring.");
        }
    }

    /**
     * Multiplies by density and truncates: 10 dp at density 2.75 gives 27.5, returned as 27.
     */
    public static int convertDpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Divides by density and truncates: 100 px at density 2.75 gives 36.36, returned as 36. A
     * round trip through both methods can lose a unit.
     */
    public static int convertPxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Like the two-argument copyContent, but throws once the running total reaches sizeLimit. The
     * content must be strictly smaller than the limit. With a limit of 100 and chunks of 60 and
     * 40, the total hits 100 and the method throws. The chunk that reaches the limit is never
     * written.
     */
    public static void copyContent(InputStream inputStream, OutputStream outputStream, long sizeLimit) throws IOException {
        int bytesRead;
        if (inputStream == null || outputStream == null) {
            Logs.log("Unable to copy from or to a null stream.");
            return;
        }
        byte[] bytes = new byte[16384];
        long bytesCopied = 0;
        while (true) {
            bytesRead = inputStream.read(bytes);
            if (bytesRead != -1) {
                bytesCopied += bytesRead;
                if (bytesCopied >= sizeLimit) {
                    break;
                }
                outputStream.write(bytes, 0, bytesRead);
            } else {
                return;
            }
        }
        // Reached only through the break above. The count includes the rejected chunk.
        throw new IOException("Error copying content: attempted to copy " + bytesCopied + " bytes, with " + sizeLimit + " maximum.");
    }

    /**
     * The returned listener re-applies hideNavigation whenever a visibility change clears the
     * hide-navigation bit, so the bar is hidden again after the system shows it.
     */
    public static View.OnSystemUiVisibilityChangeListener createHideNavigationListener(@NonNull final View decorView) {
        // Fails when the listener is created rather than later inside the callback.
        Preconditions.checkNotNull(decorView);
        return new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    hideNavigation(decorView);
                }
            }
        };
    }

    /**
     * Decodes to ARGB_8888. Returns null if an exception is thrown, and BitmapFactory itself
     * returns null for a file it cannot decode.
     */
    public static Bitmap decodeFile(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "" if any argument is null or empty, or if any step throws. keyString and ivString
     * are used directly as UTF-8 bytes, so they must be lengths AES accepts (16-byte IV; 16, 24 or
     * 32-byte key) or init throws. encryptedText is taken as the whole ciphertext with no leading
     * IV.
     */
    public static String decrypt(String encryptedText, String keyString, String ivString) {
        String result = "";
        try {
            if (encryptedText == null || encryptedText.equals("") || ivString == null || ivString.equals("") || keyString == null || keyString.equals("")) {
                return result;
            }
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes(charset));
            SecretKeySpec skeySpec = new SecretKeySpec(keyString.getBytes(charset), encriptionAlgorithm);
            Cipher cipher = Cipher.getInstance(encriptionAlgorithmFull);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // The steps run in reverse of encrypt's output: URL-decode, URL-safe Base64 decode,
            // decrypt, then read as UTF-8.
            return new String(cipher.doFinal(Base64.decode(URLDecoder.decode(encryptedText, charset), flag)), charset);
        } catch (Exception ex) {
            ex.printStackTrace();
            return result;
        }
    }

    /**
     * Build fields are plain statics; the catch only turns an unexpected failure into "".
     */
    public static String deviceBrand() {
        try {
            return Build.BRAND;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String deviceModel() {
        try {
            return Build.MODEL;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Saves url into its cache file once. A null or empty url returns without calling the
     * listener. An existing file is reported at once with 0 on the calling thread. Otherwise the
     * first caller starts the load, and later callers for the same url join its listener list.
     */
    public static void downloadFile(final Context context, final String url, final AASResponseListener<Integer> listener) {
        if (url == null || url.isEmpty()) {
            return;
        }
        File file = getFile(context, url);
        // Existence alone counts as a cache hit; size and content are not checked.
        if (file.exists()) {
            listener.onResponse(0);
            return;
        }
        // The check and the insert share one lock, so only one caller per url passes through to
        // start the request.
        synchronized (lock) {
            if (downloadListenerMap.containsKey(url)) {
                ArrayList<AASResponseListener<Integer>> listeners = downloadListenerMap.get(url);
                // The same listener instance is not added twice, so it is notified only once.
                if (listeners != null && !listeners.contains(listener)) {
                    downloadListenerMap.get(url).add(listener);
                }
                // Joined callers return without a new request; returnResponse will notify them
                // with the first caller.
                return;
            }
            ArrayList<AASResponseListener<Integer>> newListeners = new ArrayList<>();
            newListeners.add(listener);
            downloadListenerMap.put(url, newListeners);
        }
        // Every outcome goes through returnResponse, which notifies all waiting listeners and
        // removes the url, so a later call can start a fresh download.
        AASRemoteLoader.getInstance().get(context, url, "bytes", new AASRemoteLoader.DownloadResponseListener() {
            public void onError(String error) {
                returnResponse(false, url, "Request exception", null);
            }

            public void onResponse(AASRemoteLoader.DownloadResult result) {
                try {
                    if (result != null) {
                        byte[] byteArray = result.getByteArray();
                        if (byteArray != null) {
                            // The bytes are decoded with the platform charset only to look for an
                            // "<html>" marker. Such a response is treated as a missing file and is
                            // never written to disk.
                            String data = new String(byteArray);
                            if (data.contains("<html>")) {
                                returnResponse(false, url, "downloadFile does not exist ", null);
                                return;
                            }
                            // Resolves to the same path as before, because the name depends only
                            // on url.
                            File downloadFile = getFile(context, url);
                            FileOutputStream stream = new FileOutputStream(downloadFile);
                            stream.write(byteArray);
                            stream.close();
                            // Confirms the write left a regular file before success is reported.
                            if (!downloadFile.exists() || !downloadFile.isFile()) {
                                returnResponse(false, url, "downloadFile does not exist ", null);
                                return;
                            } else {
                                returnResponse(true, url, "", null);
                                return;
                            }
                        } else {
                            returnResponse(false, url, "Response has no data ..!", null);
                            return;
                        }
                    } else {
                        returnResponse(false, url, "Response has no data ..!", null);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    returnResponse(false, url, "Response data exception", e);
                }
            }
        });
    }

    /**
     * The AES key is the first 8 characters of keyString followed by the first 8 of ivString. For
     * example, "abcdefgh12345678" and "ijklmnop87654321" give the key "abcdefghijklmnop". Either
     * string shorter than 8 characters throws, and the catch returns "". The full ivString is the
     * IV, so it must encode to 16 bytes.
     */
    public static String encrypt(String plainText, String keyString, String ivString) {
        String result = "";
        try {
            if (plainText == null || plainText.equals("") || keyString == null || keyString.equals("") || ivString == null || ivString.equals("")) {
                return result;
            }
            String key = keyString.substring(0, 8).concat(ivString.substring(0, 8));
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes(charset));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(charset), encriptionAlgorithm);
            Cipher cipher = Cipher.getInstance(encriptionAlgorithmFull);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // The output is ivString in clear text, followed by the ciphertext after URL-safe
            // Base64 and URL encoding.
            return ivString + URLEncoder.encode(Base64.encodeToString(cipher.doFinal(plainText.getBytes(charset)), flag), charset);
        } catch (Exception ex) {
            ex.printStackTrace();
            return result;
        }
    }

    /**
     * Each of the 16 characters is chosen by index floor(length × r), with r in [0, 1), so the
     * index always stays inside the alphabet string.
     */
    public static String getAlphaNumericString16() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz".charAt((int) (((double) "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz".length()) * Math.random())));
        }
        return sb.toString();
    }

    /**
     * Subfolder of the app cache directory, created on demand. A failed mkdirs is not detected, so
     * the returned File may not exist.
     */
    private static File getCacheFolder(Context context) {
        File f = new File(context.getCacheDir(), "admostcache");
        try {
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return f;
    }

    /**
     * Uses system-wide display metrics, so no Context is needed. It multiplies and rounds: 10 at
     * density 2.75 gives 27.5, returned as 28.
     */
    public static int getDip(int pixelSize) {
        return Math.round(Resources.getSystem().getDisplayMetrics().density * ((float) pixelSize));
    }

    /**
     * Output is 32 hex digits of a fresh random IV followed by the ciphertext in hex, so equal
     * input gives different output each call. Empty or null content, or any failure, gives "".
     * pass must encode to 16, 24 or 32 bytes.
     */
    public static String getEncryptedHex(byte[] content, String pass) {
        String result = "";
        if (content == null || content.length <= 0) {
            return result;
        }
        try {
            if (pass == null) {
                pass = "YOUR_AES_KEY_16B";
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            byte[] ivBytes = new byte[cipher.getBlockSize()];
            secureRandom.nextBytes(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(pass.getBytes("UTF-8"), "AES"), new IvParameterSpec(ivBytes));
            // BigInteger(1, …) drops leading zero bytes, and %096x left-pads to 96 digits. A
            // 20-byte content encrypts to 32 bytes, which is 64 digits padded with 32 leading
            // zeros. Ciphertexts longer than 48 bytes print at full length.
            String hex = String.format("%096x", new BigInteger(1, cipher.doFinal(content)));
            // %032x keeps the 16-byte IV at exactly 32 digits even when it starts with zero bytes,
            // so a reader can split the result at 32.
            result = String.format("%032x", new BigInteger(1, ivBytes)) + hex;
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The path depends only on the url, so repeated calls for the same url give the same file.
     */
    public static File getFile(Context context, String url) {
        return new File(getCacheFolder(context), getFileName(url));
    }

    /**
     * hashCode can be negative, giving names such as "f_-12345". A null url gives "", which makes
     * getFile return the cache folder itself.
     */
    private static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        try {
            return "f_" + url.hashCode();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Reads "<version>.html" from the SDK context's assets line by line, joining lines with "\n",
     * so a trailing newline is always added. On IOException, whatever was read so far is returned,
     * possibly "".
     */
    public static String getLocalHtmlFile(String version) {
        StringBuilder builder = new StringBuilder();
        String fileName = version + ".html";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(AASSdk.getInstance().getContext().getAssets().open(fileName)));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                builder.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                }
            }
        }
        return builder.toString();
    }


    /**
     * Returns a query fragment: "&connected=wifi", "&network=2G", "&network=3G", "&network=4G", or
     * "". Only a non-empty result is served from the cache within 60 s. With a null context the
     * cached value is returned as is, which may be stale or null.
     */
    public static String getNetworkClass(Context context) {
        if (networkInfo != null && networkInfo.length() > 0 && networkInfoLastRefreshed > System.currentTimeMillis() - 60000) {
            return networkInfo;
        }
        if (context == null) {
            return networkInfo;
        }
        // The timestamp is set before probing, so the cache window starts now whatever the probe
        // finds.
        networkInfo = "";
        networkInfoLastRefreshed = System.currentTimeMillis();
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this call throws, and the catch below leaves the result
            // empty.
            if (connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                networkInfo = "&connected=wifi";
                return networkInfo;
            }
            int networkType = 0;
            // Without READ_PHONE_STATE, networkType stays 0 and falls to the default branch,
            // giving "".
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                networkType = mTelephonyManager.getNetworkType();
            }
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    // networkInfo is still "" here, so "=" and the "+=" used below give the same
                    // string.
                    networkInfo = "&network=2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkInfo += "&network=3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkInfo += "&network=4G";
                    break;
                default:
                    networkInfo += "";
                    break;
            }
        } catch (Exception ex) {
            networkInfo = "";
        }
        return networkInfo;
    }

    /**
     * Returns a value in [0, range). A range below 1 returns 0 instead of letting nextInt throw.
     */
    public static int getRandom(int range) {
        if (range < 1) {
            return 0;
        }
        return new Random().nextInt(range);
    }

    @Nullable
    private static View getRootViewFromActivity(@Nullable Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        return ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Nullable
    private static View getRootViewFromView(@Nullable View adContainer) {
        if (adContainer == null) {
            return null;
        }
        if (!ViewCompat.isAttachedToWindow(adContainer)) {
            Log.w("AASLOG", "Attempting to call View#getRootView() on an unattached View.");
        }
        View window = adContainer.getRootView();
        if (window == null) {
            return null;
        }
        View root = window.findViewById(android.R.id.content);
        return root != null ? root : window;
    }

    /**
     * Reads the current metrics on every call, so the result follows rotation. A null context or
     * failure returns null.
     */
    public static Point getScreenDims(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenDimensions = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
            return screenDimensions;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A null activity yields REVERSE_PORTRAIT.
     */
    public static int getScreenOrientation(@Nullable Activity activity) {
        if (activity == null) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        return getScreenOrientationFromRotationAndOrientation(activity.getWindowManager().getDefaultDisplay().getRotation(), activity.getResources().getConfiguration().orientation);
    }

    /**
     * Combines configuration orientation with display rotation. Portrait at 90 or 180 gives
     * reverse portrait; landscape at 180 or 270 gives reverse landscape. For example, landscape at
     * ROTATION_90 gives LANDSCAPE. An unknown orientation returns REVERSE_PORTRAIT.
     */
    public static int getScreenOrientationFromRotationAndOrientation(int surfaceRotation, int orientation) {
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            if (surfaceRotation == Surface.ROTATION_90 || surfaceRotation == Surface.ROTATION_180) {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            if (surfaceRotation == Surface.ROTATION_180 || surfaceRotation == Surface.ROTATION_270) {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            Log.w("AASLOG", "Unknown screen orientation. Defaulting to portrait.");
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
    }

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
     * added in that case.
     */
    public static Intent getStartActivityIntent(@NonNull Context context, @NonNull Class clazz, @Nullable Bundle extras) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @Nullable
    public static View getTopmostView(@Nullable Context context, @Nullable View adContainer) {
        View activityRootView;
        View rootViewFromActivity = null;
        if (context != null) {
            activityRootView = getRootViewFromActivity(context);
        } else {
            activityRootView = null;
        }
        if (adContainer != null) {
            rootViewFromActivity = getRootViewFromView(adContainer);
        }
        if (activityRootView != null) {
            return activityRootView;
        }
        return rootViewFromActivity;
    }

    public static void hideNavigation(@NonNull View decorView) {
        Preconditions.checkNotNull(decorView);
        decorView.setSystemUiVisibility(4870);
    }

    /**
     * Hides navigation at once, then installs a listener that re-hides it. The listener replaces
     * any visibility listener already set on decorView. A null window does nothing.
     */
    public static void hideNavigationBar(@NonNull Activity activity) {
        Preconditions.checkNotNull(activity);
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            hideNavigation(decorView);
            decorView.setOnSystemUiVisibilityChangeListener(createHideNavigationListener(decorView));
        }
    }

    /**
     * adType must be non-null; matching is exact and case-sensitive.
     */
    public static boolean isAdFullScreen(String adType) {
        return adType.equals("rewarded") || adType.equals("interstitial");
    }

    /**
     * A found class is also initialized by Class.forName, so its static initializer runs here.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when the installer is the Play Store package; an unknown installer gives false.
     */
    public static boolean isInstalledFromPlayStore(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            if ("com.android.vending".equals(packageManager.getInstallerPackageName(packageManager.getApplicationInfo(activity.getPackageName(), 0).packageName))) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tri-state result: 1 when an active network is connected, 0 when none is, and -1 when the
     * lookup throws, for example with a null context.
     */
    public static int isNetworkAvailable(Context c) {
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return 0;
            }
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * True when permission appears in the manifest's requested list. The runtime grant state is
     * not consulted.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        try {
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestedPermissions != null) {
                for (String perm : requestedPermissions) {
                    if (perm.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * The whole string must match the 8-4-4-4-12 hex layout, with hex digits of either case. A
     * null argument throws.
     */
    public static boolean isValidUUID(String uuid) {
        return Pattern.matches("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}", uuid);
    }

    /**
     * Falls back to true when the lookup throws, for example before the SDK holds a context.
     */
    public static boolean isWebViewAvailable() {
        try {
            return AASSdk.getInstance().getContext().getPackageManager().hasSystemFeature("android.software.webview");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Only "portrait" and "landscape" are acted on; other values return silently. If the screen is
     * currently reversed, the reversed variant is kept, so locking does not flip the display by
     * 180 degrees.
     */
    public static void lockOrientation(@NonNull Activity activity, @NonNull String orientation) {
        int androidOrientationToSet;
        if (activity != null && orientation != null) {
            int androidActivityOrientation = getScreenOrientationFromRotationAndOrientation(((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getRotation(), activity.getResources().getConfiguration().orientation);
            if ("portrait".equals(orientation)) {
                androidOrientationToSet = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT == androidActivityOrientation ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (!"landscape".equals(orientation)) {
                return;
            } else {
                androidOrientationToSet = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE == androidActivityOrientation ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            Log.w("AASLOG", "requestedOrientation" + androidOrientationToSet);
            activity.setRequestedOrientation(androidOrientationToSet);
        }
    }

    /**
     * Encodes with the platform charset and returns 32 lowercase hex digits. A null secretKey
     * throws NullPointerException, which is not caught.
     */
    public static String md5(String secretKey) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(secretKey.getBytes());
            String hashtext = "";
            for (byte b : md.digest()) {
                // "& 255" maps signed bytes to 0..255: byte -1 becomes "ff", and 10 becomes "a",
                // padded to "0a".
                String h = Integer.toHexString(b & 255);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hashtext = hashtext + h;
            }
            return hashtext;
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a value only when getPhoneType equals TelephonyManager.PHONE_TYPE_GSM. The operator
     * name is URL-encoded for use in a query.
     */
    public static String networkOperatorName(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getPhoneType() == 1) {
                return URLEncoder.encode(telephonyManager.getNetworkOperatorName(), charset);
            }
            return "";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * When finishing, loading is stopped and an empty URL load is issued first; onPause runs in
     * both cases.
     */
    public static void onPause(@NonNull WebView webView, boolean isFinishing) {
        if (isFinishing) {
            webView.stopLoading();
            webView.loadUrl("");
        }
        webView.onPause();
    }

    /**
     * Fills buffer up to its length or until end of stream. The caller is not told how many bytes
     * arrived, and bytes past the end stay unchanged.
     */
    public static void readStream(InputStream is, byte[] buffer) throws IOException {
        int offset = 0;
        int remaining = buffer.length;
        while (true) {
            int bytesRead = is.read(buffer, offset, remaining);
            if (bytesRead != -1) {
                offset += bytesRead;
                // offset plus remaining always equals buffer.length, so either test ends the loop
                // once the buffer is full.
                if (offset >= buffer.length || (remaining = remaining - bytesRead) <= 0) {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Does nothing when the view is null, has no parent, or its parent is not a ViewGroup.
     */
    public static void removeFromParent(@Nullable View view) {
        if (view != null && view.getParent() != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Listeners run while lock is held, so other threads calling downloadFile wait until all
     * callbacks finish. Success always reports 0. Removing the url afterwards lets a later request
     * download again.
     */
    private static void returnResponse(boolean success, String url, String error, Exception e) {
        synchronized (lock) {
            if (downloadListenerMap.containsKey(url)) {
                ArrayList<AASResponseListener<Integer>> listeners = downloadListenerMap.get(url);
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) != null) {
                        if (success) {
                            listeners.get(i).onResponse(0);
                        } else {
                            listeners.get(i).onError(error, e);
                        }
                    }
                }
                downloadListenerMap.remove(url);
            }
        }
    }

    /**
     * Unlike getStartActivityIntent this also launches, and any launch failure propagates through
     * the throws clause.
     */
    public static void startActivity(@NonNull Context context, @NonNull Intent intent) throws Exception {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(intent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hours from UTC including daylight saving: a raw offset of 3,600,000 ms plus a DST offset of
     * 3,600,000 gives 2.0, and a raw offset of 19,800,000 gives 5.5.
     */
    public static double timeZone() {
        return ((double) (Calendar.getInstance().get(Calendar.DST_OFFSET) + TimeZone.getDefault().getRawOffset())) / 3600000.0d;
    }
}
