/*
 * Callback interface whose single method is handed a Context.
 */
package unnamed;

import android.content.Context;

public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
