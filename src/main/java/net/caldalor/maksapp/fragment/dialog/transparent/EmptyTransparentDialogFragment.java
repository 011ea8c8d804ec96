package net.caldalor.maksapp.fragment.dialog.transparent;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.caldalor.mframework.base.dialog.BaseDialogFragment;

import unnamed.InsetValues;
import unnamed.ViewInsetsHelper;
import unnamed.WindowInsetsWrapper;

/**
 * Dialog base that pads its root view so content stays clear of the system bars and keyboard.
 */
public class EmptyTransparentDialogFragment extends BaseDialogFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        ViewInsetsHelper.setOnApplyInsetsListener(view, (view1, windowInsets) -> {
            // System bars and IME insets are combined, so the bottom padding grows to the keyboard
            // height while it is open.
            InsetValues insets2 = windowInsets.getInsets(WindowInsetsWrapper.DefaultConstantsRef.getTypeSystemBars() | WindowInsetsWrapper.DefaultConstantsRef.getTypeIme());
            view.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom);
            // Insets are returned unconsumed so child views still receive them.
            return windowInsets;
        });
    }
}
