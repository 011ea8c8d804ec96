/*
 * Declares accessors for an insets listener and the listener collections kept alongside it.
 */
package unnamed;

import androidx.collection.MutableObjectList;
import androidx.compose.ui.layout.InsetsListener;

import java.util.List;

public interface InsetsProvider {
  MutableObjectList getListenerList();

  InsetsListener getInsetsListener();

  List getListeners();
}
