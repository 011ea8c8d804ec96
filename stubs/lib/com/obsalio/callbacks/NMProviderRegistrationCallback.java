// Stand-in for the Obsalio push SDK's provider registration callback (the SDK's entry classes are
// not in the tree).
package com.obsalio.callbacks;

public interface NMProviderRegistrationCallback {
    void onSuccess();

    void onSuccessBySwitch();

    void onFailure(String message);
}
