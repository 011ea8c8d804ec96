/*
 * Pads the dialog's root view by the current system bar and keyboard insets so its content stays
 * clear of them.
 */
package net.caldalor.maksapp.fragment.dialog.transparent;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.caldalor.mframework.base.dialog.BaseDialogFragment;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class EmptyTransparentDialogFragment extends BaseDialogFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        ViewCompat.setOnApplyWindowInsetsListener(view, (view1, windowInsets) -> {
            // The combined type takes the larger inset on each side, so an open keyboard's bottom
            // inset replaces the navigation bar's.
            Insets insets2 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
            view.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return windowInsets;
        });
    }
}
