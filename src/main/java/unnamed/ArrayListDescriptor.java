/*
 * Describes a list like its base descriptor, but reports kotlin.collections.ArrayList as its
 * serial name.
 */
package unnamed;

public final class ArrayListDescriptor extends BaseListDescriptor {
    public ArrayListDescriptor(Descriptor descriptor) {
        super(descriptor, null);
    }

    @Override
    public String getSerialName() {
        return "kotlin.collections.ArrayList";
    }
}
