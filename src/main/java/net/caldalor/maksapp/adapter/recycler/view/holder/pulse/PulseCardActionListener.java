/*
 * Callback for a pulse card's action button, receiving the pressed ImageButton with the action
 * type and commit mode from BasePulseCardRowHolder.ActionClickListener.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder.pulse;

import android.widget.ImageButton;

public interface PulseCardActionListener {
    void onActionButtonClick(ImageButton target, BasePulseCardRowHolder.ActionClickListener.ActionType type, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode mode);
}
