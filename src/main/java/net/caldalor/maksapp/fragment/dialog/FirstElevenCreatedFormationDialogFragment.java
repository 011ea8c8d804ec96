/*
 * Shows a wide, non-cancelable dialog that displays a generated formation image from a URL and
 * offers Cancel, Share and Save to gallery. FormationBuilder supplies the layout id, the listener
 * and the image URL, and newInstance copies them into the arguments and fields. onViewCreated
 * binds the image view and buttons, and onStart, which runs after it, loads the URL into the image
 * with Glide. Cancel and Share call the listener's restartFormation before closing, Share also
 * asking it to share the URL. Save downloads the image with Volley, inserts it into the device's
 * image store, and shows a notice reporting success or failure while this dialog stays open.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;


import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.ButtonClickListener;
import unnamed.ContentClickTracker;
import unnamed.CreatedFormationListener;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import unnamed.RequestQueue;
import unnamed.StyleResources;
import unnamed.ViewIds2;

public class FirstElevenCreatedFormationDialogFragment extends TransparentDialogFragment {

    /**
     * Set only by newInstance; when null or empty, the Save button does nothing beyond tracking.
     */
    private String createdFormationImageUrl;
    private ImageView createdFormation;
    /**
     * Set from the builder; when null, each button skips its listener calls.
     */
    private CreatedFormationListener listener;


    public static FirstElevenCreatedFormationDialogFragment newInstance(FormationBuilder builder) {
        Bundle args = new Bundle();
        // Only the layout id goes into the arguments Bundle; the URL and listener are plain field
        // assignments.
        args.putInt("CustomLayoutResourceId", builder.layoutResourceId);
        FirstElevenCreatedFormationDialogFragment fragment = new FirstElevenCreatedFormationDialogFragment();
        fragment.setArguments(args);
        fragment.createdFormationImageUrl = builder.imageUrl;
        fragment.setCancelable(false);
        fragment.listener = builder.listener;
        return fragment;
    }

    /**
     * A fragment that the system recreates lacks the image Url and listener fields, so it closes.
     */
    @Override
    public boolean closesWhenRecreated() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_Wide);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so Glide is asked for the image again whenever the fragment
        // restarts; createdFormation is already bound because onViewCreated precedes onStart.
        Glide.with(this.getContext()).load(createdFormationImageUrl).into(createdFormation);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createdFormation = view.findViewById(ViewIds2.createdFormation);

        ImageButton cancelButton = view.findViewById(ViewIds2.negativeButton);
        cancelButton.setOnClickListener(new CancelClickListener());

        Button shareButton = view.findViewById(ViewIds2.shareButton);
        shareButton.setOnClickListener(new ShareClickListener());

        Button saveButton = view.findViewById(ViewIds2.saveButton);
        saveButton.setOnClickListener(new SaveClickListener());
    }

    public class ShareClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, getItemName(view));
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "FirstElevenCreatedFormationDialogFragment");
            return params;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_FirstElevenCreatedFormationDialogFragment";
        }

        @Override
        public String getItemName(View view) {
            return "Share";
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // With a null listener the click is only tracked and the dialog stays open.
            if (listener != null) {
                // restartFormation is called before shareCreatedFormationUrl, and the dialog is
                // dismissed only after both return.
                listener.restartFormation();
                listener.shareCreatedFormationUrl();
                FirstElevenCreatedFormationDialogFragment.this.dismiss();
            }
        }
    }

    public class SaveClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, getItemName(view));
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "FirstElevenCreatedFormationDialogFragment");
            return params;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_FirstElevenCreatedFormationDialogFragment";
        }

        @Override
        public String getItemName(View view) {
            return "SaveToGallery";
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            // Download the image, then save it to the gallery
            if (createdFormationImageUrl != null && !createdFormationImageUrl.isEmpty()) {
                ContentResolver localContentResolver = requireContext().getContentResolver();
                if (localContentResolver != null) {

                    // Zero max width and height tell Volley's ImageRequest not to downscale the
                    // bitmap; the listeners below run when the download finishes, after onClick
                    // has returned.
                    ImageRequest request = new ImageRequest(
                            createdFormationImageUrl,
                            new com.android.volley.Response.Listener<Bitmap>() {
                                @Override
                                public void onResponse(Bitmap response) {
                                    // insertImage stores the bitmap with title Tile and
                                    // description Desc and returns the new image's URL string, or
                                    // null when the insert fails.
                                    String savedImageUrl = MediaStore.Images.Media.insertImage(
                                            localContentResolver,
                                            response,
                                            "Tile",
                                            "Desc"
                                    );
                                    // The formation is restarted only after a successful insert
                                    // with a listener present; a failed insert leaves it as it
                                    // was.
                                    if (savedImageUrl != null && listener != null) {
                                        listener.restartFormation();
                                    }

                                    NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                                    // Title and message are chosen by the same null check, so the
                                    // notice always matches whether the insert succeeded; its
                                    // button callbacks are empty and it only informs.
                                    builder.setNotificationIconDrawable(DrawableResources.ic_alert)
                                            .setTitleText(savedImageUrl != null ? "Bilgilendirme" : "Hata")
                                            .setMessageText(savedImageUrl != null ? "Kadro g\u00f6rseli ba\u015far\u0131l\u0131 bir \u015fekilde galerinize kaydedildi..." : "Kadro g\u00f6rseli galerinize kaydedilirken bir hata olu\u015ftu. L\u00fctfen gerekli izinlerinizi kontrol edip, daha sonra tekrar deneyiniz.")
                                            .setListener(new ButtonClickListener() {
                                                @Override
                                                public void onPositiveButtonClick(View view) {
                                                }

                                                @Override
                                                public void onNegativeButtonClick(View view) {
                                                }
                                            })
                                            .setPositiveButtonText("Tamam");

                                    // This dialog is not dismissed after saving, so the user can
                                    // still share or cancel.
                                    DialogShower.show(getActivity(), builder);
                                }
                            },
                            0,
                            0,
                            ImageView.ScaleType.CENTER,
                            null,
                            new com.android.volley.Response.ErrorListener() {
                                // A download error is ignored: no notice is shown and the
                                // formation is not restarted.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            }
                    );
                    // Queued on the shared instance from RequestQueue.getInstance; nothing further
                    // happens until the response listener runs.
                    RequestQueue.getInstance().add(request);
                }
            }
        }
    }

    public class CancelClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, getItemName(view));
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "FirstElevenCreatedFormationDialogFragment");
            return params;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_FirstElevenCreatedFormationDialogFragment";
        }

        @Override
        public String getItemName(View view) {
            return "Cancel";
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // Unlike Share, Cancel dismisses even without a listener; restartFormation is called
            // only when one is present.
            if (listener != null) {
                listener.restartFormation();
            }
            FirstElevenCreatedFormationDialogFragment.this.dismiss();
        }
    }

    /**
     * The listener is required at construction, while the image URL is set fluently; create passes
     * the builder to newInstance, which copies its current values.
     */
    public static class FormationBuilder extends BaseCustomLayoutDialogFragment.DialogFactory {

        public CreatedFormationListener listener;
        public String imageUrl;

        public FormationBuilder(int layoutResourceId, CreatedFormationListener listener) {
            super(layoutResourceId);
            this.listener = listener;
        }

        @Override
        public FirstElevenCreatedFormationDialogFragment create() {
            return FirstElevenCreatedFormationDialogFragment.newInstance(this);
        }

        public FormationBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
    }
}
