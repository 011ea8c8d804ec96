/*
 * Supplies overrides that only call the superclass and three empty auto-refresh executor hooks for
 * subclasses to fill, plus a NO_DELAY constant equal to zero.
 */
package net.caldalor.maksapp.fragment.transparent;

public class ScheduledExecutorFragment extends EmptyTransparentFragment {
    public static final Long NO_DELAY = 0L;

    public ScheduledExecutorFragment() {

    }

    @Override
    public void addFragmentTemporaryListeners() {
        super.addFragmentTemporaryListeners();
    }

    @Override
    public void removeFragmentTemporaryListeners() {
        super.removeFragmentTemporaryListeners();
    }

    public void initializeAutoRefreshExecutorService() {

    }

    public void scheduleAutoRefreshExecutorServiceWithFixedDelay() {

    }

    public void shutdownAutoRefreshExecutorService() {

    }
}
