/*
 * Callback that receives the chosen source as one of two enum values, camera or gallery.
 */
package unnamed;

/**
 * Told by ProfilePhotoSourceDialogFragment where the member wants the new profile photo from.
 */
public interface PhotoSourceListener {

    enum PhotoSource {
        CAMERA,
        GALLERY
    }

    void onPhotoSourceSelected(PhotoSource source);
}
