/*
 * Holds one shared instance and a default size constant of 8.
 */
package unnamed;

public final class BufferDefaults {
    public static final BufferDefaults INSTANCE = new BufferDefaults();
    public static final int DEFAULT_SIZE = 8;
}
