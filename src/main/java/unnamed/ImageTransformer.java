package unnamed;

import android.content.Context;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Defines image transformer
 */
public interface ImageTransformer extends Key {

    /**
     * Transforms the image to the requested size.
     *
     * @param context       any context
     * @param resourceImage the image which will be transformed
     * @param outWidth      requested width
     * @param outHeight     requested height
     */
    Resource transform(Context context, Resource resourceImage, int outWidth, int outHeight);
}
