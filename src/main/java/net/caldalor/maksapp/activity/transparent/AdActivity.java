/*
 * Keeps two FrameLayouts that hold ad views and lets callers add views to them, show or hide them,
 * or empty them, choosing one by the zone name "topZone" or "bottomZone". The containers are
 * looked up once, when makeContentViewConnections runs after the superclass has made its own
 * connections. Until then both fields are null, so every zone operation does nothing. The bulk
 * methods walk AdZones.zones and send each name through the same per-zone switch, so any name
 * other than the two cases is ignored.
 */
package net.caldalor.maksapp.activity.transparent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.AdContextProvider;
import unnamed.AdZones;
import unnamed.ViewIds2;

public abstract class AdActivity extends AutoRefreshActivity implements AdContextProvider {

    private FrameLayout topAdContainer;
    private FrameLayout bottomAdContainer;

    /**
     * Looks both containers up by the ids from the overridable getters, so a subclass can point
     * them at other views; findViewById returns null when the id is not in the layout.
     */
    private void initAdContainers () {

        topAdContainer = findViewById(getTopAdContainerId());
        bottomAdContainer = findViewById(getBottomAdContainerId());
    }

    /**
     * When clearContainer is true, the zone's current views are removed first, so the new view
     * replaces them instead of stacking on them. The zone string is matched case-sensitively.
     */
    public void addViewToAddContainer(View adView, String containerOrientation, boolean clearContainer) {

        if (clearContainer) {

            clearAdContainer(containerOrientation);
        }
        switch (containerOrientation) {

            case "topZone":
                if (topAdContainer != null) {
                    topAdContainer.addView(adView);
                }
                break;
            case "bottomZone":
                if (bottomAdContainer != null) {
                    bottomAdContainer.addView(adView);
                }
                break;
        }
    }

    /**
     * visibility goes straight to View.setVisibility, so it should be View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public void changeVisibilityOfAdContainer(String containerOrientation, int visibility) {

        switch (containerOrientation) {

            case "topZone":
                if (topAdContainer != null) {
                    topAdContainer.setVisibility(visibility);
                }
                break;
            case "bottomZone":
                if (bottomAdContainer != null) {
                    bottomAdContainer.setVisibility(visibility);
                }
                break;
        }
    }

    public void changeVisibilityOfAllAdContainers(int visibility) {

        // Each element of AdZones.zones is passed on as a zone name.
        for (String containerOrientation : AdZones.zones) {

            changeVisibilityOfAdContainer(containerOrientation, visibility);
        }
    }

    public void clearAdContainer(String containerOrientation) {

        switch (containerOrientation) {

            case "topZone":
                if (topAdContainer != null) {
                    topAdContainer.removeAllViews();
                }
                break;
            case "bottomZone":
                if (bottomAdContainer != null) {
                    bottomAdContainer.removeAllViews();
                }
                break;
        }
    }

    public void clearAdContainers() {

        for (String containerOrientation : AdZones.zones) {

            clearAdContainer(containerOrientation);
        }
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        initAdContainers();
    }

    /**
     * Uses the runtime class, so each concrete subclass reports its own simple name rather than
     * "AdActivity".
     */
    @Override
    public String getAdContextName() {

        return this.getClass().getSimpleName();
    }

    public int getBottomAdContainerId() {

        return ViewIds2.bottomAdContainer;
    }

    public String getGoogleMobileAdsPremiumAdContextName() {

        return null;
    }

    public int getTopAdContainerId() {

        return ViewIds2.topAdContainer;
    }
}
