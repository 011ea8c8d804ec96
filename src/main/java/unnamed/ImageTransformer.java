package unnamed;

import android.content.Context;

/**
 * Defines image transformer
 */
public interface ImageTransformer extends CacheKey {

    /**
     * Transforms the image to the requested size.
     *
     * @param context       any context
     * @param resourceImage the image which will be transformed
     * @param outWidth      requested width
     * @param outHeight     requested height
     */
    ImageResource transform(Context context, ImageResource resourceImage, int outWidth, int outHeight);
}
