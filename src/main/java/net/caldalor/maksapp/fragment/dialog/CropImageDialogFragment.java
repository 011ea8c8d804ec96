/*
 * Shows a full-screen dialog in which the user crops an image loaded from a Uri, then hands the
 * cropped result to a listener. CropImageBuilder collects the layout id, Uri and listener and
 * passes itself to newInstance, which puts the layout id in the arguments and the Uri and listener
 * in fields. onViewCreated binds the crop view, registers this fragment for its callbacks and
 * starts the asynchronous load. The Crop button starts an asynchronous crop whose result arrives
 * in onCropImageComplete, which reports it and dismisses. The Close button dismisses without
 * reporting anything.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.canhub.cropper.CropImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.ContentClickTracker;
import unnamed.CropImageListener;
import unnamed.StyleResources;
import unnamed.ViewIds2;

public class CropImageDialogFragment extends TransparentDialogFragment implements CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener {

    /**
     * Set only by newInstance and kept in memory, not in the arguments Bundle.
     */
    private Uri imageUriToProcess;
    private CropImageView cropImageView;
    /**
     * May be null; then a finished crop is neither reported nor closes the dialog.
     */
    private CropImageListener listener;

    public static CropImageDialogFragment newInstance(CropImageBuilder cropImageBuilder) {
        Bundle args = new Bundle();
        args.putInt("CustomLayoutResourceId", cropImageBuilder.layoutResourceId);
        CropImageDialogFragment fragment = new CropImageDialogFragment();
        fragment.setArguments(args);
        fragment.listener = cropImageBuilder.listener;
        fragment.imageUriToProcess = cropImageBuilder.imageUri;
        // With cancelable off, back presses and outside touches do not dismiss; only Close or a
        // reported crop result do.
        fragment.setCancelable(false);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_FullScreen);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cropImageView = view.findViewById(ViewIds2.cropImageView);
        // Both callbacks are registered before setImageUriAsync so that the load and later crop
        // completions reach this fragment.
        cropImageView.setOnCropImageCompleteListener(this);
        cropImageView.setOnSetImageUriCompleteListener(this);
        // This will load the bitmap asynchronously, and upon load success, set the crop view
        cropImageView.setImageUriAsync(imageUriToProcess);

        Button closeButton = view.findViewById(ViewIds2.closeButton);
        closeButton.setOnClickListener(new CropCloseClickListener());

        Button cropButton = view.findViewById(ViewIds2.cropButton);
        cropButton.setOnClickListener(new CropButtonClickListener());
    }

    @Override
    public void onSetImageUriComplete(@NonNull CropImageView cropImageView, @NonNull Uri uri, @Nullable Exception e) {

    }

    @Override
    public void onCropImageComplete(@NonNull CropImageView cropImageView, @NonNull CropImageView.CropResult cropResult) {
        if (listener != null) {
            // Forwards the result's content Uri, bitmap and error as they come; the listener has
            // to check the error itself.
            listener.onImageCropped(cropResult.getUriContent(), cropResult.getBitmap(), cropResult.getError());
            this.dismiss();
        }
    }

    private void cropImage() {
        // Encodes the crop as JPEG at quality 80 on Bitmap's 0–100 scale; the result is delivered
        // asynchronously to onCropImageComplete, not returned here.
        cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 80, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
    }

    /**
     * Fluent builder: each setter returns this, and create passes the builder to newInstance, so
     * values set after create do not reach the fragment.
     */
    public static class CropImageBuilder extends BaseCustomLayoutDialogFragment.DialogFactory {

        public Uri imageUri;
        public CropImageListener listener;

        public CropImageBuilder(int layoutResourceId) {
            super(layoutResourceId);
        }

        @Override
        public CropImageDialogFragment create() {
            return CropImageDialogFragment.newInstance(this);
        }

        public CropImageBuilder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public CropImageBuilder setListener(CropImageListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Inner class so onClick can dismiss the enclosing fragment; both buttons share the CropImage
     * category and event name and differ only in item name.
     */
    public class CropCloseClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, getItemName(view));
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "CropImage");
            return params;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_CropImage";
        }

        @Override
        public String getItemName(View view) {
            return "Close";
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            CropImageDialogFragment.this.dismiss();
        }
    }

    public class CropButtonClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, getItemName(view));
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "CropImage");
            return params;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_CropImage";
        }

        @Override
        public String getItemName(View view) {
            return "Crop";
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // Does not dismiss; the dialog closes only once onCropImageComplete reports the
            // result.
            CropImageDialogFragment.this.cropImage();
        }
    }
}
