/*
 * Both fields are transient, so Java serialization skips them, and -1 marks an object that has no
 * database row.
 */
package unnamed;

/**
 * An object the push SDK can keep in its database until it is sent: its row id there (-1 while it
 * is not stored) and the time it was made. Neither is part of what is sent.
 */
public abstract class StorableObject {

    private transient long storageId = -1;

    /**
     * Set when the object is constructed, in milliseconds since the epoch; setTimestamp can put
     * back a stored value.
     */
    private transient long timestamp = System.currentTimeMillis();

    public long getStorageId() {
        return storageId;
    }

    public void setStorageId(long storageId) {
        this.storageId = storageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
