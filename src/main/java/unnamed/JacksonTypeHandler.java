/*
 * A base type-id handler that keeps the Jackson JavaType and key deserializer. Its name is the id
 * computed for a null value of javaType.t(), and it ignores type visits.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

public abstract class JacksonTypeHandler implements TypeIdHandler {
    public final JavaType javaType;
    public final TypeKeyDeserializer keyDeserializer;

    public JacksonTypeHandler(JavaType javaType, TypeKeyDeserializer keyDeser) {
        this.javaType = javaType;
        this.keyDeserializer = keyDeser;
    }

    @Override
    public String getName() {
        return idForValueAndType(null, this.javaType.t());
    }

    @Override
    public void onTypeVisited(JavaType shallowType) {
    }
}
