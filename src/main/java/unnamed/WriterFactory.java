/*
 * Builds a Writer2, or an AlternateWriter when the settings' configuration is enabled.
 */
package unnamed;

public abstract class WriterFactory {
    public static final Writer2 newWriter(WriterSettings settings, WriterConfig config, char[] chars) {
        settings.getClass();
        config.getClass();
        chars.getClass();
        return !settings.getConfiguration().isEnabled() ? new Writer2(config, chars) : new AlternateWriter(config, chars);
    }

    public static Writer2 newWriterWithDefaultCharset(WriterSettings settings, WriterConfig config, char[] mutableList, int param, Object any) {
        // If param has the 4 bit set, a pooled array from CharArrayPool is used: param 5 takes the
        // pool, while param 2 uses mutableList.
        return newWriter(settings, config, (param & 4) != 0 ? CharArrayPool.INSTANCE.take() : mutableList);
    }
}
