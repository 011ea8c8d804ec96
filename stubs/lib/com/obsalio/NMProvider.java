// Stand-in for the Obsalio push SDK's push provider (the SDK's core classes are not in the tree): the
// push service of a store (FCM here) that gives the device's push token, tells its messages apart and
// names its store link.
package com.obsalio;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface NMProvider {

    /** Answers the token, or an error message. */
    void getDeviceToken(String senderId, Function2<? super String, ? super String, Unit> callback);

    boolean isObsalioRemoteMsg(Object message);

    String getMarketUrl();
}
