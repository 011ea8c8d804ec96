package prinerel.sdk.aasads.vast;

public final class VASTTrackingEvent {
    public final String event;
    /** Offset of the event; null when none is given. */
    public final VASTOffset offset;
    public final String url;

    /**
     * Argument order is event, url, offset, unlike the field order.
     */
    public VASTTrackingEvent(String event, String url, VASTOffset offset) {
        this.event = event;
        this.url = url;
        this.offset = offset;
    }
}
