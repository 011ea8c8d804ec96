package unnamed;

public class RootNode extends BaseNode {
  public RootNode(NodeParent parent) {
    super(parent);
    // With no parent given, a NodeParent wrapping this node is set, which keeps the cast in
    // getParent valid.
    if (parent == null) {
      NodeParent defaultLocation = new NodeParent(this);
      setParent(defaultLocation);
    }
  }

  /**
   * This class's parent will always be of type {@link NodeParent}, so we provide this
   * more-specific getter.
   */
  @Override
  public final NodeParent getParent() {
    return (NodeParent) this.parent;
  }
}
