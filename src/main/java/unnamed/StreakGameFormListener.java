/*
 * Lets the form's host react once the server accepts the streak game form.
 */
package unnamed;

/**
 * Told by the streak game form dialog when the server accepted the member's form.
 */
public interface StreakGameFormListener {
    void onFormSuccessSubmit();
}
