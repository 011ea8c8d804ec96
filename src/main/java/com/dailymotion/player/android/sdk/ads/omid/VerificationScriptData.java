/*
 * Value holder for a verification script's url, vendor key and parameters. Equality, hash and text
 * form all use the three fields, and any of them may be null.
 */
package com.dailymotion.player.android.sdk.ads.omid;

import kotlin.jvm.internal.Intrinsics;

public final class VerificationScriptData {
    public final String url;
    public final String vendorKey;
    public final String parameters;

    public VerificationScriptData(String url, String vendorKey, String parameters) {
        this.url = url;
        this.vendorKey = vendorKey;
        this.parameters = parameters;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VerificationScriptData)) {
            return false;
        } else {
            VerificationScriptData otherData = (VerificationScriptData) other;
            // Intrinsics.areEqual treats two nulls as equal, so two instances with null urls still
            // match on this field.
            if (!Intrinsics.areEqual(this.url, otherData.url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.vendorKey, otherData.vendorKey)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.parameters, otherData.parameters);
            }
        }
    }

    @Override
    public int hashCode() {
        String value = this.url;
        // Hash is (url·31 + vendorKey)·31 + parameters, with null counting as 0; three null fields
        // give 0.
        int hash = (value == null ? 0 : value.hashCode()) * 31;
        value = this.vendorKey;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.parameters;
        return hash + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "VerificationScriptData(url=" + this.url + ", vendorKey=" + this.vendorKey + ", parameters=" + this.parameters + ")";
    }
}
