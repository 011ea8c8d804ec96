package unnamed;

/**
 * Serializer that writes values as Strings using {@link Object#toString}.
 */
public class StringifyingSerializer extends BaseSerializer
{
    public StringifyingSerializer()  { super(Object.class); }

    @Override
    public void serialize(Object value, OutputGenerator g, SerializerContext ctxt)
    {
        // A null value throws here instead of writing a JSON null.
        g.writeString(value.toString());
    }
}
