/*
 * Receives the tapped button's view from a notification dialog, one callback per button.
 */
package unnamed;

import android.view.View;

/**
 * Told which button of a notification dialog was tapped; the dialog is already dismissing.
 */
public interface ButtonClickListener {
    void onPositiveButtonClick(View view);

    void onNegativeButtonClick(View view);
}
