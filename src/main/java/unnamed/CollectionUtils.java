package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class CollectionUtils {
    /**
     * The result type is always ArrayList, built by ArrayListCopier.
     */
    public static final ArrayList toArrayList(Collection collection) {
        return ArrayListCopier.copy(collection);
    }
}
