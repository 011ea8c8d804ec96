// Stand-in for the Obsalio push SDK's main module (the SDK's core classes are not in the tree): the
// application context, and the start of the SDK's parts (NMSDKModule).
package com.obsalio;

import android.content.Context;

public final class NMMainModule {

    public static final NMMainModule INSTANCE = new NMMainModule();

    public static Context context;

    private NMMainModule() {
    }

    public static Context getContext() {
        return context;
    }

    public static boolean hasContext() {
        return context != null;
    }

    public void initializeDI(Context context) {
        NMMainModule.context = context.getApplicationContext();
        NMSDKModule.initialize(NMMainModule.context);
    }
}
