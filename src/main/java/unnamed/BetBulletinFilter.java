/*
 * Holds the bulletin filter screen's choices: three FilterValue fields, plus the odd slider's
 * range and its thumb positions. The fields are final, so the objects stay the same and only their
 * contents change.
 */
package unnamed;

/**
 * The bet bulletin's filter: the league, date and game type chosen in BetBulletinFilterActivity,
 * and the odd range of its slider.
 */
public class BetBulletinFilter {

    public final FilterValue leagueFilter = new FilterValue();
    public final FilterValue dateFilter = new FilterValue();
    public final FilterValue gameTypeFilter = new FilterValue();
    public final OddRange oddRangeFilter = new OddRange();

    /**
     * The slider's range and its two thumbs; Float.MIN_VALUE and Float.MAX_VALUE until one is set.
     */
    public static class OddRange {
        private float min = Float.MIN_VALUE;
        private float max = Float.MAX_VALUE;
        private float leftValue = Float.MIN_VALUE;
        private float rightValue = Float.MAX_VALUE;

        public float getMin() {
            return min;
        }

        public float getMax() {
            return max;
        }

        public float getLeftValue() {
            return leftValue;
        }

        public float getRightValue() {
            return rightValue;
        }

        /**
         * Leaves both thumb values as they are; nothing here clamps them to the new range or
         * checks that min is at most max.
         */
        public void setRange(float min, float max) {
            this.min = min;
            this.max = max;
        }

        public void setLeftValue(float leftValue) {
            this.leftValue = leftValue;
        }

        public void setRightValue(float rightValue) {
            this.rightValue = rightValue;
        }
    }
}
