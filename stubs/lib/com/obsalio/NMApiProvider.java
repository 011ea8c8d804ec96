// Stand-in for the Obsalio push SDK's API provider (the SDK's core classes are not in the tree).
package com.obsalio;

public final class NMApiProvider {

    private static final NMApiInterface API_INTERFACE = new NMApiInterface();

    private NMApiProvider() {
    }

    public static NMApiInterface getApiInterface() {
        return API_INTERFACE;
    }
}
