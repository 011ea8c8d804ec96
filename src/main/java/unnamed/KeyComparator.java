/*
 * Compares two strings as numbers when both parse as doubles, and as text otherwise.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders map keys such as the lines of an over/under market ("1.5", "2.5", "10.5") by their
 * number; keys that are not both numbers are ordered as text.
 */
public class KeyComparator implements Comparator<String> {

    @Override
    public int compare(String left, String right) {
        try {
            return Double.compare(Double.parseDouble(left), Double.parseDouble(right));
        } catch (NumberFormatException e) {
            return left.compareTo(right);
        }
    }
}
