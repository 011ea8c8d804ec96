/*
 * Asks the user to pick a profile photo source, either camera or gallery, or to cancel. The
 * Builder carries the layout id and an optional PhotoSourceListener into newInstance, which puts
 * the layout id in the arguments and makes the dialog non-cancelable, so back presses and outside
 * touches do not close it. The camera and gallery buttons log an analytics event and then go
 * through selectSource to sourceSelected. That method notifies the listener, falling back to the
 * host activity, and dismisses the dialog. The cancel button logs and dismisses without notifying
 * anyone.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.ContentClickTracker;
import unnamed.PhotoSourceListener;
import unnamed.StyleResources;
import unnamed.ViewIds2;

public class ProfilePhotoSourceDialogFragment extends TransparentDialogFragment {

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Dialog Builder
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {

        /**
         * Held by reference and handed to the fragment's field, not passed through the arguments
         * Bundle.
         */
        public PhotoSourceListener	listener;

        public Builder(int layoutResourceId) {
            super(layoutResourceId);
        }

        public Builder setListener(PhotoSourceListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public ProfilePhotoSourceDialogFragment create() {
            return newInstance(this);
        }

    }

    /**
     * The layout id goes under "CustomLayoutResourceId" in the arguments, which survive
     * recreation. The listener is set only on the instance field, so a fragment recreated by the
     * system starts with a null listener.
     */
    public static ProfilePhotoSourceDialogFragment newInstance(Builder builder) {
        Bundle args = new Bundle();
        args.putInt("CustomLayoutResourceId", builder.layoutResourceId);

        ProfilePhotoSourceDialogFragment result = new ProfilePhotoSourceDialogFragment();
        result.setArguments(args);
        result.listener = builder.listener;
        result.setCancelable(false);

        return result;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Private fields
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private PhotoSourceListener listener;

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Utils
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void sourceSelected(PhotoSourceListener.PhotoSource src) {
        // Falls back to the host activity when no listener was set, which also covers a recreated
        // fragment. If neither is available the choice is dropped, but the dialog still closes.
        PhotoSourceListener target = listener;
        if(target == null && getActivity() instanceof PhotoSourceListener) {
            target = (PhotoSourceListener) getActivity();
        }
        if(target != null) {
            target.onPhotoSourceSelected(src);
        }

        // Reached on every path, so the dialog closes whether or not anyone was notified.
        dismiss();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // View & Listener
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the wide dialog theme.
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_Wide);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((Button)view.findViewById(ViewIds2.cameraButton)	).setOnClickListener(new CameraButtonListener());
        ((Button)view.findViewById(ViewIds2.galleryButton)	).setOnClickListener(new GalleryButtonListener());
        ((Button)view.findViewById(ViewIds2.cancelButton))	.setOnClickListener(new CancelButtonListener());
    }

    /**
     * Static entry point that the button listeners use to reach the private sourceSelected on a
     * given fragment.
     */
    public static void selectSource(ProfilePhotoSourceDialogFragment frg, PhotoSourceListener.PhotoSource source) {
        frg.sourceSelected(source);
    }

    /**
     * Inner class, so onClick can reach the enclosing fragment. super.onClick runs first, so the
     * ContentClickTracker base sees the click before the dialog goes away. All three buttons share
     * one event name; the item name and params tell them apart.
     */
    public class CameraButtonListener extends ContentClickTracker {

        @Override
        public String getEventName 		(View view)	{ return "ButtonTouch_ProfilePhotoSource"; }
        @Override
        public String getItemName 		(View view)	{ return "Camera"; }
        @Override
        public Bundle getEventParams (View view)	{
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Camera");
            bundle.putString("item_category", "ProfilePhotoSource");
            return bundle;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // Reports CAMERA, and sourceSelected then closes the dialog.
            ProfilePhotoSourceDialogFragment.selectSource(ProfilePhotoSourceDialogFragment.this, PhotoSourceListener.PhotoSource.CAMERA);
        }

    }

    /**
     * Same event name as the camera button, with "Gallery" as the item.
     */
    public class GalleryButtonListener extends ContentClickTracker {

        @Override
        public String getEventName 		(View view)	{ return "ButtonTouch_ProfilePhotoSource"; }
        @Override
        public String getItemName 		(View view)	{ return "Gallery"; }
        @Override
        public Bundle getEventParams (View view)	{
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Gallery");
            bundle.putString("item_category", "ProfilePhotoSource");
            return bundle;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            ProfilePhotoSourceDialogFragment.selectSource(ProfilePhotoSourceDialogFragment.this, PhotoSourceListener.PhotoSource.GALLERY);
        }

    }

    /**
     * For this button, getItemName reports "Close" while the bundle's item_name is "Cancel".
     */
    public class CancelButtonListener extends ContentClickTracker {

        @Override
        public String getEventName 		(View view)	{ return "ButtonTouch_ProfilePhotoSource"; }
        @Override
        public String getItemName 		(View view)	{ return "Close"; }
        @Override
        public Bundle getEventParams (View view)	{
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Cancel");
            bundle.putString("item_category", "ProfilePhotoSource");
            return bundle;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // Dismisses without calling any PhotoSourceListener, so the caller gets no callback
            // when the user cancels.
            dismiss();
        }

    }

}
