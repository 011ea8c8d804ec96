/*
 * Caches the views of a streak game info row so binding code elsewhere can set them without
 * repeated lookups: title and subtitle text, a StepView, a step arrow image and a prize image. It
 * has no logic of its own.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuhart.stepview.StepView;

public class StreakGameInfoRowHolder extends RecyclerView.ViewHolder {

    /**
     * Kept public, like the views, so binding code can read the context straight from the holder.
     */
    public Context context;

    public StepView stepView;

    public TextView titleTextView;
    public TextView subtitleTextView;
    public ImageView stepViewArrowImageView;
    public ImageView prizeImageView;

    public StreakGameInfoRowHolder(@NonNull View itemView, Context context, TextView titleTextView, TextView subtitleTextView, com.shuhart.stepview.StepView stepView, ImageView stepViewArrowImageView, ImageView prizeImageView) {
        super(itemView);
        this.context = context;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.stepView = stepView;
        this.stepViewArrowImageView = stepViewArrowImageView;
        this.prizeImageView = prizeImageView;
    }
}
