/*
 * Lets the adapter reset a visualizer row when that row's content changes.
 */
package unnamed;

/**
 * A competition event visualizer row that the adapter can reset when its content changes.
 */
public interface CompetitionEventVisualizerListener {
    void resetVisualizer();
}
