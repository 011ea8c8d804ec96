/*
 * Guards the showing of a factory-built dialog. The fragment overload passes on its activity, and
 * all checks run before the factory is asked for a dialog.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

/**
 * Shows the dialog a DialogFactory builds. Nothing is shown when there is no activity, or when the
 * activity is finishing or has saved its state.
 */
public class DialogShower {

    public static void show(Fragment fragment, BaseCustomLayoutDialogFragment.DialogFactory factory) {
        // A detached fragment has no activity, which the other overload treats as nothing to show.
        show(fragment.getActivity(), factory);
    }

    public static void show(FragmentActivity activity, BaseCustomLayoutDialogFragment.DialogFactory factory) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Committing a dialog after the state is saved throws IllegalStateException, so the dialog
        // is skipped instead.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        BaseCustomLayoutDialogFragment dialog = factory.create();
        // The dialog's simple class name becomes its fragment tag.
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }
}
