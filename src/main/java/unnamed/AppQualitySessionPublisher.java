/*
 * Sends session events through a transport taken from an injected factory provider on each publish
 * call. publish asks the factory for a transport under a fixed log source with JSON encoding. It
 * passes encode as the serializer, then sends the event wrapped as data. encode renders the event
 * to a JSON string with the shared encoder and returns its UTF-8 bytes.
 */
package unnamed;

/**
 * Publishes app quality session events.
 */
public final class AppQualitySessionPublisher implements SessionPublisher {
    private static final String AQS_LOG_SOURCE = "FIREBASE_APPQUALITY_SESSION";
    public static final Companion Companion = new Companion(null);

    private final ValueProvider transportFactoryProvider;

    public AppQualitySessionPublisher(ValueProvider transportFactoryProvider) {
        // Calling getClass() here and on the later such lines serves only as a null check,
        // throwing NullPointerException on null.
        transportFactoryProvider.getClass();
        this.transportFactoryProvider = transportFactoryProvider;
    }

    // Builds the transport for the log source and sends the event through it
    @Override
    public void publish(SessionEvent event) {
        event.getClass();
        ((EventTransportFactory) transportFactoryProvider.get()).getTransport(
                    AQS_LOG_SOURCE,
                    SessionEvent.class,
                    EventEncoding.of("json"),
                    input -> encode((SessionEvent) input))
                .send(Events.ofData(event));
    }

    // Encodes the session event as JSON bytes
    public final byte[] encode(SessionEvent event) {
        String json = SessionEvents.INSTANCE.getEncoder().encode(event);
        json.getClass();
        event.getEventType().name();
        byte[] bytes = json.getBytes(TextCharsets.UTF_8);
        bytes.getClass();
        return bytes;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(KotlinDefaultsMarker kotlinDefaultsMarker) {
            this();
        }
    }
}
