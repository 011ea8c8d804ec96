/*
 * Abstract class with a stateless companion. Its static MutableScatterSet accessor throws a
 * NullPointerException, through throw null, on every call and never returns.
 */
package unnamed;

import androidx.collection.MutableScatterSet;

public abstract class ScatterSetSaver implements androidx.compose.runtime.saveable.a {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    public static final MutableScatterSet access$asMutableScatterSet(ScatterSetSaver scatterSetSaver) {
        throw null;
    }
}
