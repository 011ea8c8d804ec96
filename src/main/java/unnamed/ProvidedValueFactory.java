/*
 * Supplies the Dependency held by a ModuleSource, reading it again on every get() through
 * proxyProvide.
 */
package unnamed;

public final class ProvidedValueFactory implements Provider {
    public final ModuleSource module;

    public ProvidedValueFactory(ModuleSource module) {
        this.module = module;
    }

    public static ProvidedValueFactory create(ModuleSource module) {
        return new ProvidedValueFactory(module);
    }

    public static Dependency proxyProvide(ModuleSource module) {
        // The module's value passes through Preconditions.c and is cast to Dependency, so a value
        // of another type throws ClassCastException.
        return (Dependency) Preconditions.c(module.getValue());
    }

    @Override
    public Dependency get() {
        return proxyProvide(module);
    }
}
