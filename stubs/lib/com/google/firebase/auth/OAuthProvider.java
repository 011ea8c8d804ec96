// Stand-in for Firebase Authentication's generic OAuth provider (not on Maven Central).
package com.google.firebase.auth;

/**
 * Unlike Firebase's builder, which also takes scopes and custom parameters, this stub's builder
 * keeps only the provider id.
 */
public class OAuthProvider {

    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public String getProviderId() {
        return providerId;
    }

    public static class Builder {
        private final String providerId;

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
