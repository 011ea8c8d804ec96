package unnamed;

import java.util.Map;

/**
 * Helper class used to encapsulate specific stuff needed for
 * serialization of "any" properties.
 */
public class AnyGetterSerializer
{
    public final PropertyInfo typeInfo;

    /**
     * Accessor used for exposing content, Map.
     */
    public final AccessorMember accessor;

    /**
     * Serializer used for the value.
     */
    public he4Placeholder valueSerializer;
    
    /**
     * The value serializer as a map serializer, if it is one.
     */
    public MapValueSerializer mapSerializer;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */
    
    public AnyGetterSerializer(PropertyInfo type, AccessorMember accessor,
            he4Placeholder ser)
    {
        super();
        this.accessor = accessor;
        typeInfo = type;
        valueSerializer = ser;
        // mapSerializer is set only when ser is a MapValueSerializer; otherwise it stays null and
        // the generic serializer is used.
        if (ser instanceof MapValueSerializer) {
            mapSerializer = (MapValueSerializer) ser;
        }
    }

    /*
    /**********************************************************************
    /* Initialization
    /**********************************************************************
     */

    public void overrideAccess(SerializerConfig config)
    {
        // Access is overridden only when OVERRIDE_PUBLIC_ACCESS_MODIFIERS is enabled in config.
        accessor.fixAccess(config.isEnabled(SerializerFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
    }

    /*
    /**********************************************************************
    /* Serialization
    /**********************************************************************
     */
    
    /**
     * Method called to serialize configured "any getter"
     */
    @SuppressWarnings("unchecked")
    public void serializeAnyGetter(Object bean, OutputGenerator gen, SerializerContext provider)
    {
        Object value = accessor.getValue(bean);
        if (value == null) { // nothing to serialize
            return;
        }
        // Execution continues only if reportBadDefinition throws; if it returns, the Map cast
        // below fails.
        if (!(value instanceof Map<?,?>)) {
            provider.reportBadDefinition(typeInfo.getType(), String.format(
                    "Value returned by 'any-getter' %s() not java.util.Map but %s",
                    accessor.getName(), value.getClass().getName()));
        }
        // When a map serializer is available, it writes the map's fields into the enclosing object
        // and no separate map object is written.
        if (mapSerializer != null) {
            mapSerializer.serializeFields((Map<?,?>) value, gen, provider);
            return;
        }
        valueSerializer.serialize(value, gen, provider);
    }

    /*
    /**********************************************************************
    /* Resolvable support
    /**********************************************************************
     */
    
    /**
     * Replaces the value serializer with its contextualized form when it needs one.
     */
    public void resolve(SerializerContext provider)
    {
        // Only context-aware serializers are replaced. mapSerializer is updated as well, so that
        // serializeAnyGetter uses the new instance.
        if (valueSerializer instanceof ContextAwareSerializer) { // is 2-phase needed?
            he4Placeholder ser = provider.contextualize(valueSerializer, typeInfo);
            valueSerializer = ser;
            // If the new serializer is not a map serializer, the old mapSerializer reference is
            // kept.
            if (ser instanceof MapValueSerializer) {
                mapSerializer = (MapValueSerializer) ser;
            }
        }
    }
}
