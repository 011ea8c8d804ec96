/*
 * Factory that returns a DataStore SingleProcessCoordinator for the given file path.
 */
package unnamed;

import androidx.datastore.core.SingleProcessCoordinator;

public abstract class SingleProcessCoordinators {
   public static final ProcessCoordinator create(String path) {
      return new SingleProcessCoordinator(path);
   }

}
