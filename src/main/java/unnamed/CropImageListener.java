/*
 * Every crop outcome arrives through one callback, so an implementation checks which of the
 * arguments are set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Told by CropImageDialogFragment the result of a crop: the cropped image's URI and bitmap, or the
 * error that stopped it.
 */
public interface CropImageListener {
    void onImageCropped(Uri croppedImageUri, Bitmap croppedImage, Exception error);
}
