/*
 * Thin static wrappers over Compose state: updateState and assignState write a media3 value into a
 * MutableState, while currentState and readState return a StateHolder's value cast to
 * PlayerState2.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public abstract class ComposeStateUtils {

    public static final void updateState(MutableState state, androidx.media3.common.f value) {
        assignState(state, value);
    }

    public static final PlayerState2 currentState(StateHolder holder) {
        return readState(holder);
    }

    public static final void assignState( MutableState state, androidx.media3.common.f value) {
        state.setValue(value);
    }

    public static final PlayerState2 readState(final StateHolder holder) {
        // The cast throws ClassCastException if the holder's value is not a PlayerState2.
        return (PlayerState2)holder.getValue();
    }
}
