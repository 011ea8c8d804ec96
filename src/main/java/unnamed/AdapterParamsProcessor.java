/*
 * Lets an adapter act on the extra objects passed with its constructor and data calls.
 */
package unnamed;

/**
 * Handles the optional objects handed to an adapter's constructor and to its data calls.
 */
public interface AdapterParamsProcessor {

    void processAdapterParams(Object... adapterParams);
}
