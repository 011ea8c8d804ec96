/*
 * Shows a dialog with an optional icon, title, message and up to two buttons, built through
 * Builder. newInstance stores every text and the icon id in the fragment arguments, so they
 * survive recreation, while the listener lives only in a field. onViewCreated reads the arguments
 * back, fills whichever views the custom layout has, and sizes the buttons to share one row. A
 * button click dismisses the dialog and then notifies the listener, if one is set.
 */
package net.caldalor.mframework.manager.dialog.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.ViewIds2;
import unnamed.StyleIds;
import unnamed.ButtonClickListener;

public class NotificationDialogFragment extends BaseCustomLayoutDialogFragment {
    private TextView title;
    private Button positiveButton;
    private Button negativeButton;
    private TextView message;
    private ImageView notificationIcon;
    /**
     * Set only by newInstance; null after the system recreates the fragment.
     */
    private ButtonClickListener listener;

    public static final String TITLE_TEXT_KEY = "TitleText";
    public static final String MESSAGE_TEXT_KEY = "MessageText";
    public static final String POSITIVE_BUTTON_TEXT_KEY = "PositiveButtonText";
    public static final String NEGATIVE_BUTTON_TEXT_KEY = "NegativeButtonText";
    public static final String NOTIFICATION_ICON_DRAWABLE_ID_KEY = "NotificationIconDrawable";
    /**
     * Records whether the builder had a listener, which closesWhenRecreated reads.
     */
    public static final String HAS_LISTENER_KEY = "HasListener";

    /**
     * The listener is kept only in a field, not in the arguments; the arguments tell only whether
     * there was one. An instance created any other way has no listener, and its buttons only
     * dismiss.
     */
    public static NotificationDialogFragment newInstance(Builder builder) {
        Bundle args = new Bundle();
        args.putInt(CUSTOM_LAYOUT_RESOURCE_ID_KEY, builder.layoutResourceId);
        // The icon id is stored even when never set, in which case the Builder's int default of 0
        // is stored.
        args.putInt(NOTIFICATION_ICON_DRAWABLE_ID_KEY, builder.notificationIconDrawableId);
        args.putString(TITLE_TEXT_KEY, builder.titleText);
        args.putString(MESSAGE_TEXT_KEY, builder.messageText);
        args.putString(POSITIVE_BUTTON_TEXT_KEY, builder.positiveButtonText);
        args.putString(NEGATIVE_BUTTON_TEXT_KEY, builder.negativeButtonText);
        args.putBoolean(HAS_LISTENER_KEY, builder.listener != null);
        NotificationDialogFragment dialogFragment = new NotificationDialogFragment();
        dialogFragment.listener = builder.listener;
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * A fragment that the system recreates has lost the listener it had, so it closes rather than
     * take a choice that nobody hears.
     */
    @Override
    public boolean closesWhenRecreated() {
        return getArguments() != null && getArguments().getBoolean(HAS_LISTENER_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleIds.WideDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each view is looked up in the custom layout and filled only if both the view and its
        // text exist, so a layout may leave any of them out.
        notificationIcon = view.findViewById(ViewIds2.notificationIcon);
        // Integer.MIN_VALUE counts as no icon; any other id, 0 included, is passed to
        // setImageResource.
        int iconDrawableId = getIntFromArguments(NOTIFICATION_ICON_DRAWABLE_ID_KEY);
        if (iconDrawableId != Integer.MIN_VALUE && notificationIcon != null) {
            notificationIcon.setImageResource(iconDrawableId);
        }

        title = view.findViewById(ViewIds2.titleTextView);
        String titleText = getStringFromArguments(TITLE_TEXT_KEY);
        if (titleText != null && title != null) {
            title.setText(titleText);
        }

        message = view.findViewById(ViewIds2.messageTextView);
        String messageText = getStringFromArguments(MESSAGE_TEXT_KEY);
        if (messageText != null && message != null) {
            message.setText(messageText);
        }

        positiveButton = view.findViewById(ViewIds2.positiveButton);
        String positiveButtonText = getStringFromArguments(POSITIVE_BUTTON_TEXT_KEY);
        // A button gets its click handler only when its text was given; without text it keeps what
        // the layout set.
        if (positiveButtonText != null && positiveButton != null) {
            positiveButton.setText(positiveButtonText);
            positiveButton.setOnClickListener(new PositiveClickListener());
        }

        negativeButton = view.findViewById(ViewIds2.negativeButton);
        String negativeButtonText = getStringFromArguments(NEGATIVE_BUTTON_TEXT_KEY);
        if (negativeButtonText != null && negativeButton != null) {
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(new NegativeClickListener());
        }

        // Example of the sharing rule: with both texts each button gets width 0 and weight 1, so
        // each takes half the row; with one text that button gets weight 2 and the other is
        // hidden; with neither, the layout's own sizes stay. Height is the theme's action bar
        // height. A button used here must exist in the layout, as it is used without a null check.
        if (positiveButtonText != null && negativeButtonText != null) {
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(0, getActionBarHeight(), 1);
            positiveButton.setLayoutParams(layoutParams);
            negativeButton.setLayoutParams(layoutParams);
        } else if (positiveButtonText != null) {
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(0, getActionBarHeight(), 2);
            positiveButton.setLayoutParams(layoutParams);
            negativeButton.setVisibility(View.GONE);
        } else if (negativeButtonText != null) {
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(0, getActionBarHeight(), 2);
            negativeButton.setLayoutParams(layoutParams);
            positiveButton.setVisibility(View.GONE);
        }
    }

    private int getActionBarHeight() {
        // Integer.MIN_VALUE is returned when the theme has no actionBarSize attribute.
        int actionBarHeight = Integer.MIN_VALUE;
        TypedValue tv = new TypedValue();
        // Needs the fragment to be attached, since it reads the activity's theme; the resolved
        // dimension is converted to whole pixels for the current display.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    /**
     * Collects texts, icon id and listener, while the layout id goes to DialogFactory. Unset texts
     * stay null and their views are not filled.
     */
    public static class Builder extends DialogFactory {
        public String titleText;
        public String messageText;
        public String positiveButtonText;
        public String negativeButtonText;
        public int notificationIconDrawableId;
        public ButtonClickListener listener;

        public Builder(int layoutResourceId) {
            super(layoutResourceId);
        }

        @Override
        public NotificationDialogFragment create() {
            // Each call makes a new fragment from the builder's current values.
            return newInstance(this);
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setMessageText(String messageText) {
            this.messageText = messageText;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setNotificationIconDrawable(int notificationIconDrawableId) {
            this.notificationIconDrawableId = notificationIconDrawableId;
            return this;
        }
    }

    private class PositiveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Dismisses before notifying, so the listener runs after the dialog has been asked to
            // close; with no listener the click only dismisses.
            dismiss();
            if (listener != null) {
                listener.onPositiveButtonClick(view);
            }
        }
    }

    private class NegativeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Same order as the positive button, calling onNegativeButtonClick instead.
            dismiss();
            if (listener != null) {
                listener.onNegativeButtonClick(view);
            }

        }
    }
}
