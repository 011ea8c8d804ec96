/*
 * Prize wheel view that spins its wheel image so it stops inside a chosen item's slice after many
 * whole turns. Items are added in slice order with their angles and weights. A spin either names a
 * target by index or by item, or draws one at random in proportion to the weights. The rotation
 * angle is the sum of the slices before the target, plus a random point inside the target slice,
 * the clockwise offset, and 10 to 29 full turns, played as a five-second eased animation. The
 * WheelListener is told the target when the animation starts and again when it ends.
 */
package net.caldalor.maksapp.widgets.custom;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import unnamed.LayoutResIds;
import unnamed.WheelItem;
import unnamed.WheelListener;
import unnamed.ViewIds2;

public class LuckyWheel extends ConstraintLayout {

    // region Fields
    private static final int DEFAULT_MAX_NUMBER_OF_TURNS_OFFSET = 20;
    /**
     * Lower bound on whole turns per spin, passed in by spinWheelWithTarget.
     */
    private static final int DEFAULT_MIN_NUMBER_OF_TURNS = 10;
    private SpinType lastSpinType;
    private WheelItem targetItem;
    private List<WheelItem> items;
    private ImageView needle;
    private ImageView wheel;
    private WheelListener listener;
    /**
     * Extra degrees added to every spin, kept between 0 and 359 by its setter.
     */
    private int clockwiseOffsetDegree;
    // endregion

    public LuckyWheel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayoutAndGetCustomAttributes(context, attrs);
    }

    public LuckyWheel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayoutAndGetCustomAttributes(context, attrs);
    }

    //region Util
    private double convertNumberOfTurnsIntoDegree(int numberOfTurns) {
        // Equals 360 times the number of turns; for example, 12 turns give 4320 degrees.
        return Math.toDegrees(2 * Math.PI * numberOfTurns);
    }

    private void inflateLayoutAndGetCustomAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutResIds.widget_lucky_wheel, this);
        needle = findViewById(ViewIds2.needle);
        wheel = findViewById(ViewIds2.wheel);
    }

    private double randomDegreeOfTurnsBeforeStop(Integer min) {
        return convertNumberOfTurnsIntoDegree(randomNumberOfTurnsBeforeStop(min));
    }

    private int randomNumberOfTurnsBeforeStop(Integer min) {
        int minTurns = (min != null) ? min : DEFAULT_MIN_NUMBER_OF_TURNS;
        // nextInt(20) adds 0 to 19, so with the default minimum a spin makes 10 to 29 turns.
        return minTurns + new Random().nextInt(DEFAULT_MAX_NUMBER_OF_TURNS_OFFSET);
    }

    private void spinWheel(float degree, WheelItem item) {
        // A negative end angle turns the wheel counter-clockwise about its center. Each spin
        // starts from 0, so the stop position depends only on the degree modulo 360.
        Animation rotateAnimation = new RotateAnimation(0, -degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the wheel at its final angle instead of snapping back when the
        // animation ends.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The target is set before starting so onAnimationStart sees it, and it is cleared only
        // after the end callback has reported it.
        setTargetItem(item);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null)
                    listener.luckyWheelStartedToSpinWitTarget(targetItem);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null)
                    listener.luckyWheelStoppedToSpinWitTarget(targetItem);
                clearTargetItem();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        wheel.startAnimation(rotateAnimation);
    }
    //endregion

    //region Getter / Setter
    public void addItem(WheelItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void clearTargetItem() {
        this.targetItem = null;
    }

    public SpinType getLastSpinType() {
        return lastSpinType;
    }

    public void setClockwiseOffsetDegree(int clockwiseOffsetDegree) {
        // Values outside 0 to 360 exclusive are ignored, and the previous offset is kept.
        if (clockwiseOffsetDegree >= 0 && clockwiseOffsetDegree < Math.toDegrees(2 * Math.PI)) {
            this.clockwiseOffsetDegree = clockwiseOffsetDegree;
        }
    }

    public void setListener(WheelListener listener) {
        this.listener = listener;
    }

    public void setNeedleImageURI(Uri uri) {
        Glide.with(this.getContext()).load(uri).into(needle);
    }

    public void setNeedleImageURI(String uri) {
        Glide.with(this.getContext()).load(uri).into(needle);
    }

    public void setTargetItem(WheelItem targetItem) {
        this.targetItem = targetItem;
    }

    public void setWheelImageURI(Uri uri) {
        Glide.with(this.getContext()).load(uri).into(wheel);
    }

    public void setWheelImageURI(String uri) {
        Glide.with(this.getContext()).load(uri).into(wheel);
    }

    public void spinWheelWithTarget(int targetIndex, SpinType spinType) {
        // Requires items to have been added. An out-of-range index starts no spin and leaves
        // lastSpinType unchanged; only this overload records the spin type.
        if (targetIndex >= 0 && targetIndex < items.size()) {
            lastSpinType = spinType;
            spinWheelWithTarget(items.get(targetIndex), spinType);
        }
    }

    public void spinWheelWithTarget(WheelItem targetItem, SpinType spinType) {
        // Example: with slices of 90, 90 and 180 and the third as target, the first two give 180,
        // plus 90 for half the target slice, shifted by up to 80 either way. That gives 190 to 350
        // before the offset and turns are added.
        float angle = 0;
        Iterator<WheelItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            WheelItem item = iterator.next();
            if (item.equals(targetItem)) {
                double degree = item.getSliceAngle() / 2.0;
                // The random shift stays under 90% of half the slice, which keeps the stop inside
                // it. A slice under about 2.2 degrees makes the bound 0, and nextInt then throws
                // IllegalArgumentException.
                double safeZone = new Random().nextInt((int) Math.floor(0.9 * degree));
                degree += (new Random().nextBoolean() ? safeZone * -1.0 : safeZone);
                angle += degree;
                break;
            }
            // If the target is not in the list, angle ends as the sum of all slices.
            angle += item.getSliceAngle();
        }
        spinWheel((float) (angle + clockwiseOffsetDegree + randomDegreeOfTurnsBeforeStop(DEFAULT_MIN_NUMBER_OF_TURNS)), targetItem);
    }

    public void spinWheelWithWeightedRandomTarget(SpinType spinType) {
        int sumOfWeights = 0;
        for (WheelItem item : items) {
            sumOfWeights += item.getWeight();
        }
        // The draw is uniform in [0, sum); subtracting weights in list order picks the first item
        // whose running total reaches it. Example with weights 1, 3 and 6: a draw of 0.5 gives
        // index 0, while a draw of 5.2 goes to 4.2, then 1.2, and ends at index 2.
        double weight = Math.random() * sumOfWeights;
        int targetIndex = 0;
        // The loop stops before the last item, so the last item is chosen whenever no earlier one
        // matches. With an empty list, index 0 is rejected by spinWheelWithTarget.
        for (int i = 0; i < items.size() - 1; i++) {
            WheelItem item = items.get(i);
            weight -= item.getWeight();
            if (weight <= 0)
                break;
            targetIndex++;
        }
        spinWheelWithTarget(targetIndex, spinType);
    }
    //endregion

    public enum SpinType {
        /**
         * Each spin type carries a short type string, which is null for NONE.
         */
        NONE(null),
        STANDART("S"),
        REWARDED_AD("A");

        private final String typeString;

        SpinType(String typeString) {
            this.typeString = typeString;
        }

        public String getTypeString() {
            return typeString;
        }
    }
}
