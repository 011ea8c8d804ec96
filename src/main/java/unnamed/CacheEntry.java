/*
 * Holds two byte arrays set through an abstract builder; builder() hands out an
 * AutoValue_CacheEntry.Builder, whose build() yields the entry.
 */
package unnamed;

public abstract class CacheEntry {

    public abstract static class Builder {
        /** Sets the value for {@link CacheEntry#getFirstBytes()}. */
        public abstract Builder setFirstBytes(byte[] bytes);

        /**
         * Sets the value for getSecondBytes().
         */
        public abstract Builder setSecondBytes(byte[] bytes);

        public abstract CacheEntry build();
    }

    public abstract byte[] getFirstBytes();

    public abstract byte[] getSecondBytes();

    public static Builder builder() {
        return new AutoValue_CacheEntry.Builder();
    }
}
