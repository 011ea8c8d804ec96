/*
 * Demo screen with a five-slice lucky wheel. makeContentViewConnections registers the fragment as
 * the wheel's listener, adds the slices, and wires a button that starts a weighted random spin.
 * When the wheel stops, the stop callback shows a toast with the winning slice's label, and ad
 * zones are turned off for this screen.
 */
package net.caldalor.maksapp.fragment.front;

import android.widget.Button;
import android.widget.Toast;

import net.caldalor.maksapp.fragment.dedicated.front.FrontFragment;
import net.caldalor.maksapp.widgets.custom.LuckyWheel;

import unnamed.LayoutResIds;
import unnamed.WheelItem;
import unnamed.WheelListener;
import unnamed.ViewIds2;

public class TestLabFragment extends FrontFragment implements WheelListener {

    private LuckyWheel luckyWheel;

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_test_lab;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        // getView is assumed non-null, so this must run only after the content view exists.
        luckyWheel = getView().findViewById(ViewIds2.luckyWheel);
        luckyWheel.setListener(this);
        // A zero offset leaves the wheel's starting angle unchanged.
        luckyWheel.setClockwiseOffsetDegree(0);

        /* Add wheel items, five equal slices. */
        final double totalAngle = 360.0;
        final int sliceCount = 5;
        // 360 / 5 = 72 degrees per slice, so the five slices cover the full circle exactly.
        final double angle = totalAngle / sliceCount;

        // Slice probabilities are 50, 20, 15, 10 and 5, which sum to 100; higher-point slices get
        // smaller weights.
        final WheelItem wheelItem1 = new WheelItem.Builder("WA_PUAN_50")
                .setPoints(50)
                .setAngle(angle)
                .setProbability(50)
                .build();

        luckyWheel.addItem(wheelItem1);

        final WheelItem wheelItem2 = new WheelItem.Builder("WA_PUAN_100")
                .setPoints(100)
                .setAngle(angle)
                .setProbability(20)
                .build();

        luckyWheel.addItem(wheelItem2);

        final WheelItem wheelItem3 = new WheelItem.Builder("WA_PUAN_250")
                .setPoints(250)
                .setAngle(angle)
                .setProbability(15)
                .build();

        luckyWheel.addItem(wheelItem3);

        final WheelItem wheelItem4 = new WheelItem.Builder("WA_PUAN_500")
                .setPoints(500)
                .setAngle(angle)
                .setProbability(10)
                .build();

        luckyWheel.addItem(wheelItem4);

        final WheelItem wheelItem5 = new WheelItem.Builder("WA_PUAN_1000")
                .setPoints(1000)
                .setAngle(angle)
                .setProbability(5)
                .build();

        luckyWheel.addItem(wheelItem5);

        // The button spins the wheel to a target picked by the items' probabilities.
        final Button spinItButton = getView().findViewById(ViewIds2.spinItButton);
        // STANDART is the constant name as the wheel defines it.
        spinItButton.setOnClickListener(view -> luckyWheel.spinWheelWithWeightedRandomTarget(LuckyWheel.SpinType.STANDART));
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String zoneId) {
        return false;
    }

    @Override
    public void luckyWheelStartedToSpinWitTarget(final WheelItem targetWheelItem) {
    }

    @Override
    public void luckyWheelStoppedToSpinWitTarget(final WheelItem targetWheelItem) {
        final String offerCode = targetWheelItem.getLabel();
        // The toast text is the fixed win message, a line break, then the slice label.
        Toast.makeText(getContext(), "Kazandınız!\n" + targetWheelItem.getLabel(), Toast.LENGTH_LONG).show();
    }
}
