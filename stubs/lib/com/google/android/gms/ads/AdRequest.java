// Stand-in for Google Mobile Ads' ad request (com.google.android.gms.ads.AdRequest; the public API
// is not served here).
package com.google.android.gms.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the Google Mobile Ads class, which has getters such as getCustomTargeting, this stub
 * keeps the targeting pairs in a copied map that nothing reads back.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, String> customTargeting;

    private AdRequest(Map<String, String> customTargeting) {
        this.customTargeting = customTargeting;
    }

    public static class Builder {

        private final Map<String, String> customTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(customTargeting));
        }
    }
}
