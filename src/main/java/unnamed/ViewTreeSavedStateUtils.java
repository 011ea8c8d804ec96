/*
 * Stores a SavedStateRegistryOwner as a view tag and finds the nearest one by walking up the view
 * hierarchy from a given view.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.savedstate.SavedStateRegistryOwner;

public abstract class ViewTreeSavedStateUtils {

    public static final SavedStateRegistryOwner findViewTreeSavedStateRegistryOwner(View view) {
        view.getClass();
        while (view != null) {
            Object tag = view.getTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner);
            SavedStateRegistryOwner found = tag instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) tag : null;
            if (found != null) {
                return found;
            }
            ViewParent viewParent = view.getParent();
            // Tags of other types are skipped. The walk stops at the first parent that is not a
            // View and returns null.
            if (viewParent instanceof View) {
                view = (View) viewParent;
            } else {
                view = null;
            }
        }
        return null;
    }

    public static final void setViewTreeSavedStateRegistryOwner(View view, SavedStateRegistryOwner savedStateRegistryOwner) {
        view.getClass();
        // Setting null clears the tag on this view, so lookups from here continue to its
        // ancestors.
        view.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }
}
