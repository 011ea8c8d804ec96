package hc;

import android.content.Context;

import java.io.File;

/**
 * Knows the app's private files directory.
 */
public class FileManager {

    private static File filesDir;

    public static void init(Context context) {
        filesDir = context.getApplicationContext().getFilesDir();
    }
}
