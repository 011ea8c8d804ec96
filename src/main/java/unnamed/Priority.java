/*
 * Four priority levels in declaration order: IMMEDIATE, HIGH, NORMAL, LOW.
 */
package unnamed;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;
}
