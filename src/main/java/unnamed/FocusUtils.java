/*
 * Asks the node's owner's focus owner to schedule a focus invalidation for that node.
 */
package unnamed;

import androidx.compose.ui.focus.FocusTargetNode;

public abstract class FocusUtils {

    public static final void scheduleFocusInvalidation(FocusTargetNode node) {
        ComposeNodeUtils.requireOwner(node).getFocusOwner().scheduleInvalidation(node);
    }
}
