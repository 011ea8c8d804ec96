/*
 * Builds a new SessionInitiator on every get call, drawing a TimeSource and a UuidGenerator from
 * two injected DependencyProviders. The static newInstance does the construction directly for
 * callers that already hold both values.
 */
package unnamed;

/**
 * Factory class for {@link SessionInitiator}.
 */
public final class EventFactory implements InstanceFactory {
  private final DependencyProvider timeProvider;
  private final DependencyProvider uuidGeneratorProvider;

  public EventFactory(DependencyProvider timeProvider, DependencyProvider uuidGeneratorProvider) {
    this.timeProvider = timeProvider;
    this.uuidGeneratorProvider = uuidGeneratorProvider;
  }

  public static EventFactory of(DependencyProvider timeProvider, DependencyProvider uuidGeneratorProvider) {
    return new EventFactory(timeProvider, uuidGeneratorProvider);
  }

  public static SessionInitiator newInstance(TimeSource timeProvider,
      UuidGenerator uuidGenerator) {
    return new SessionInitiator(timeProvider, uuidGenerator);
  }

  @Override
  public SessionInitiator get() {
    // The casts throw ClassCastException if a provider yields another type; the providers are
    // asked again on each call.
    return newInstance(
        (TimeSource) timeProvider.get(),
        (UuidGenerator) uuidGeneratorProvider.get()
    );
  }
}
