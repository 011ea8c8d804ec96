/*
 * Two callbacks bracketing a spin, each passed the item the spin lands on as target.
 */
package unnamed;

/**
 * Told by a LuckyWheel when a spin starts and when it stops, with the item the spin lands on.
 */
public interface WheelListener {

    void luckyWheelStartedToSpinWitTarget(WheelItem target);

    void luckyWheelStoppedToSpinWitTarget(WheelItem target);
}
