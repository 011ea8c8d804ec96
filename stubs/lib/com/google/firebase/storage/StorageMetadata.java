// Stand-in for Firebase Cloud Storage's file metadata (not on Maven Central).
package com.google.firebase.storage;

public class StorageMetadata {

    /**
     * Kept here but never stored with the file or read back.
     */
    private final String contentType;

    private StorageMetadata(String contentType) {
        this.contentType = contentType;
    }

    public static class Builder {
        private String contentType;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType);
        }
    }
}
