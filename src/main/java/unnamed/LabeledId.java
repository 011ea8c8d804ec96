/*
 * Abstract pairing of a numeric id with a label, both supplied by subclasses.
 */
package unnamed;

public abstract class LabeledId {
    public abstract long getId();
    public abstract String getLabel();

}
