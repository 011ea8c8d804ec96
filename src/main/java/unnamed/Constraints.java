/*
 * Immutable set of conditions for running work: network type, charging, device idle, battery and
 * storage not low, content URI triggers with their update and max delays, and a ContentUriTriggers
 * object that supplies the network request. The shorter constructors chain down to the
 * eight-argument one through defaults-mask constructors, where each set bit swaps an argument for
 * its default. Builder collects values in public fields, and build() passes its own triggers
 * object to the nine-argument constructor. equals and hashCode cover every field plus the
 * triggers' network request, but not the triggers object itself.
 */
package unnamed;

import android.net.NetworkRequest;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Constraints {

    public static final Companion Companion = new Companion();

    /**
     * A default {@code Constraints} object where there are no constraints.
     */
    public static final Constraints NONE = new Constraints(null, false, false, false, 15, null);

    /**
     * Set given by the caller, by build() from the builder's set, or SetUtils.emptySet() when mask
     * bit 0x80 is set.
     */
    public final Set<ContentUriTrigger> contentUriTriggers;

    public final boolean requiresBatteryNotLow;

    public final boolean requiresStorageNotLow;

    public final boolean requiresCharging;

    /**
     * Source of getNetworkRequest(); equals and hashCode compare that request rather than this
     * object.
     */
    public final ContentUriTriggers triggers;

    public final NetworkType requiredNetworkType;

    public final boolean requiresDeviceIdle;

    public final long contentTriggerUpdateDelayMillis;

    /**
     * Backs getContentTriggerMaxDelayMillis; it is -1 by default from the builder and from mask
     * bit 0x40.
     */
    public final long contentTriggerMaxDelayMillis2;

    public Constraints(NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresBatteryNotLow, boolean requiresStorageNotLow) {
        // Delegates with requiresDeviceIdle fixed to false.
        this(requiredNetworkType, requiresCharging, false, requiresBatteryNotLow, requiresStorageNotLow);
    }

    public Constraints(NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow) {
        // Mask 192 is 0x80 | 0x40, so the passed 0L max delay becomes -1 and the null set becomes
        // SetUtils.emptySet(), while the update delay stays the given -1.
        this(requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, -1L, 0L, null, 192, null);
    }

    // Each bit set in defaultsMask replaces the matching argument with its default value.
    public Constraints(NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, int defaultsMask, ConstructorMarker marker) {
        // For NONE, mask 15 sets bits 1, 2, 4 and 8, giving NOT_REQUIRED and three false flags;
        // the chain through the shorter constructors then adds device idle false, both delays -1
        // and an empty trigger set.
        this((defaultsMask & 1) != 0 ? NetworkType.NOT_REQUIRED : requiredNetworkType,
                (defaultsMask & 2) != 0 ? false : requiresCharging,
                (defaultsMask & 4) != 0 ? false : requiresBatteryNotLow,
                (defaultsMask & 8) != 0 ? false : requiresStorageNotLow);
    }

    public Constraints(NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set<ContentUriTrigger> contentUriTriggers) {
        // This constructor takes no triggers object; each instance built this way gets its own new
        // ContentUriTriggers(null, 1, null), the same value Builder starts from.
        triggers = new ContentUriTriggers(null, 1, null);
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis2 = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    public Constraints(ContentUriTriggers triggers, NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set<ContentUriTrigger> contentUriTriggers) {
        // Used by Builder.build, so the builder's current triggers object, and with it the network
        // request, carries over.
        this.triggers = triggers;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis2 = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    /**
     * @param other Creates a copy of a Constraints object.
     */
    public Constraints(Constraints other) {
        // Field assignments copy references, so the copy shares other's triggers object and
        // content URI set.
        requiresCharging = other.requiresCharging;
        requiresDeviceIdle = other.requiresDeviceIdle;
        triggers = other.triggers;
        requiredNetworkType = other.requiredNetworkType;
        requiresBatteryNotLow = other.requiresBatteryNotLow;
        requiresStorageNotLow = other.requiresStorageNotLow;
        contentUriTriggers = other.contentUriTriggers;
        contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis;
        contentTriggerMaxDelayMillis2 = other.contentTriggerMaxDelayMillis2;
    }

    // Each bit set in defaultsMask replaces the matching argument with its default value.
    public Constraints(NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set<ContentUriTrigger> contentUriTriggers, int defaultsMask, ConstructorMarker marker) {
        // Bits 0x20 and 0x40 both default to -1; for example, mask 0x60 makes both delays -1
        // whatever was passed.
        this((defaultsMask & 1) != 0 ? NetworkType.NOT_REQUIRED : requiredNetworkType,
                (defaultsMask & 2) != 0 ? false : requiresCharging,
                (defaultsMask & 4) != 0 ? false : requiresDeviceIdle,
                (defaultsMask & 8) != 0 ? false : requiresBatteryNotLow,
                (defaultsMask & 0x10) != 0 ? false : requiresStorageNotLow,
                (defaultsMask & 0x20) != 0 ? -1L : contentTriggerUpdateDelayMillis,
                (defaultsMask & 0x40) != 0 ? -1L : contentTriggerMaxDelayMillis,
                (defaultsMask & 0x80) != 0 ? SetUtils.emptySet() : contentUriTriggers);
    }

    /**
     * The type of network required.
     */
    public NetworkType getRequiredNetworkType() {
        return requiredNetworkType;
    }

    public boolean getRequiresBatteryNotLow() {
        return requiresBatteryNotLow;
    }

    public boolean getRequiresStorageNotLow() {
        return requiresStorageNotLow;
    }

    public boolean getRequiresCharging() {
        return requiresCharging;
    }

    public boolean getRequiresDeviceIdle() {
        return requiresDeviceIdle;
    }

    public boolean hasContentUriTriggers() {
        // True when the set has at least one entry; the empty default set gives false.
        return !contentUriTriggers.isEmpty();
    }

    public long getContentTriggerUpdateDelayMillis() {
        return contentTriggerUpdateDelayMillis;
    }

    public long getContentTriggerMaxDelayMillis() {
        return contentTriggerMaxDelayMillis2;
    }

    public Set<ContentUriTrigger> getContentUriTriggers() {
        return contentUriTriggers;
    }

    public NetworkRequest getNetworkRequest() {
        // Reads the request from triggers on each call, so equals and hashCode see whatever the
        // triggers object returns at that moment.
        return triggers.getNetworkRequest();
    }

    public ContentUriTriggers getTriggers() {
        return triggers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact runtime class, compared through Intrinsics.areEqual on the Class
        // objects, so only another Constraints can be equal.
        if (o == null || !Intrinsics.areEqual(Constraints.class, o.getClass())) return false;

        Constraints that = (Constraints) o;

        if (requiresCharging != that.requiresCharging) return false;
        if (requiresDeviceIdle != that.requiresDeviceIdle) return false;
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) return false;
        if (requiresStorageNotLow != that.requiresStorageNotLow) return false;
        if (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis)
            return false;
        if (contentTriggerMaxDelayMillis2 != that.contentTriggerMaxDelayMillis2) return false;
        // Network requests are compared null-safely; the triggers objects themselves are never
        // compared.
        if (!Intrinsics.areEqual(getNetworkRequest(), that.getNetworkRequest()))
            return false;
        if (requiredNetworkType != that.requiredNetworkType) return false;
        return Intrinsics.areEqual(contentUriTriggers, that.contentUriTriggers);
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, using the usual 31 multiplier, so equal
        // objects hash alike; a null network request contributes 0.
        int result = requiredNetworkType.hashCode();
        result = 31 * result + ((requiresCharging) ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        // Folds each 64-bit delay into an int by XORing its high and low halves, as Long.hashCode
        // does; the default -1 gives 0.
        result = 31 * result + ((int) (contentTriggerUpdateDelayMillis ^ (contentTriggerUpdateDelayMillis >>> 32)));
        result = 31 * result + ((int) (contentTriggerMaxDelayMillis2 ^ (contentTriggerMaxDelayMillis2 >>> 32)));
        result = 31 * result + contentUriTriggers.hashCode();
        result = 31 * result + (getNetworkRequest() != null ? getNetworkRequest().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields but leaves out the triggers object and the network request.
        return "Constraints{" +
                "requiredNetworkType=" + requiredNetworkType +
                ", requiresCharging=" + requiresCharging +
                ", requiresDeviceIdle=" + requiresDeviceIdle +
                ", requiresBatteryNotLow=" + requiresBatteryNotLow +
                ", requiresStorageNotLow=" + requiresStorageNotLow +
                ", contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis +
                ", contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis2 +
                ", contentUriTriggers=" + contentUriTriggers +
                ", " +
                '}';
    }

    /**
     * Builder for {@link Constraints}
     */
    public static final class Builder {

        /**
         * Builder starts with no URIs, both delays -1, NOT_REQUIRED and all flags false; the
         * fields are public and are set directly, since setRequiredNetworkType is the only setter.
         */
        public Set<ContentUriTrigger> mContentUriTriggers = new LinkedHashSet<>();
        public ContentUriTriggers mTrigger = new ContentUriTriggers(null, 1, null);
        public long mContentTriggerUpdateDelayMillis = -1;
        public long mContentTriggerMaxDelayMillis = -1;
        public NetworkType mRequiredNetworkType = NetworkType.NOT_REQUIRED;
        public boolean mRequiresCharging;
        public boolean mRequiresDeviceIdle;
        public boolean mRequiresBatteryNotLow;
        public boolean mRequiresStorageNotLow;

        public Builder() {
        }

        /**
         * Sets the required network type and resets the network request.
         *
         * @param networkType The type of network required
         * @return a reference to this {@link Builder} object
         */
        public Builder setRequiredNetworkType(NetworkType networkType) {

            mRequiredNetworkType = networkType;
            // A fresh object replaces mTrigger, so a triggers object assigned to mTrigger before
            // this call is lost; assign it afterwards.
            mTrigger = new ContentUriTriggers(null, 1, null);
            return this;
        }

        /**
         * @return An instance of {@link Constraints}
         */
        public Constraints build() {

            // Copy all mutable sets.
            Set<ContentUriTrigger> contentUriTriggerSet = CollectionUtils.toSet(mContentUriTriggers);
            // Passes mTrigger itself, not a copy, so the built Constraints and the builder share
            // that triggers object.
            return new Constraints(mTrigger,
                    mRequiredNetworkType,
                    mRequiresCharging,
                    mRequiresDeviceIdle,
                    mRequiresBatteryNotLow,
                    mRequiresStorageNotLow,
                    mContentTriggerUpdateDelayMillis,
                    mContentTriggerMaxDelayMillis,
                    contentUriTriggerSet);
        }
    }

    public static final class Companion {

        public Companion() {
        }
    }

    /**
     * A content URI together with a flag for its descendants.
     */
    public static final class ContentUriTrigger {

        public final boolean forDescendants;

        public final Uri uri;

        public ContentUriTrigger(Uri u, boolean isForDescendants) {
            uri = u;
            forDescendants = isForDescendants;
        }

        /**
         * @return The Uri associated with this trigger.
         */
        public Uri getUri() {
            return uri;
        }

        public boolean isForDescendants() {
            return forDescendants;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || !Intrinsics.areEqual(ContentUriTrigger.class, o.getClass()))
                return false;

            ContentUriTrigger that = (ContentUriTrigger) o;

            // Two triggers are equal when their URIs are equal (null-safe) and their descendants
            // flags match; hashCode combines the same two values.
            if (!Intrinsics.areEqual(uri, that.uri)) return false;
            return forDescendants == that.forDescendants;

        }

        @Override
        public int hashCode() {
            int result = uri.hashCode();
            result = 31 * result + Boolean.hashCode(forDescendants);
            return result;
        }
    }
}
