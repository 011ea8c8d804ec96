/*
 * Interface that adds no members beyond those inherited from SelectionParent.
 */
package unnamed;

public interface SelectionContainer extends SelectionParent {
}
