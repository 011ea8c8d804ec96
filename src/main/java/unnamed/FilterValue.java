/*
 * Holds one string and a flag telling whether the latest setValue call replaced it with a
 * different string.
 */
package unnamed;

import java.util.Objects;

/**
 * One value of a list filter (a league, a date, a month...): empty while nothing is chosen, and
 * changed when the last value set differs from the one before it.
 */
public class FilterValue {

    private String value = "";
    private boolean changed;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Objects.equals copes with null on either side. Setting the same value twice clears the
        // flag: "A" then "A" leaves it false.
        changed = !Objects.equals(this.value, value);
        this.value = value;
    }

    public boolean hasChanged() {
        return changed;
    }
}
