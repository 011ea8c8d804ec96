/*
 * Wraps an AtomicInteger so that every Number conversion is final and calls an overridable getter.
 * getByte and getShort narrow intValue, which calls getInt, so overriding getInt changes the int,
 * byte and short results. getLong, getFloat and getDouble read the atomic value directly.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link AtomicInteger} whose number conversions go through overridable accessor methods.
 */
public final class AtomicInt extends AtomicInteger {

    /**
     * Creates a new AtomicInt with the given initial value.
     *
     * @param initialValue The initial value.
     */
    public AtomicInt(int initialValue) {
        super(initialValue);
    }

    /**
     * Adds the given value to the current value.
     *
     * @param delta The delta value to add.
     * @return The updated value.
     */
    public final int addAndGetInt(int delta) {
        // Atomic, like addAndGet; the sum wraps on int overflow.
        return this.addAndGet(delta);
    }

    /**
     * The conversions are final and route through the overridable getX methods; byte and short
     * keep only the low bits, e.g. 300 becomes 44 as a byte.
     */
    @Override
    public final byte byteValue() {
        return this.getByte();
    }

    public byte getByte() {
        // Goes through intValue, so an override of getInt also changes this value.
        return (byte) this.intValue();
    }

    @Override
    public final double doubleValue() {
        return this.getDouble();
    }

    @Override
    public final float floatValue() {
        return this.getFloat();
    }

    public double getDouble() {
        return super.doubleValue();
    }

    public float getFloat() {
        return super.floatValue();
    }

    /**
     * Overriding this changes intValue, byteValue and shortValue, but not longValue, floatValue or
     * doubleValue.
     */
    public int getInt() {
        return super.intValue();
    }

    @Override
    public final int intValue() {
        return this.getInt();
    }

    public long getLong() {
        return super.longValue();
    }

    /**
     * Keeps the low 16 bits of intValue; for example, 70000 becomes 4464.
     */
    public short getShort() {
        return (short) this.intValue();
    }

    @Override
    public final long longValue() {
        return this.getLong();
    }

    @Override
    public final short shortValue() {
        return this.getShort();
    }
}
