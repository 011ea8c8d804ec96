// Stand-in for the Obsalio push SDK's inbox page (the SDK's entry classes are not in the tree): the
// pushes the push server listed for a filter.
package com.obsalio;

import java.util.ArrayList;
import java.util.List;

public class ObsalioInbox {

    public interface ObsalioInboxFetchCallback {
        void onFetchInbox(ObsalioInbox inbox, ObsalioError error);
    }

    private final List<ObsalioPushObject> pushObjects;

    ObsalioInbox(List<ObsalioPushObject> pushObjects) {
        this.pushObjects = pushObjects;
    }

    public List<ObsalioPushObject> pushObjects() {
        return new ArrayList<>(pushObjects);
    }
}
