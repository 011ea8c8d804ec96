/*
 * Produces a cache key tied to the installed version of the running app, so entries made under one
 * build stop matching after an update. getSignature looks up the package name in a shared
 * concurrent map and builds a key only on a miss. createSignature reads PackageInfo, turns its
 * versionCode into a string and wraps it in an ObjectKey.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

public abstract class AppVersionSignature {
    public static final ConcurrentMap signatureCache;
    static {
        signatureCache = new ConcurrentHashMap();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch(PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", ("Cannot resolve info for" + context.getPackageName()), e);
            return null;
        }
    }

    public static String getVersionString(PackageInfo info) {
        // A failed lookup yields a random UUID, so that key matches nothing made earlier; it is
        // still cached, so it then holds for the life of the process.
        return info == null ? UUID.randomUUID().toString() : String.valueOf(info.versionCode);
    }

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        ConcurrentMap cache = AppVersionSignature.signatureCache;
        Key cached = ((Key)cache.get(packageName));
        if (cached == null) {
            Key created = AppVersionSignature.createSignature(context);
            // putIfAbsent settles races: if another thread stored a key first, that key is
            // returned and the one just built is dropped.
            Key previous = (Key) cache.putIfAbsent(packageName, created);
            return previous == null ? created : previous;
        }
        return cached;
    }

    public static Key createSignature(Context context) {
        PackageInfo info = AppVersionSignature.getPackageInfo(context);
        String version = AppVersionSignature.getVersionString(info);
        return new ObjectKey(version);
    }
}
