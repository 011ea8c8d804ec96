/*
 * Drives a progress bar as a timed fill. The constructor builds one animator that runs the bar's
 * progress linearly to its maximum in five seconds, and a listener records whether a run has ever
 * started or finished. startVisualizer checks those flags so that it can play only once when
 * asked. resetVisualizer clears the flags and empties the bar, so the next start plays again.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.CompetitionEventVisualizerListener;

public class EventVisualizerViewHolder extends RecyclerView.ViewHolder implements CompetitionEventVisualizerListener {


    ObjectAnimator eventVisualizerAnimator;
    Animator.AnimatorListener animatorListener;
    public ProgressBar eventVisualizer;
    boolean eventVisualizerAnimatorIsEverStarted = false;
    boolean eventVisualizerAnimatorIsEverFinished = false;


    public EventVisualizerViewHolder(@NonNull View itemView, ProgressBar eventVisualizer) {
        super(itemView);
        this.eventVisualizer = eventVisualizer;

        initializeEventVisualizerAnimator();
    }

    private void initializeEventVisualizerAnimator() {
        // The start value is the bar's progress when the holder is built, and it is fixed in the
        // animator, so a later clearVisualizer does not change where a run begins.
        eventVisualizerAnimator = ObjectAnimator.ofInt(eventVisualizer, "progress", eventVisualizer.getProgress(), eventVisualizer.getMax());
        eventVisualizerAnimator.setDuration(5000);
        // When this animator starts, it cancels any other object animator running on the same
        // bar's progress.
        eventVisualizerAnimator.setAutoCancel(true);
        eventVisualizerAnimator.setInterpolator(new LinearInterpolator());

        if (animatorListener == null) {
            animatorListener = new VisualizerAnimatorListener();
            eventVisualizerAnimator.addListener(animatorListener);
        }

    }

    public void clearVisualizer() {
        eventVisualizer.setProgress(0);
    }

    public boolean isVisualizerTriggeredBefore() {
        return eventVisualizerAnimatorIsEverStarted || eventVisualizerAnimatorIsEverFinished;
    }

    @Override
    public void resetVisualizer() {
        eventVisualizerAnimatorIsEverStarted = false;
        eventVisualizerAnimatorIsEverFinished = false;
        clearVisualizer();
    }

    /**
     * With onlyFirst true, a start is skipped once any run has begun or ended. Otherwise the bar
     * is emptied and the animation replays.
     */
    public void startVisualizer(boolean onlyFirst) {
        if (onlyFirst && isVisualizerTriggeredBefore()) {
            return;
        }

        clearVisualizer();
        eventVisualizerAnimator.start();
    }

    public class VisualizerAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {
            eventVisualizerAnimatorIsEverStarted = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            eventVisualizerAnimatorIsEverFinished = true;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

}
