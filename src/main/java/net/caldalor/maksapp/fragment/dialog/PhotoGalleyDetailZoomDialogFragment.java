/*
 * Shows a full-screen dialog in the photo-gallery zoom theme that closes when the user double-taps
 * its root view. onViewCreated sends every touch on that view through a GestureDetector. The
 * detector overrides only onDoubleTap, which dismisses the dialog. The Builder is abstract and
 * gives DialogFactory a layout resource id of 0.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.StyleResources;

public class PhotoGalleyDetailZoomDialogFragment extends BaseCustomLayoutDialogFragment {

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Dialog Builder
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static abstract class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {

        /**
         * Protected, and the class is abstract, so only subclasses can use it; the layout resource
         * id is fixed at 0.
         */
        protected Builder() {
            super(0);
        }

    }

    public static PhotoGalleyDetailZoomDialogFragment newInstance(Builder builder) {
        new Bundle();
        // no instance is created; callers always get a NullPointerException
        throw null;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Private fields
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private Uri	uri;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // The dialog's look comes from this theme alone; no other window settings are changed
        // here.
        Dialog result = new Dialog(context, StyleResources.MaksApp_Theme_Diaglog_FullScreen_PhotoGalleryDetailZoom);

        return result;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // View & Listener
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onStart() {
        // Only delegates to the base class.
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                dismiss();

                // The dismissal was already requested, so returning false does not undo it.
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every event, including the down event GestureDetector
                // needs to recognise a double tap; if the down event were not claimed, the rest of
                // the gesture would not be delivered to this listener.
                return true;
            }
        });

    }

}
