/*
 * Shows a non-cancelable progress dialog over a dimmed background, with a bundled loading drawable
 * in its image view. newInstance stores the builder's layout id in the arguments. onViewCreated
 * finds the image view, builds an android.resource URI for the drawable from its package, type and
 * entry names, and has Glide load that URI into the view.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.DrawableResources;
import unnamed.StyleResources;
import unnamed.ViewIds2;

public class ProgressDialogFragment extends BaseCustomLayoutDialogFragment {

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Dialog Builder
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {

        public Builder(int layoutResourceId) {
            super(layoutResourceId);
        }

        @Override
        public ProgressDialogFragment create() {
            return newInstance(this);
        }

    }

    /**
     * The back button and outside touches cannot dismiss this dialog, so the code that shows it
     * must dismiss it when the work finishes.
     */
    public static ProgressDialogFragment newInstance(Builder builder) {
        Bundle args = new Bundle();
        args.putInt("CustomLayoutResourceId", builder.layoutResourceId);

        ProgressDialogFragment result = new ProgressDialogFragment();
        result.setArguments(args);
        result.setCancelable(false);

        return result;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Private fields
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private ImageView thumb;

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // View & Listener
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_Transparent_DimmedBackground);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The id name is used as the layout gives it; the view is treated as an ImageView.
        thumb = view.findViewById(ViewIds2.prizesImageSimpleDrawee);

        Resources r = getResources();
        Uri animationUri =
                new Uri.Builder()
                        .scheme					("android.resource")
                        .authority				(r.getResourcePackageName	(DrawableResources.sporx_loading_2))
                        .appendPath				(r.getResourceTypeName		(DrawableResources.sporx_loading_2))
                        .appendPath				(r.getResourceEntryName		(DrawableResources.sporx_loading_2))
                        .build					();

        // The Glide request is bound to this fragment's context, and the loaded image replaces
        // whatever the layout put in the view.
        Glide
            .with(getContext())
            .load(animationUri)
            .into(thumb);
    }

}
