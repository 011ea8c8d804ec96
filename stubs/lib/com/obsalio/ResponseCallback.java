// Stand-in for the Obsalio push SDK's answer callback (the SDK's core classes are not in the tree).
package com.obsalio;

public interface ResponseCallback {
    void onResponse(ResponseBase response, ObsalioError error);
}
