/*
 * Implements a snap approach by running a decay animation from the given offset and velocity with
 * the stored decay spec. approach unboxes its Object arguments through Number and calls
 * flingToSnap, which returns either the coroutine suspension marker or the finished
 * AnimationOutcome.
 */
package unnamed;

public final class SnapFlingBehavior implements SnapApproach {
    public final DecaySpec animationSpec;

    public SnapFlingBehavior(DecaySpec animationSpec) {
        this.animationSpec = animationSpec;
    }

    @Override public Object approach(ScrollingScope scope, Object offset, Object velocity, ObjectFunction onStep, SuspendContinuation continuation) {
        return flingToSnap(scope, ((Number) offset).floatValue(), ((Number) velocity).floatValue(), onStep, continuation);
    }

    // Decays from a fresh animation state that starts at 0 with the given velocity.
    public Object flingToSnap(ScrollingScope scope, final float offset, float velocity, final ObjectFunction onStep, SuspendContinuation continuation) {
        Object result = androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt.animateDecay(scope, offset, AnimationStates.createWithDefaults(0.0f, velocity, 0L, 0L, false, 28, null), this.animationSpec, onStep, continuation);
        // The marker must pass through unchanged so the caller suspends; any other result is cast,
        // and a result that is not an AnimationOutcome would throw ClassCastException.
        return result == CoroutineIntrinsics.suspendedMarker() ? result : (AnimationOutcome) result;
    }
}
