// Stand-in for the Open Measurement SDK, in the partner build the ad SDK copy names (partner builds
// are published on no registry here). Nothing is measured: sessions and events only keep their state.
package com.iab.omid.library.kokteyl1.adsession;

import java.net.URL;

public final class VerificationScriptResource {

    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    /**
     * This stub makes no check, unlike OMID, which throws IllegalArgumentException for an empty
     * vendorKey, empty verificationParameters or a null URL.
     */
    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String verificationParameters) {
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        return new VerificationScriptResource(null, resourceUrl, null);
    }
}
