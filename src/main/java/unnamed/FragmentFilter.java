/*
 * A predicate over JsonRequestFragment instances: returning true keeps that fragment in the
 * operation.
 */
package unnamed;

import net.caldalor.maksapp.fragment.transparent.JsonRequestFragment;

/**
 * Chooses which fragments of a tab layout take part in an operation.
 */
public interface FragmentFilter {

    boolean accept(JsonRequestFragment fragment);
}
