/*
 * Lookups and removals key on a work spec id plus a generation; the Campaign overloads unpack that
 * pair and delegate.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Stores and looks up the system ids assigned to work specs.
 */
public interface SystemIdInfoDao {

    void insertSystemIdInfo(SystemIdInfo systemIdInfo);

    List getWorkSpecIds();

    SystemIdInfo getSystemIdInfo(String workSpecId, int generation);

    default SystemIdInfo getSystemIdInfo(Campaign id) {
        // A null Campaign fails here, before any lookup.
        Objects.requireNonNull(id);
        return getSystemIdInfo(id.getWorkSpecId(), id.getGeneration());
    }

    void removeSystemIdInfo(String workSpecId, int generation);

    default void removeSystemIdInfo(Campaign id) {
        Objects.requireNonNull(id);
        removeSystemIdInfo(id.getWorkSpecId(), id.getGeneration());
    }

    /**
     * Takes only the work spec id, with no generation argument.
     */
    void removeSystemIdInfo(String workSpecId);
}
