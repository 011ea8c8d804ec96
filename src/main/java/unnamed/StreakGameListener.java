/*
 * Two success callbacks, one for the streak game's ticket conversion and one for its app-open
 * event.
 */
package unnamed;

/**
 * Told by AppEventManager about the streak game's results.
 */
public interface StreakGameListener {
    void onStreakGameTicketConvertSuccessfully();

    void onStreakGameAppOpenEventSendSuccessfully();
}
