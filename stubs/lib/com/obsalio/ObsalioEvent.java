// Stand-in for the Obsalio push SDK's event base (the SDK's entry classes are not in the tree).
// Subclasses name their event with eventCode() and carry their fields for Gson.
package com.obsalio;

public abstract class ObsalioEvent {

    public abstract String eventCode();
}
