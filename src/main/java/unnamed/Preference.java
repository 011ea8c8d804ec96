/*
 * Immutable pair of a key and a Long value, with value-based equality, hashing and a readable
 * toString. The boolean constructor stores true as 1 and false as 0.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        // key.getClass() throws NullPointerException for a null key before any field is set.
        key.getClass();
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final Long getValue() {
        return this.value;
    }

    public Preference(String key, boolean z) {
        this(key, Long.valueOf(z ? 1L : 0L));
        Objects.requireNonNull(key);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference)) {
            return false;
        }
        Preference preference = (Preference) obj;
        if (!Intrinsics.areEqual(this.key, preference.key)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, preference.value);
    }

    @Override
    public int hashCode() {
        // The hash is the key's hash times 31 plus the value's hash, using 0 for a null value;
        // equals compares the same two fields, so equal objects hash alike.
        int hashCode = this.key.hashCode() * 31;
        Long value = this.value;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
