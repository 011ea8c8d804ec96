/*
 * An immutable slice is made only through the nested Builder. Its build call copies the four
 * fields once, so later builder calls do not change items already built. Only the label is
 * required; unset fields stay at value null, angle 0.0 and weight 0. Each alias setter forwards to
 * its twin, so the last call under either name wins.
 */
package unnamed;

/**
 * A slice of a LuckyWheel: its label, the points it gives, the angle it takes on the wheel and its
 * weight when the wheel picks a weighted random target. The builder takes each value under two
 * names, the ones its two callers use (value or points, length in degrees or angle, weight or
 * probability).
 */
public class WheelItem {

    private final String label;
    /**
     * Boxed so that an item built without setValue or setPoints reports null rather than 0.
     */
    private final Integer value;
    private final double sliceAngle;
    private final int weight;

    private WheelItem(Builder builder) {
        this.label = builder.label;
        this.value = builder.value;
        this.sliceAngle = builder.sliceAngle;
        this.weight = builder.weight;
    }

    public String getLabel() {
        return label;
    }

    public Integer getValue() {
        return value;
    }

    public double getSliceAngle() {
        return sliceAngle;
    }

    public int getWeight() {
        return weight;
    }

    public static class Builder {

        private final String label;
        private Integer value;
        private double sliceAngle;
        private int weight;

        public Builder(String label) {
            this.label = label;
        }

        public Builder setValue(int value) {
            this.value = value;
            return this;
        }

        public Builder setPoints(int points) {
            return setValue(points);
        }

        public Builder setAngle(double angle) {
            this.sliceAngle = angle;
            return this;
        }

        /**
         * Whole degrees widen to double, so setLengthInDegree(45) stores 45.0, the same as
         * setAngle(45).
         */
        public Builder setLengthInDegree(int lengthInDegree) {
            return setAngle(lengthInDegree);
        }

        public Builder setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        /**
         * No range is checked: any int, negative ones included, is kept unchanged as the weight.
         */
        public Builder setProbability(int probability) {
            return setWeight(probability);
        }

        public WheelItem build() {
            return new WheelItem(this);
        }
    }
}
