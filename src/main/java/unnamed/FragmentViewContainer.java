/*
 * Abstract base that leaves view lookup by id and the has-view check to subclasses; instantiate
 * only passes its three arguments to Fragment.instantiate and returns the result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class FragmentViewContainer {

    @Deprecated
    @NonNull
    public Fragment instantiate(@NonNull Context context, @NonNull String className,
                                @Nullable Bundle arguments) {
        return Fragment.instantiate(context, className, arguments);
    }

    public abstract View onFindViewById(int id);

    public abstract boolean onHasView();
}
