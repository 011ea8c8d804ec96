// Stand-in for the Obsalio push SDK's module holder (the SDK's core classes are not in the tree).
// It serves only the logger.
package com.obsalio;

public final class NMSDKModule {

    private static final ObsalioLogger logger = new ObsalioLogger();

    private NMSDKModule() {
    }

    public static ObsalioLogger getLogger() {
        return logger;
    }
}
