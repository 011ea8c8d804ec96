/*
 * Builds a finite animation spec from the old and latest content bounds.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;

public interface SpecProvider {
    FiniteAnimationSpec createSpec(ContentBounds old, ContentBounds latest);
}
