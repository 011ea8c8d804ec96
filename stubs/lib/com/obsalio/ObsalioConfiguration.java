// Stand-in for the Obsalio push SDK's configuration (the SDK's entry classes are not in the tree).
package com.obsalio;

import android.content.Context;

import com.obsalio.callbacks.NMInAppMessageActionCallbacks;
import com.obsalio.callbacks.NMPushActionCallbacks;

public class ObsalioConfiguration {

    public final Context context;
    public final String apiKey;
    public final String firebaseSenderId;
    public final boolean logging;
    public final NMInAppMessageActionCallbacks inAppMessageActionCallbacks;
    public final NMPushActionCallbacks pushActionCallbacks;

    private ObsalioConfiguration(Builder builder, Context context) {
        this.context = context.getApplicationContext();
        this.apiKey = builder.apiKey;
        this.firebaseSenderId = builder.firebaseSenderId;
        this.logging = builder.logging;
        this.inAppMessageActionCallbacks = builder.inAppMessageActionCallbacks;
        this.pushActionCallbacks = builder.pushActionCallbacks;
    }

    public static class Builder {
        private String apiKey;
        private String firebaseSenderId;
        private boolean logging;
        private NMInAppMessageActionCallbacks inAppMessageActionCallbacks;
        private NMPushActionCallbacks pushActionCallbacks;

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder firebaseSenderId(String firebaseSenderId) {
            this.firebaseSenderId = firebaseSenderId;
            return this;
        }

        public Builder logging(boolean logging) {
            this.logging = logging;
            return this;
        }

        public Builder nmInAppMessageActionCallbacks(NMInAppMessageActionCallbacks callbacks) {
            this.inAppMessageActionCallbacks = callbacks;
            return this;
        }

        public Builder nmPushActionCallbacks(NMPushActionCallbacks callbacks) {
            this.pushActionCallbacks = callbacks;
            return this;
        }

        public ObsalioConfiguration build(Context context) {
            return new ObsalioConfiguration(this, context);
        }
    }
}
