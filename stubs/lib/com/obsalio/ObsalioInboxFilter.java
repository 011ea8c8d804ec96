// Stand-in for the Obsalio push SDK's inbox filter (the SDK's entry classes are not in the tree): what
// the inbox request asks the push server for.
package com.obsalio;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObsalioInboxFilter {

    @Nullable
    @SerializedName("pageSize")
    final Integer pageSize;

    /** A mask of the read states to list. */
    @SerializedName("status")
    final int status;

    @SerializedName("includeExpired")
    final boolean includeExpiredObjects;

    /** Null lists all categories. */
    @Nullable
    @SerializedName("categories")
    final List<String> categories;

    private ObsalioInboxFilter(Builder builder) {
        this.pageSize = builder.pageSize;
        this.status = builder.status;
        this.includeExpiredObjects = builder.includeExpiredObjects;
        this.categories = builder.categories;
    }

    public static class Builder {
        private Integer pageSize;
        private int status;
        private boolean includeExpiredObjects;
        private List<String> categories;

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder includeExpiredObjects(boolean includeExpiredObjects) {
            this.includeExpiredObjects = includeExpiredObjects;
            return this;
        }

        public Builder categories(@Nullable List<String> categories) {
            this.categories = categories;
            return this;
        }

        public ObsalioInboxFilter build() {
            return new ObsalioInboxFilter(this);
        }
    }
}
