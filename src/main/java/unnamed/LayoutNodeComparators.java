/*
 * Holds one shared comparator for LayoutNode objects, built once in the static initializer and
 * handed out by getComparator.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import java.util.Comparator;

public abstract class LayoutNodeComparators {
   // Orders nodes by depth first, then by hash code.
   public static final Comparator depthComparator;

   static {
      depthComparator = new Comparator() {
         public int compareNodes(LayoutNode a, LayoutNode b) {
            int result = Comparisons.compare(a.getDepth$ui(), b.getDepth$ui());
            if(result != 0) {
               return result;
            } else {
               // Equal depths fall back to hash codes, so distinct nodes at one depth usually
               // differ, though a hash collision yields 0.
               result = a.hashCode();
               result = Comparisons.compare(result, b.hashCode());
               return result;
            }
         }

         @Override
         public int compare(Object first, Object second) {
            // Both arguments are cast, so values that are not LayoutNode throw ClassCastException.
            return compareNodes((LayoutNode) first, (LayoutNode) second);
         }
      };
   }

   public static final Comparator getComparator() {
      Comparator comparator = depthComparator;
      return comparator;
   }
}
