/*
 * A lazily created singleton map, so every caller reads and fills the same instance. Being an
 * ItemMap, it holds the ticket data as plain keys and values.
 */
package unnamed;

/**
 * The member's streak game ticket data kept for the whole app; cleared once tickets are converted
 * so that it is loaded again from the server.
 */
public class StreakGameTickets extends ItemMap {

    private static StreakGameTickets instance;

    public static synchronized StreakGameTickets getInstance() {
        if (instance == null) {
            instance = new StreakGameTickets();
        }
        return instance;
    }
}
