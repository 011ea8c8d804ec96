/*
 * Process-wide entry point that initializes the ad SDK from an AASSettings made with its Builder.
 * initialize checks the settings, then creates and starts an AASConfiguration on the
 * AASRemoteLoader executor and reports the outcome through AASSdkListener. The configuration field
 * is the shared state that getContext, isInitialised and updateSettings read. Once a configuration
 * exists, further initialize calls only push new settings into it, and a failed start discards it
 * so initialization can be tried again.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASConfiguration;
import prinerel.sdk.aasads.core.AASRemoteLoader;
import prinerel.sdk.aasads.external.AASOmidHelper;
import prinerel.sdk.aasads.vast.VASTMediaFileSelector;

import android.content.Context;
import android.util.Log;

public class AASSdk {

    /**
     * Lazily creates the single instance and checks again inside the lock, so a thread that waited
     * there does not replace an instance another thread just created.
     */
    public static AASSdk getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AASSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until a configuration has been created, and again after a failed initialization
     * discards it.
     */
    public Context getContext() {
        if (configuration != null)
            return configuration.getContext();
        else
            return null;
    }

    public String getVersion() {
        return "1.2.7";
    }

    /**
     * Invalid settings are only logged. Before the first configuration exists, OMID is activated
     * and the VAST media selector's target width is set to the screen width in pixels on the
     * calling thread. The configuration itself is created on the executor, so this method returns
     * before initialization completes.
     */
    public void initialize(AASSettings settings, AASSdkListener listener) {
        if (settings != null && settings.isReady()) {
            if (configuration != null) {
                configuration.updateSettings(settings);
            } else {
                AASOmidHelper.activate(settings.getContext());
                VASTMediaFileSelector.targetWidth = settings.getContext().getResources().getDisplayMetrics().widthPixels;
                AASRemoteLoader.getInstance().getExecutor().execute(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        // The configuration is assigned before initialize finishes, so
                        // isInitialised also asks the configuration itself instead of only
                        // checking for null.
                        configuration = new AASConfiguration(settings);
                        configuration.initialize(new AASSdkListener() {
                            @Override
                            public void onFail() {
                                // Destroying and clearing the configuration lets a later
                                // initialize call take the full first-time path again.
                                configuration.destroy();
                                configuration = null;
                                if (listener != null)
                                    listener.onFail();
                            }

                            @Override
                            public void onInitialized() {
                                if (listener != null)
                                    listener.onInitialized();
                            }
                        });
                    }
                });
            }
        } else {
            Log.w("AASLOG", "Check initialization parameters, application id or context is null ..!");
        }
    }

    public boolean isInitialised() {
        return configuration != null && configuration.isInitialised();
    }

    /**
     * Does nothing before a configuration exists, and settings passed here at that point are not
     * kept.
     */
    public void updateSettings(AASSettings settings) {
        if (configuration != null)
            configuration.updateSettings(settings);
    }

    private AASConfiguration configuration;
    private static AASSdk instance;
    private static final Object lock = new Object();

    public interface AASSdkListener {
        void onFail();

        void onInitialized();
    }

    public static class AASSettings {
        private final Context context;
        private final String appId;
        private final String idfa;
        private final String consent;
        private final String country;
        private final String state;
        private final String subjectToGDPR;
        private final String subjectToCCPA;
        private final String externalUserId;

        /**
         * Copies every builder field and then clears the builder's context. A second Build from
         * the same builder therefore gives settings whose isReady is false.
         */
        public AASSettings(Builder builder) {
            this.context = builder.context;
            this.appId = builder.appId;
            this.idfa = builder.idfa;
            this.consent = builder.consent;
            this.country = builder.country;
            this.state = builder.state;
            this.subjectToCCPA = builder.subjectToCCPA;
            this.subjectToGDPR = builder.subjectToGDPR;
            this.externalUserId = builder.externalUserId;
            builder.destroy();
        }

        public boolean isReady() {
            // Requires a context and an app id of at least two characters, so a one-character id
            // such as "a" is rejected.
            return context != null && appId != null && appId.length() > 1;
        }

        public String getAppId() {
            return appId;
        }

        public String getConsent() {
            return consent;
        }

        public Context getContext() {
            return context;
        }

        public String getCountry() {
            return country;
        }

        public String getExternalUserId() {
            // Never returns null: an unset id comes back as an empty string.
            return externalUserId == null ? "" : externalUserId;
        }

        public String getIdfa() {
            return idfa;
        }

        public String getState() {
            return state;
        }

        public String getSubjectToCCPA() {
            return subjectToCCPA;
        }

        public String getSubjectToGDPR() {
            return subjectToGDPR;
        }

        /**
         * Each setter returns the builder, so calls can be chained before Build.
         */
        public static class Builder {
            private Context context;
            private String appId;
            private String idfa;
            private String consent;
            private String country;
            private String state;
            private String subjectToGDPR;
            private String subjectToCCPA;
            private String externalUserId;

            public AASSettings Build() {
                return new AASSettings(this);
            }

            public void destroy() {
                context = null;
            }

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setConsent(String consent) {
                this.consent = consent;
                return this;
            }

            public Builder setContext(Context context) {
                this.context = context;
                return this;
            }

            public Builder setCountry(String country) {
                this.country = country;
                return this;
            }

            public Builder setExternalUserId(String externalUserId) {
                this.externalUserId = externalUserId;
                return this;
            }

            public Builder setIdfa(String idfa) {
                this.idfa = idfa;
                return this;
            }

            public Builder setState(String state) {
                this.state = state;
                return this;
            }

            public Builder setSubjectToCCPA(String subjectToCCPA) {
                this.subjectToCCPA = subjectToCCPA;
                return this;
            }

            public Builder setSubjectToGDPR(String subjectToGDPR) {
                this.subjectToGDPR = subjectToGDPR;
                return this;
            }
        }
    }
}
