/*
 * Immutable bundle of app and device details: app type and name, tracking consent, device id, the
 * ad-tracking limit, the om and ima strings, and the nativeChromecastStarted flag. App type and
 * app name are required, and the other fields may be null or false. Equality, hashing and toString
 * also fold in fixed values that no instance can change: a true delegateFullScreen, the sdk
 * version string and the androidSdk pubtool. These values only shape the text form and offset the
 * hash.
 */
package com.dailymotion.player.android.sdk.webview;

import kotlin.jvm.internal.Intrinsics;

public final class InternalData {

    public final AppType appType;

    public final String appName;

    public final boolean trackingAllowed;

    public final String deviceId;

    public final Boolean limitAdTracking;

    public final String omVersion;

    public final String omSdk;

    public final String omPartner;

    public final String ima;

    public final boolean nativeChromecastStarted;

    public InternalData(AppType appType, String appName, boolean trackingAllowed, String deviceId, Boolean limitAdTracking, String omVersion, String omSdk, String omPartner, String ima, boolean nativeChromecastStarted) {
        // getClass works as a null check here, so a null app type or app name throws
        // NullPointerException.
        appType.getClass();
        appName.getClass();
        this.appType = appType;
        this.appName = appName;
        this.trackingAllowed = trackingAllowed;
        this.deviceId = deviceId;
        this.limitAdTracking = limitAdTracking;
        this.omVersion = omVersion;
        this.omSdk = omSdk;
        this.omPartner = omPartner;
        this.ima = ima;
        this.nativeChromecastStarted = nativeChromecastStarted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InternalData)) {
            return false;
        }
        InternalData internalData = (InternalData) other;
        // The comparisons between equal literals always hold, so equality rests on the ten fields.
        // Booleans are compared with ==, and the rest with the null-aware areEqual.
        return Intrinsics.areEqual("2.1.2", "2.1.2") && Intrinsics.areEqual(this.appType, internalData.appType) && Intrinsics.areEqual(this.appName, internalData.appName) && Intrinsics.areEqual("androidSdk", "androidSdk") && this.trackingAllowed == internalData.trackingAllowed && Intrinsics.areEqual(this.deviceId, internalData.deviceId) && Intrinsics.areEqual(this.limitAdTracking, internalData.limitAdTracking) && Intrinsics.areEqual(this.omVersion, internalData.omVersion) && Intrinsics.areEqual(this.omSdk, internalData.omSdk) && Intrinsics.areEqual(this.omPartner, internalData.omPartner) && Intrinsics.areEqual(this.ima, internalData.ima) && this.nativeChromecastStarted == internalData.nativeChromecastStarted;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the constant terms, the hash of true and then the version string,
        // and each step is multiplied by 31.
        int result = (Boolean.hashCode(true) * 31 + "2.1.2".hashCode()) * 31;
        result = (this.appType.hashCode() + result) * 31;
        result = ((this.appName.hashCode() + result) * 31 + "androidSdk".hashCode()) * 31;
        result = (Boolean.hashCode(this.trackingAllowed) + result) * 31;
        String deviceId = this.deviceId;
        // A null optional field adds 0 before the multiply, so an instance with no device id adds
        // nothing at this step.
        result = (result + (deviceId == null ? 0 : deviceId.hashCode())) * 31;
        Boolean limitAdTracking = this.limitAdTracking;
        result = (result + (limitAdTracking == null ? 0 : limitAdTracking.hashCode())) * 31;
        String omVersion = this.omVersion;
        result = (result + (omVersion == null ? 0 : omVersion.hashCode())) * 31;
        String omSdk = this.omSdk;
        result = (result + (omSdk == null ? 0 : omSdk.hashCode())) * 31;
        String omPartner = this.omPartner;
        result = (result + (omPartner == null ? 0 : omPartner.hashCode())) * 31;
        String ima = this.ima;
        result = (result + (ima != null ? ima.hashCode() : 0)) * 31;
        // The last field is added without a further multiply by 31.
        return Boolean.hashCode(this.nativeChromecastStarted) + result;
    }

    @Override
    public final String toString() {
        // The constant values are written inline, so the text shows delegateFullScreen, sdkVersion
        // and pubtool even though they are not fields.
        return "InternalData(delegateFullScreen=true, sdkVersion=2.1.2, appType=" + this.appType + ", appName=" + this.appName + ", pubtool=androidSdk, trackingAllowed=" + this.trackingAllowed + ", deviceId=" + this.deviceId + ", limitAdTracking=" + this.limitAdTracking + ", omVersion=" + this.omVersion + ", omSdk=" + this.omSdk + ", omPartner=" + this.omPartner + ", ima=" + this.ima + ", nativeChromecastStarted=" + this.nativeChromecastStarted + ')';
    }
}
