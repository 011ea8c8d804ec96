// Stand-in for the Obsalio push SDK's app configuration (the SDK's core classes are not in the tree):
// the server's settings for this app. No configuration comes from the push server here, so it keeps
// its defaults: no test device, no tracked views or actions, log events sent.
package com.obsalio;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /** A view or action path the server tracks, with the short code it is sent as. */
    public static class TrackedPath {
        private String path;
        private String shortCode;

        public String getPath() {
            return path;
        }

        public String getShortCode() {
            return shortCode;
        }
    }

    private final List<TrackedPath> trackedActions = new ArrayList<>();
    private final List<TrackedPath> trackedViews = new ArrayList<>();

    public boolean isTestDevice() {
        return false;
    }

    public List<TrackedPath> getTrackedActions() {
        return trackedActions;
    }

    public List<TrackedPath> getTrackedViews() {
        return trackedViews;
    }

    public boolean getShouldCollectValues() {
        return false;
    }

    public boolean isScreenFlowEnabled() {
        return false;
    }

    public boolean isInputFlowEnabled() {
        return false;
    }

    public boolean getShouldSendLogEvent() {
        return true;
    }
}
