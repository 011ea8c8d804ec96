/*
 * Lets a row holder ask its adapter to rebuild the AI summary section.
 */
package unnamed;

/**
 * A recycler adapter whose sections a row holder can ask to rebuild, as the AI summary row does
 * when its setting changes.
 */
public interface SectionRefreshListener {

    void refreshAiSummarySection();
}
