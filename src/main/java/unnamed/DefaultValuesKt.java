package unnamed;

public abstract class DefaultValuesKt {
    // Packed color from ARGB 0x4DFFEB3B.
    public static final long getDefaultValue() {
        // A new value is built on every call; nothing is cached.
        return ColorKt.Color(1308617531);
    }
}
