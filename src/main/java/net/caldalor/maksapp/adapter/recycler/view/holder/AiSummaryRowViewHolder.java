/*
 * Creates, binds and detaches an AI summary row, plus a separate placeholder row, through static
 * methods. onCreate inflates the row and wires its switch. onBindViewHolder reads the persisted
 * enabled flag, which defaults to true, and applies it: the content and disclaimer are shown and
 * the summary is revealed character by character. The animation lives in the holder's handler and
 * runnable. A played flag is written into ItemMap item data, so later binds and detaches show the
 * full text at once. A switch tap saves the new flag, reapplies it to the bound item and asks a
 * capable adapter to refresh the section.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.mframework.base.adapter.recycler.BaseJsonRecyclerAdapter;

import unnamed.ItemMap;
import unnamed.SettingsStore;
import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.LayoutResIds;
import androidx.core.content.ContextCompat;
import unnamed.SectionRefreshListener;
import unnamed.StringResources;
import unnamed.SwitchTouchHandler;
import unnamed.ViewClickOptions;
import unnamed.ViewIds2;

// Row showing an AI-generated summary with a switch that toggles its visibility.
// Until it has been played once, the summary is revealed with a typewriter animation.
public class AiSummaryRowViewHolder extends RecyclerView.ViewHolder {

    public static final String AI_SUMMARY_ITEM_VIEW_TYPE = "ai_summary";
    public static final String AI_SUMMARY_PLACEHOLDER_ITEM_VIEW_TYPE = "ai_summary_placeholder";
    /**
     * Settings key shared by bind, which reads it, and the click listener, which writes it.
     */
    public static final String AI_SUMMARY_ENABLED_KEY = "AiSummaryRowViewHolder_aiSummaryEnabled";
    /**
     * Keys read from or written into the item data object rather than settings.
     */
    private static final String AI_SUMMARY_TEXT_KEY = "aiSummary";
    private static final String AI_SUMMARY_TYPEWRITER_PLAYED_KEY = "aiSummaryTypewriterPlayed";
    /**
     * Delay per revealed character: a 200-character summary takes about 3.6 seconds.
     */
    private static final long AI_SUMMARY_TYPEWRITER_CHAR_INTERVAL_MS = 18L;
    /**
     * Bound to the main looper so the runnable can touch views directly.
     */
    public final Handler typewriterHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a reveal step is pending; used to cancel it on rebind or detach.
     */
    public Runnable typewriterRunnable;
    public TextView aiSummaryText;
    public TextView aiSummaryDisclaimer;
    public TextView aiSummaryStateLabel;
    public SwitchCompat aiSummaryToggleSwitch;
    public View contentContainer;

    public AiSummaryRowViewHolder(@NonNull final View itemView, final TextView aiSummaryText, final TextView aiSummaryDisclaimer, final TextView aiSummaryStateLabel,
                                  final SwitchCompat aiSummaryToggleSwitch, final View contentContainer) {

        super(itemView);

        this.aiSummaryText = aiSummaryText;

        this.aiSummaryDisclaimer = aiSummaryDisclaimer;

        this.aiSummaryStateLabel = aiSummaryStateLabel;

        this.aiSummaryToggleSwitch = aiSummaryToggleSwitch;

        this.contentContainer = contentContainer;
    }

    /**
     * The visibility and colours are updated on every call, but the disclaimer and typewriter only
     * when enabled.
     */
    private static void applyEnabledState(final AiSummaryRowViewHolder viewHolder, final Object data, final boolean enabled) {

        Context context = viewHolder.itemView.getContext();

        String appName = context.getString(StringResources.app_name);

        viewHolder.contentContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);

        if (enabled) {

            // Two formatted strings, each filled with the app name, joined by one space.
            String disclaimerText = context.getString(StringResources.recycler_row_ai_summary_open_state_disclaimer, appName) + " " + context.getString(StringResources.recycler_row_ai_summary_disclaimer, appName);

            viewHolder.aiSummaryDisclaimer.setText(disclaimerText);

            bindTypewriter(viewHolder, data);
        }

        applyToggleStateColors(viewHolder, enabled);
    }

    private static void applyToggleStateColors(final AiSummaryRowViewHolder viewHolder, final boolean enabled) {

        Context context = viewHolder.itemView.getContext();

        // One colour drives the label, the switch track and the row outline together.
        int stateColor = ContextCompat.getColor(context, enabled ? ColorResources.recycler_row_ai_summary_on_color : ColorResources.recycler_row_ai_summary_off_color);

        viewHolder.aiSummaryStateLabel.setText(enabled ? StringResources.recycler_row_ai_summary_state_on : StringResources.recycler_row_ai_summary_state_off);

        viewHolder.aiSummaryStateLabel.setTextColor(stateColor);

        // The track takes the state color; the thumb stays white.
        viewHolder.aiSummaryToggleSwitch.setTrackTintList(ColorStateList.valueOf(stateColor));

        viewHolder.aiSummaryToggleSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));

        Drawable background = viewHolder.itemView.getBackground();

        // Only a GradientDrawable background gets an outline. mutate() gives this row its own
        // drawable state, so the stroke does not spread to other rows inflated from the same
        // resource.
        if (background instanceof GradientDrawable) {

            // Outline the row with the state color.
            GradientDrawable mutableBackground = (GradientDrawable) ((GradientDrawable) background).mutate();

            // Converts 2 dp to pixels; at density 3.0 the stroke is 6 px.
            int strokeWidthPx = Math.round(context.getResources().getDisplayMetrics().density * 2.0f);

            mutableBackground.setStroke(strokeWidthPx, stateColor);
        }
    }

    /**
     * Public entry used by the click listener to reapply state after a toggle.
     */
    public static void updateEnabledState(final AiSummaryRowViewHolder viewHolder, final Object data, final boolean enabled) {

        applyEnabledState(viewHolder, data, enabled);
    }

    private static void bindTypewriter(final AiSummaryRowViewHolder viewHolder, final Object data) {

        // Cancels any pending reveal first, so a recycled holder does not keep animating another
        // item's text into this view.
        if (viewHolder.typewriterRunnable != null) {

            viewHolder.typewriterHandler.removeCallbacks(viewHolder.typewriterRunnable);

            viewHolder.typewriterRunnable = null;
        }

        String summaryText = PrinerelDataUtils.getString(AI_SUMMARY_TEXT_KEY, data);

        // A missing summary is treated as empty text.
        if (summaryText == null) {

            summaryText = "";
        }

        // Shows the full text at once if the reveal already played or touch exploration is on, and
        // records it as played.
        if (PrinerelDataUtils.getBoolean(AI_SUMMARY_TYPEWRITER_PLAYED_KEY, data) || isAccessibilityTypewriterSkipRequired(viewHolder.itemView.getContext())) {

            viewHolder.aiSummaryText.setText(summaryText);

            markTypewriterPlayed(data);

            return;
        }

        // Starts with the whole text laid out but fully transparent, so the view keeps its final
        // size and line breaks while characters appear.
        setRevealedText(viewHolder.aiSummaryText, summaryText, 0);

        final String fullSummaryText = summaryText;

        Runnable runnable = new Runnable() {

            // Count of visible characters. For "Hi", the first run shows "H" and reposts; the
            // second shows "Hi" and finishes. Empty text finishes on the first run.
            int index = 0;

            @Override
            public void run() {

                ++index;

                revealPartialText(viewHolder.aiSummaryText, fullSummaryText, index);

                if (index < fullSummaryText.length()) {

                    viewHolder.typewriterHandler.postDelayed(this, AI_SUMMARY_TYPEWRITER_CHAR_INTERVAL_MS);
                }
                else {

                    onTypewriterFinished(data);

                    // Cleared so detach sees no pending reveal.
                    viewHolder.typewriterRunnable = null;
                }
            }
        };

        viewHolder.typewriterRunnable = runnable;

        // The first character appears after one interval, not at once.
        viewHolder.typewriterHandler.postDelayed(runnable, AI_SUMMARY_TYPEWRITER_CHAR_INTERVAL_MS);
    }

    public static void onTypewriterFinished(final Object data) {

        markTypewriterPlayed(data);
    }

    /**
     * Public wrapper over setRevealedText.
     */
    public static void revealPartialText(final TextView target, final String fullText, final int visibleLength) {

        setRevealedText(target, fullText, visibleLength);
    }

    private static boolean isAccessibilityTypewriterSkipRequired(final Context context) {

        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Skips the animation only when accessibility is enabled with touch exploration, as with a
        // screen reader.
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    private static void markTypewriterPlayed(final Object data) {

        // Only ItemMap data can hold the flag; other data types replay the reveal on every bind.
        if (data instanceof ItemMap) {

            ((ItemMap) data).put(AI_SUMMARY_TYPEWRITER_PLAYED_KEY, Boolean.TRUE);
        }
    }

    /**
     * The cast expects the adapter to route only this row type here.
     */
    public static void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, Object data) {

        AiSummaryRowViewHolder aiSummaryRowViewHolder = (AiSummaryRowViewHolder) viewHolder;

        // An unset setting counts as enabled.
        boolean enabled = SettingsStore.getInstance().getBoolean(AI_SUMMARY_ENABLED_KEY, Boolean.TRUE);

        // setChecked does not fire the click listener, so binding never writes the setting back.
        aiSummaryRowViewHolder.aiSummaryToggleSwitch.setChecked(enabled);

        applyEnabledState(aiSummaryRowViewHolder, data, enabled);
    }

    public static RecyclerView.ViewHolder onCreate(final LayoutInflater layoutInflater, final ViewGroup parent) {

        View itemView = layoutInflater.inflate(LayoutResIds.recycler_row_ai_summary, parent, false);

        TextView aiSummaryText = itemView.findViewById(ViewIds2.aiSummaryText);

        TextView aiSummaryDisclaimer = itemView.findViewById(ViewIds2.aiSummaryDisclaimer);

        TextView aiSummaryStateLabel = itemView.findViewById(ViewIds2.aiSummaryStateLabel);

        SwitchCompat aiSummaryToggleSwitch = itemView.findViewById(ViewIds2.aiSummaryToggleSwitch);

        View contentContainer = itemView.findViewById(ViewIds2.contentContainer);

        AiSummaryRowViewHolder viewHolder = new AiSummaryRowViewHolder(itemView, aiSummaryText, aiSummaryDisclaimer, aiSummaryStateLabel, aiSummaryToggleSwitch, contentContainer);

        // That constructor ignores the options argument, so passing null is harmless.
        AiSummaryToggleClickListener aiSummaryToggleClickListener = new AiSummaryToggleClickListener(viewHolder, null);

        aiSummaryToggleSwitch.setOnClickListener(aiSummaryToggleClickListener);

        return viewHolder;
    }

    /**
     * Acts only when a reveal is still pending.
     */
    public static void onViewDetachedFromWindow(@NonNull final RecyclerView.ViewHolder viewHolder) {

        if (viewHolder instanceof AiSummaryRowViewHolder) {

            AiSummaryRowViewHolder aiSummaryRowViewHolder = (AiSummaryRowViewHolder) viewHolder;

            if (aiSummaryRowViewHolder.typewriterRunnable != null) {

                aiSummaryRowViewHolder.typewriterHandler.removeCallbacks(aiSummaryRowViewHolder.typewriterRunnable);

                aiSummaryRowViewHolder.typewriterRunnable = null;

                // toString() drops the transparent span, so the rest of the summary becomes
                // visible at once.
                aiSummaryRowViewHolder.aiSummaryText.setText(aiSummaryRowViewHolder.aiSummaryText.getText().toString());

                // Mark the animation as played so a later rebind does not replay it.
                int adapterPosition = aiSummaryRowViewHolder.getBindingAdapterPosition();

                RecyclerView.Adapter<?> adapter = aiSummaryRowViewHolder.getBindingAdapter();

                if (adapterPosition != RecyclerView.NO_POSITION && adapter instanceof BaseJsonRecyclerAdapter) {

                    Object data = ((BaseJsonRecyclerAdapter) adapter).getItemData(adapterPosition);

                    markTypewriterPlayed(data);
                }
            }
        }
    }

    /**
     * Text up to visibleLength shows normally and the rest is transparent. For "Hello" with 2,
     * "He" is visible and "llo" hidden; a length of 5 or more sets plain text.
     */
    private static void setRevealedText(final TextView target, final String fullText, final int visibleLength) {

        if (visibleLength >= fullText.length()) {

            target.setText(fullText);
        }
        else {

            SpannableString spannableString = new SpannableString(fullText);

            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), visibleLength, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            target.setText(spannableString);
        }
    }

    /**
     * Supplies the event name, label and bundle to SwitchTouchHandler and persists the switch
     * state on tap.
     */
    public static class AiSummaryToggleClickListener extends SwitchTouchHandler {

        public final AiSummaryRowViewHolder viewHolder;

        public AiSummaryToggleClickListener(final AiSummaryRowViewHolder viewHolder, final ViewClickOptions options) {

            this(viewHolder);
        }

        public AiSummaryToggleClickListener(final AiSummaryRowViewHolder viewHolder) {

            this.viewHolder = viewHolder;
        }

        @Override
        public Bundle getEventBundle(final View view) {

            Bundle eventParams = new Bundle();

            // A SwitchCompat toggles before its click listener runs, so isChecked gives the state
            // after the tap.
            eventParams.putString("item_name", ((SwitchCompat) view).isChecked() ? "toggle_on" : "toggle_off");

            eventParams.putString("item_category", "AISummary");

            return eventParams;
        }

        @Override
        public String getEventName(final View view) {

            return "SwitchTouch_AISummary";
        }

        @Override
        public String getEventLabel(final View view) {

            return "AISummary";
        }

        @Override
        public void onClick(final View view) {

            super.onClick(view);

            // Persist the switch state.
            boolean enabled = ((SwitchCompat) view).isChecked();

            SettingsStore.getInstance().putBoolean(AI_SUMMARY_ENABLED_KEY, enabled, 0);

            int adapterPosition = viewHolder.getBindingAdapterPosition();

            RecyclerView.Adapter<?> adapter = viewHolder.getBindingAdapter();

            // The state is reapplied only while the holder is still bound to a position in a
            // BaseJsonRecyclerAdapter.
            if (adapterPosition != RecyclerView.NO_POSITION && adapter instanceof BaseJsonRecyclerAdapter) {

                Object data = ((BaseJsonRecyclerAdapter) adapter).getItemData(adapterPosition);

                updateEnabledState(viewHolder, data, enabled);
            }

            // This runs whether or not the position check above passed.
            if (adapter instanceof SectionRefreshListener) {

                ((SectionRefreshListener) adapter).refreshAiSummarySection();
            }
        }
    }

    // Placeholder row for the AI summary while it is disabled.
    public static class AiSummaryDisabledPlaceholderViewHolder extends RecyclerView.ViewHolder {

        public AiSummaryDisabledPlaceholderViewHolder(@NonNull final View itemView) {

            super(itemView);
        }

        /**
         * The placeholder text is formatted with the app name once, when the holder is created,
         * and is not rebound afterwards.
         */
        public static RecyclerView.ViewHolder onCreatePlaceholder(final LayoutInflater layoutInflater, final ViewGroup parent) {

            View itemView = layoutInflater.inflate(LayoutResIds.recycler_row_ai_summary_disabled_placeholder, parent, false);

            TextView aiSummaryDisabledPlaceholderText = itemView.findViewById(ViewIds2.aiSummaryDisabledPlaceholderText);

            Context context = itemView.getContext();

            aiSummaryDisabledPlaceholderText.setText(context.getString(StringResources.recycler_row_ai_summary_disabled_placeholder, context.getString(StringResources.app_name)));

            AiSummaryDisabledPlaceholderViewHolder viewHolder = new AiSummaryDisabledPlaceholderViewHolder(itemView);

            return viewHolder;
        }
    }
}
