/*
 * Hands the folder and byte limit straight to Volley's DiskBasedCache, which stores cached
 * responses there.
 */
package unnamed;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * Volley's disk cache of responses, in a folder and up to a size in bytes.
 */
public class DiskCache extends DiskBasedCache {

    public DiskCache(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }
}
