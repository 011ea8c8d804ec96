// Stand-in for the StepView widget (com.shuhart.stepview), which no registry here serves: a row of
// numbered steps, the ones up to the current step marked, the last one done when asked. Only the
// members the app calls.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {

    private final State state = new State();
    private int stepCount = 0;
    private int circleColor = 0xFF888888;
    private int textColor = 0xFFFFFFFF;
    private int currentStep = 0;
    private boolean done;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context, AttributeSet attrs) {
        // Only View gets attrs here, so step and color settings given in XML are ignored; the
        // library's StepView reads them.
        super(context, attrs);
    }

    public int getStepCount() {
        return stepCount;
    }

    public State getState() {
        return state;
    }

    /** Makes the given step (0 based) the current one. */
    public void go(int step, boolean animate) {
        // The animate flag is ignored in this stub, which jumps to the step at once; the library's
        // StepView animates the change when the flag is true.
        currentStep = Math.max(0, Math.min(step, stepCount - 1));
        invalidate();
    }

    /** Marks the current step done. */
    public void done(boolean done) {
        this.done = done;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepCount == 0) {
            return;
        }
        float width = getWidth() / (float) stepCount;
        float radius = Math.min(width, getHeight()) / 3f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius);
        for (int i = 0; i < stepCount; i++) {
            boolean reached = i < currentStep || (i == currentStep && done);
            paint.setColor(circleColor);
            paint.setAlpha(reached || i == currentStep ? 255 : 96);
            canvas.drawCircle(width * i + width / 2, getHeight() / 2f, radius, paint);
            paint.setColor(textColor);
            canvas.drawText(reached ? "✓" : String.valueOf(i + 1), width * i + width / 2, getHeight() / 2f + radius / 3, paint);
        }
    }

    /** The look of the view, set by its setters and applied by commit(). */
    public class State {
        private int steps = stepCount;
        private int selectedCircleColor = circleColor;
        private int selectedTextColor = textColor;

        public State stepsNumber(int steps) {
            this.steps = steps;
            return this;
        }

        public State selectedCircleColor(int color) {
            selectedCircleColor = color;
            return this;
        }

        public State selectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public void commit() {
            stepCount = steps;
            circleColor = selectedCircleColor;
            textColor = selectedTextColor;
            currentStep = Math.min(currentStep, Math.max(0, stepCount - 1));
            invalidate();
        }
    }
}
