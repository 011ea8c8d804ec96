/*
 * Serializes values that serialize themselves: the Object overrides cast to SelfSerializing and
 * forward to typed overloads, which hand the work to the value's own serialize or
 * serializeWithType. INSTANCE is one shared instance.
 */
package unnamed;

public class FixtureSerializer extends BaseSerializer {
    public static final FixtureSerializer INSTANCE = new FixtureSerializer();

    public FixtureSerializer() {
        super(SelfSerializing.class);
    }

    @Override
    public boolean isEmpty(SerializerContext provider, Object value) {
        // A value that is not a SelfSerializing fails this cast with ClassCastException before any
        // check runs.
        return isEmpty(provider, (SelfSerializing) value);
    }

    @Override
    public void serialize(Object value, ValueWriter generator, SerializerContext provider) {
        serialize((SelfSerializing) value, generator, provider);
    }

    @Override
    public void serializeWithType(Object value, ValueWriter generator, SerializerContext provider, TypeWriter typeWriter) {
        serializeWithType((SelfSerializing) value, generator, provider, typeWriter);
    }

    public boolean isEmpty(SerializerContext provider, SelfSerializing fixture) {
        // Only SelfSerializing.Base values can report emptiness; any other value, and null, which
        // fails instanceof, counts as non-empty.
        if (fixture instanceof SelfSerializing.Base) {
            return ((SelfSerializing.Base) fixture).isEmpty(provider);
        }
        return false;
    }

    public void serialize(SelfSerializing fixture, ValueWriter generator, SerializerContext provider) {
        fixture.serialize(generator, provider);
    }

    public final void serializeWithType(SelfSerializing fixture, ValueWriter generator, SerializerContext provider, TypeWriter typeWriter) {
        fixture.serializeWithType(generator, provider, typeWriter);
    }
}
