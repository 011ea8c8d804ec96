/*
 * Models a pointer motion axis as a plain int wrapper: the three constants 0, 1 and 2 are exposed
 * as statics and again through the Companion, while box and unbox convert between the raw int and
 * a wrapper object. Equality, hashing and text are delegated to static *Impl helpers that take the
 * raw int, so code holding unboxed ints can compare, hash and print values without allocating a
 * wrapper.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IndirectPointerEventPrimaryDirectionalMotionAxis {
    public static final Companion Companion = new Companion(null);
    public static final int None = constructorImpl(0);
    public static final int Horizontal = constructorImpl(1);
    public static final int Vertical = constructorImpl(2);
    public final int value;

    public IndirectPointerEventPrimaryDirectionalMotionAxis(int i) {
        this.value = i;
    }

    public static final int getNone() {
        return None;
    }

    public static final int getHorizontal() {
        return Horizontal;
    }

    public static final int getVertical() {
        return Vertical;
    }

    public static final IndirectPointerEventPrimaryDirectionalMotionAxis box(int v) {
        return new IndirectPointerEventPrimaryDirectionalMotionAxis(v);
    }

    /**
     * Identity mapping: the raw int is the value, so None is 0, Horizontal 1 and Vertical 2.
     */
    public static int constructorImpl(int i) {
        return i;
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public final int unbox() {
        return this.value;
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final int getNone() {
            return IndirectPointerEventPrimaryDirectionalMotionAxis.None;
        }

        public final int getHorizontal() {
            return IndirectPointerEventPrimaryDirectionalMotionAxis.Horizontal;
        }

        public final int getVertical() {
            return IndirectPointerEventPrimaryDirectionalMotionAxis.Vertical;
        }
    }

    /**
     * Only another wrapper can be equal, so a raw Integer 1 is not equal to a boxed Horizontal
     * because the instanceof test fails first.
     */
    public static boolean equalsImpl(int i, Object obj) {
        if (!(obj instanceof IndirectPointerEventPrimaryDirectionalMotionAxis)) {
            return false;
        }
        return i == ((IndirectPointerEventPrimaryDirectionalMotionAxis) obj).unbox();
    }

    public static final boolean equalsImpl0(int i, int i1) {
        return i == i1;
    }

    public static int hashCodeImpl(int i) {
        return Integer.hashCode(i);
    }

    /**
     * For example, Vertical prints as "IndirectPointerEventPrimaryDirectionalMotionAxis(value=2)".
     */
    public static String toStringImpl(int i) {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + i + ')';
    }
}
