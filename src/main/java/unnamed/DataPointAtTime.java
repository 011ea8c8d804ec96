/*
 * Pairs one float reading with a long timestamp, both mutable, and compares instances by value so
 * they can serve as keys in hash-based collections.
 */
package unnamed;

public final class DataPointAtTime {
    public float dataPoint;
    public long time;

    public DataPointAtTime(long time, float dataPoint) {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    public final float getDataPoint() {
        return this.dataPoint;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setDataPoint(float dataPoint) {
        this.dataPoint = dataPoint;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime dataPointAtTime = (DataPointAtTime) obj;
        // Timestamps are checked first because a long comparison is cheaper than the float check
        // that follows.
        if (this.time != dataPointAtTime.time) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so equal objects always hash alike.
        return Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }

    @Override
    public int hashCode() {
        // Changing time or dataPoint after the object is put in a HashSet or HashMap changes this
        // hash, so the entry can no longer be found.
        return (Long.hashCode(this.time) * 31) + Float.hashCode(this.dataPoint);
    }

    @Override
    public String toString() {
        return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.dataPoint + ")";
    }
}
