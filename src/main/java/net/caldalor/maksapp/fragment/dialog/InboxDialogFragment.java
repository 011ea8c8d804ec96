/*
 * Shows a full-screen dialog with a vertical list and a close button. The builder passes only the
 * layout id through the arguments bundle, so nothing else needs restoring. The close button
 * reports its click event and then dismisses the dialog.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.StyleResources;
import unnamed.ContentClickTracker;
import unnamed.ViewIds2;

public class InboxDialogFragment extends TransparentDialogFragment {
    private RecyclerView recyclerView;

    public static InboxDialogFragment newInstance(final Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putInt("CustomLayoutResourceId", builder.layoutResourceId);
        InboxDialogFragment fragment = new InboxDialogFragment();
        fragment.setArguments(bundle);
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

        recyclerView = view.findViewById(ViewIds2.recyclerView);
        // Only a vertical LinearLayoutManager is attached here; no adapter is set in this class.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Button closeButton = view.findViewById(ViewIds2.closeButton);
        closeButton.setOnClickListener(new CloseButtonClickListener());
    }

    /**
     * Carries just the layout resource id, and create hands it to newInstance.
     */
    public static class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {
        public Builder(int customLayoutResourceId) {
            super(customLayoutResourceId);
        }

        @Override
        public InboxDialogFragment create() {
            return InboxDialogFragment.newInstance(this);
        }
    }

    /**
     * Reports the close click with the event name and category shown below, then dismisses the
     * dialog.
     */
    public class CloseButtonClickListener extends ContentClickTracker {
        @Override
        public String getItemName(View view) {
            return "Close";
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_Settings";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Close");
            bundle.putString("item_category", "Settings");
            return bundle;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            dismiss();
        }
    }

}
