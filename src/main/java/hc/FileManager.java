/*
 * Keeps the app's private files and cache directories in static fields that init sets, and gives
 * out files under them through one shared instance. init has to run before getFile, because until
 * then both directories are null. write replaces a file's whole content with UTF-8 text and
 * reports an IOException as false instead of throwing it.
 */
package hc;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Knows the app's private files directory (and its cache directory), and keeps the files the app
 * writes there.
 */
public class FileManager {

    private static File filesDir;
    private static File cacheDir;
    /**
     * There is one eager instance for every caller, and since the directories are static, every
     * FileManager sees the same two.
     */
    private static final FileManager instance = new FileManager();

    /**
     * The directories come from the application context, so any context passed gives the same
     * result; a second call replaces them.
     */
    public static void init(Context context) {
        filesDir = context.getApplicationContext().getFilesDir();
        cacheDir = context.getApplicationContext().getCacheDir();
    }

    public static FileManager getInstance() {
        return instance;
    }

    /**
     * The file of that name in the files directory (the cache directory unless inFilesDir), its
     * directory made first when makeDirs.
     */
    public File getFile(String fileName, boolean inFilesDir, boolean makeDirs) {
        File file = new File(inFilesDir ? filesDir : cacheDir, fileName);
        if (makeDirs) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    public boolean exists(File file) {
        // Directories and missing paths both give false; only a regular file counts.
        return file != null && file.isFile();
    }

    /**
     * Writes the text (UTF-8) in place of the file's content; false when it could not be written.
     */
    public boolean write(String content, File file) {
        // FileOutputStream without append truncates an existing file and creates a missing one;
        // try-with-resources closes the stream whether the write succeeds or fails.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
