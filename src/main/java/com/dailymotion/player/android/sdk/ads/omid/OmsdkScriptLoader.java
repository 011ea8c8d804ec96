package com.dailymotion.player.android.sdk.ads.omid;

import android.content.Context;

import com.dailymotion.player.android.sdk.ads.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.CharsetConstants;
import unnamed.ResourceUtils;
import unnamed.StreamUtils;

/**
 * OmsdkScriptLoader is a helper class for loading the OMSDK JavaScript code from the project resources.
 */
public abstract class OmsdkScriptLoader {

    /**
     * Loads and returns the OMSDK JavaScript code from the project resources.
     *
     * @param context This parameter is a {@code Context} object that is used to access the resources of the project.
     * @return The OMSDK JavaScript code as a {@code String}.
     * @throws UnsupportedOperationException This exception is thrown if there is an {@link IOException} while loading the script.
     */
    public static String loadOmsdkScript(Context context) {
        // Any IOException from opening or reading the raw resource becomes
        // UnsupportedOperationException; other exceptions pass through unchanged.
        try {
            InputStream resourceStream = context.getResources().openRawResource(R.raw.omsdk_v1);
            String script;
            try {
                // Read the whole stream before closing; a read failure still closes it before
                // rethrowing.
                script = new String(StreamUtils.readBytes(resourceStream), CharsetConstants.DEFAULT_CHARSET);
            } catch (Throwable th) {
                ResourceUtils.closeFinally(resourceStream, th);
                throw th;
            }
            // Closed on the success path only after the string is built.
            ResourceUtils.closeFinally(resourceStream, null);
            return script;
        } catch (Exception e) {
            // The helpers declare no checked exceptions, so IOException is told apart here
            if (e instanceof IOException) {
                throw new UnsupportedOperationException("Hum, omid resource not found", e);
            }
            throw e;
        }
    }
}
