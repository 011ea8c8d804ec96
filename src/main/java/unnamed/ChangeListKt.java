/*
 * Casts the given Changes to ChangeList when it is one; any other value, including null, takes the
 * inconsistent-composition path ending in Unreachable.reached.
 */
package unnamed;

import androidx.compose.runtime.Changes;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList;

public abstract class ChangeListKt {
   public static final ChangeList asChangeList(Changes changes) {
      Object list;
      if (changes instanceof ChangeList) {
         list = (ChangeList)changes;
      } else {
         list = null;
      }

      if (list == null) {
         ComposerKt.c("Inconsistent composition");
         Unreachable.reached();
      }

      return (ChangeList)list;
   }
}
