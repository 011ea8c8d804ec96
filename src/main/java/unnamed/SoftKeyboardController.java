package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class SoftKeyboardController {
    public final SoftwareKeyboardHost host;
    /**
     * Holds the current session or null. startInput replaces it and stopInput clears it.
     */
    public final AtomicReference<KeyboardInputSession> activeSession;

    public SoftKeyboardController(SoftwareKeyboardHost host) {
        this.host = host;
        this.activeSession = new AtomicReference<>(null);
    }

    public final KeyboardInputSession getActiveSession() {
        return (KeyboardInputSession) activeSession.get();
    }

    /**
     * Asks the host to hide the software keyboard.
     */
    public final void hideKeyboard() {
        host.hideSoftwareKeyboard();
    }

    /**
     * Asks the host to show the software keyboard, but only while an input session is active.
     */
    public final void showKeyboardIfActive() {
        if (getActiveSession() != null) {
            host.showSoftwareKeyboard();
        }
    }

    /**
     * Starts input on the host and makes a new session the active one, replacing any previous
     * session.
     */
    public final void startInput() {
        host.startInput();
        // The host starts input before the session is stored, so getActiveSession returns null
        // until host.startInput has returned.
        KeyboardInputSession session = new KeyboardInputSession(this, host);
        activeSession.set(session);
    }

    /**
     * Clears the active session and stops input on the host.
     */
    public final void stopInput() {
        // Cleared before the host stops, so showKeyboardIfActive does nothing once stopping has
        // begun.
        activeSession.set(null);
        host.stopInput();
    }
}
