// Stand-in for the Obsalio push SDK's inbox filter (the SDK's entry classes are not in the tree).
package com.obsalio;

import androidx.annotation.Nullable;

import java.util.List;

public class ObsalioInboxFilter {

    @Nullable
    final Integer pageSize;

    private ObsalioInboxFilter(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
    }

    public static class Builder {
        private Integer pageSize;

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /** A mask of the read states to list; no push here is read or deleted. */
        public Builder status(int status) {
            return this;
        }

        /** No push here expires. */
        public Builder includeExpiredObjects(boolean includeExpiredObjects) {
            return this;
        }

        /** No push here has a category; null lists all. */
        public Builder categories(@Nullable List<String> categories) {
            return this;
        }

        public ObsalioInboxFilter build() {
            return new ObsalioInboxFilter(pageSize);
        }
    }
}
