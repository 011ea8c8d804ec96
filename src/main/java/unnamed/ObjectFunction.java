package unnamed;

/**
 * Takes one untyped argument and returns an untyped result.
 */
public interface ObjectFunction extends FunctionMarker {
    Object invoke(Object from);
}
