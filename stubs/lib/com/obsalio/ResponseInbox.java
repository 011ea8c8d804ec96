// Stand-in for the Obsalio push SDK's inbox answer (the SDK's core classes are not in the tree): the
// pushes of the asked page.
package com.obsalio;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseInbox extends ResponseBase {

    @SerializedName("pushes")
    private List<ObsalioPushObject> pushes;

    public List<ObsalioPushObject> getPushes() {
        return pushes != null ? pushes : new ArrayList<>();
    }
}
