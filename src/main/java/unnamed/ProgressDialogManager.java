/*
 * Keeps one app-wide manager that shows or dismisses the progress dialog fragment when an activity
 * resumes, based on that activity's flags. getInstance returns null until register runs, and a
 * later register replaces the factory. Each resume finds any dialog already shown by a fixed
 * fragment tag.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.caldalor.maksapp.activity.base.BaseProgressActivity;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

/**
 * Shows and dismisses the app's progress dialog. The dialog is registered once by the Application;
 * an activity asks for it with its show/dismiss flags, which are acted on when it resumes.
 */
public class ProgressDialogManager {

    /**
     * The fragment tag that lets a later resume find a dialog shown earlier, including one the
     * fragment manager restored after recreation.
     */
    private static final String PROGRESS_DIALOG_TAG = "ProgressDialogManager";

    private static ProgressDialogManager instance;

    private final BaseCustomLayoutDialogFragment.DialogFactory dialogFactory;

    private ProgressDialogManager(BaseCustomLayoutDialogFragment.DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    public static void register(BaseCustomLayoutDialogFragment.DialogFactory dialogFactory) {
        instance = new ProgressDialogManager(dialogFactory);
    }

    public static ProgressDialogManager getInstance() {
        return instance;
    }

    public void onActivityResumed(BaseProgressActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment shownDialog = fragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG);
        // Dismissing wins when both flags are set. dismissAllowingStateLoss does not throw when
        // the activity has already saved its state.
        if (activity.shouldDismissProgressDialog()) {
            if (shownDialog instanceof BaseCustomLayoutDialogFragment) {
                ((BaseCustomLayoutDialogFragment) shownDialog).dismissAllowingStateLoss();
            }
        } else if (activity.shouldShowProgressDialog() && shownDialog == null) {
            // The dialog is shown only when no fragment holds the tag, so repeated resumes never
            // stack a second dialog.
            dialogFactory.create().show(fragmentManager, PROGRESS_DIALOG_TAG);
        }
    }
}
