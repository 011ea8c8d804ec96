/*
 * Entry holding a string read from all remaining bytes of the source, reporting a fixed type code.
 */
package unnamed;

public final class StringValue implements TypedEntry {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    public static StringValue of(ParsableBytes parsableBytes) {
        return new StringValue(parsableBytes.readString(parsableBytes.bytesLeft()));
    }

    @Override
    public int getType() {
        return 1852994675;
    }
}
