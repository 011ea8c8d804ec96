/*
 * Process-wide static settings: an application context, a cache directory path, a log level, an
 * enabled flag and an rc instance, each set through a setter or built on demand. init stores the
 * context and an optional directory, and getCacheDir and getHttpClient build defaults the first
 * time they find nothing stored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.fs.zmn.rc;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class AppCacheConfig {
    public static Context appContext;
    public static rc httpClient;
    public static String cacheDirPath;
    public static int logLevel = 1;
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int logLevel) {
        AppCacheConfig.logLevel = logLevel;
    }

    /**
     * A null or empty stored path leads to creating ttad_dir under the context's files directory.
     * Any throwable, such as one from a missing context, is swallowed, and the stored value,
     * possibly still null, is returned.
     */
    public static String getCacheDir() {
        if (TextUtils.isEmpty(cacheDirPath)) {
            try {
                File cacheDir = new File(getAppContext().getFilesDir(), "ttad_dir");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                cacheDirPath = cacheDir.getAbsolutePath();
            } catch (Throwable ignored) {
            }
        }
        return cacheDirPath;
    }

    public static void init(Context context, String cacheDir) {
        AppCacheConfig.appContext = context;
        AppCacheConfig.cacheDirPath = cacheDir;
    }

    public static void setHttpClient(rc httpClient) {
        AppCacheConfig.httpClient = httpClient;
    }

    /**
     * The default is built once with three builder calls, each given 10000 ms, and is then kept
     * for later calls.
     */
    public static rc getHttpClient() {
        if (httpClient == null) {
            httpClient = new rc.zmn(
                    "v_config").zmn(
                            10000L, TimeUnit.MILLISECONDS)
                    .fs(10000L, TimeUnit.MILLISECONDS)
                    .zn(10000L, TimeUnit.MILLISECONDS).zmn();
        }
        return httpClient;
    }
}
