/*
 * Base i53 type that keeps a wrapped i53 as upstream, checked against null at construction.
 */
package unnamed;

public abstract class UpstreamWrapper extends i53 {

    public final i53 upstream;

    public UpstreamWrapper(final i53 source) {
        this.upstream = (i53) ComparisonUtils.requireNonNull(source, "source is null");
    }
}
