/*
 * Shows a wide consent dialog that loads a remote page in a WebView and stores the user's accept
 * or decline answer. The page request carries the app's package name as a query parameter when a
 * context is available. Each button reports its own click event, writes true or false through
 * GDPRPreferences, and closes the dialog. It also reports a screen view to the two tracker ids it
 * handles.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.StyleIds;
import unnamed.GDPRPreferences;
import unnamed.ContentClickTracker;
import unnamed.ViewIds2;

public class GDPRDialogFragment extends TransparentDialogFragment {
    private Button negativeButton;
    private Button positiveButton;
    private WebView webView;

    public static GDPRDialogFragment newInstance(final Builder builder) {
        Bundle args = new Bundle();
        args.putInt("CustomLayoutResourceId", builder.layoutResourceId);
        GDPRDialogFragment fragment = new GDPRDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean autoScreenViewEnabled() {
        return true;
    }

    /**
     * The value must match the ids handled in screenViewDataForTracker, which returns data only
     * for 1 and 16.
     */
    @Override
    public int enabledTrackersForScreenView() {
        // trackers 1 and 16
        return 17;
    }

    @Override
    public Object screenViewDataForTracker(int trackerId, @Nullable Object extraData) {
        switch (trackerId) {
            case 1:
                return "GDPR";
            case 16:
                final String name = "GDPR";
                final Bundle bundle = new Bundle();
                bundle.putString("item_name", name);
                return bundle;
        }
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleIds.WideDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(ViewIds2.webView);

        final Context ctx = getContext();
        // Without a context the base page is loaded with no package parameter.
        String url = "https://m.sports-portal.example/_tmp/gdpr.php";
        if (ctx != null) {
            url = url + "?package=" + ctx.getPackageName();
        }
        webView.loadUrl(url);

        negativeButton = view.findViewById(ViewIds2.negativeButton);
        negativeButton.setOnClickListener(new NegativeButtonClickListener());

        positiveButton = view.findViewById(ViewIds2.positiveButton);
        positiveButton.setOnClickListener(new PositiveButtonClickListener());
    }

    /**
     * Fixes the layout id at 0 and leaves create to concrete subclasses.
     */
    public abstract static class Builder
            extends BaseCustomLayoutDialogFragment.DialogFactory {
        protected Builder() {
            super(0);
        }
    }

    public class NegativeButtonClickListener extends ContentClickTracker {
        @Override
        public String getItemName(View view) {
            return "Hayır";
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_GDPRDialog";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Hayır");
            bundle.putString("item_category", "GDPRDialog");
            return bundle;
        }

        /**
         * Stores a declined answer before closing, so the choice is saved even though the dialog
         * goes away.
         */
        @Override
        public void onClick(View view) {
            super.onClick(view);
            GDPRPreferences.getInstance().setAccepted(false);
            dismiss();
        }
    }

    public class PositiveButtonClickListener extends ContentClickTracker {
        @Override
        public String getItemName(View view) {
            return "TAMAM";
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_GDPRDialog";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "TAMAM");
            bundle.putString("item_category", "GDPRDialog");
            return bundle;
        }

        /**
         * Stores an accepted answer and closes; both buttons log under the same event name and
         * differ only in item name.
         */
        @Override
        public void onClick(View view) {
            super.onClick(view);
            GDPRPreferences.getInstance().setAccepted(true);
            dismiss();
        }
    }
}
