/*
 * Returns a float position for a text offset from LayoutSource, either its primary or secondary
 * position, and can remember the most recent result in a single-entry cache. Four wrappers choose
 * the fixed flag combinations: whether line boundaries are checked, whether the result is stored,
 * and which position is asked for. Only calls that store the result replace the cached entry.
 */
package unnamed;

public final class SegmentValueCache {
    public float cachedValue;
    public final LayoutSource source;
    /**
     * Starts at -1 so the first lookup never hits for non-negative offsets, because their keys are
     * all zero or more.
     */
    public int cachedKey = -1;

    public SegmentValueCache(LayoutSource source) {
        this.source = source;
    }

    public final float getValue(int i, boolean z, boolean z2, boolean z3) {
        // z4 ends up true only when boundary checking is on and the offset falls exactly on the
        // start or end of its line.
        boolean z4 = true;
        if (z) {
            int line = LineLookup.lineForOffset(this.source.layout(), i, z);
            int start = this.source.lineStart(line);
            int end = this.source.lineEnd(line);
            if (!(i == start || i == end)) {
                z4 = false;
            }
        } else {
            z4 = false;
        }
        // cache key: offset times four plus a variant for the flag and line-boundary state
        int i2 = (i * 4) + (z3 ? z4 ^ true ? 1 : 0 : z4 ? 2 : 3);
        if (this.cachedKey == i2) {
            return this.cachedValue;
        }
        // z3 picks the primary position and otherwise the secondary one. The boundary flag z is
        // passed to whichever is called.
        float value = z3 ? this.source.primaryPosition(i, z) : this.source.secondaryPosition(i, z);
        // Without z2 the computed value is returned but the cached entry stays as it was, so
        // uncached calls never evict a stored result.
        if (z2) {
            this.cachedKey = i2;
            this.cachedValue = value;
        }
        return value;
    }

    public final float getRawValue(int i) {
        return getValue(i, false, false, false);
    }

    public final float getRawValueCached(int i) {
        return getValue(i, true, true, false);
    }

    public final float getValueCached(int i) {
        return getValue(i, true, true, true);
    }

    public final float getValueUncached(int i) {
        return getValue(i, false, false, true);
    }
}
