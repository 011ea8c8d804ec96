/*
 * Reads the obsalioSdkVersion string by reflection from the BuildConfig classes of nmcore and the
 * optional nmfcm and nmhms modules, and checks that every present module matches the nmcore
 * version exactly. Parsing and unexpected reflection errors set the shared somethingWentWrong
 * flag; once it is set, checkCompatibility skips its mismatch error logs and debug crash. A
 * mismatch in a host app whose own BuildConfig.DEBUG is true throws IllegalStateException;
 * otherwise it is only logged.
 */
package com.obsalio

object NMVersionChecker {
    /**
     * Set by fromString on malformed input and by the reflection helpers on unexpected failures;
     * nothing in this object resets it.
     */
    private var somethingWentWrong = false

    class SDKVersion(val major: Int, val minor: Int, val patch: Int) {
        companion object {
            fun fromString(version: String): SDKVersion? {
                val parts = version.split(".")
                if (parts.size < 3) {
                    somethingWentWrong = true
                    return null
                }
                val major = parts[0].toIntOrNull()
                val minor = parts[1].toIntOrNull()
                val patch = parts[2].toIntOrNull()
                if (major == null || minor == null || patch == null) {
                    somethingWentWrong = true
                    return null
                }
                return SDKVersion(major, minor, patch)
            }
        }

        /**
         * Compares the same three fields as equals, without the identity and type checks.
         */
        fun isSameVersion(version: SDKVersion) : Boolean {
            return major == version.major && minor == version.minor && patch == version.patch
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SDKVersion) return false
            if (major != other.major) return false
            if (minor != other.minor) return false
            if (patch != other.patch) return false
            return true
        }

        /**
         * Combines the same fields equals uses, with a 31 multiplier, so equal versions hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = major.hashCode()
            result = 31 * result + minor.hashCode()
            result = 31 * result + patch.hashCode()
            return result
        }

        override fun toString(): String {
            return "$major.$minor.$patch"
        }
    }

    /**
     * A missing class or field returns null without setting the flag, as does a non-String value
     * through the as? cast; any other failure also sets somethingWentWrong.
     */
    private fun getVersionFromBuildConfig(className: String): SDKVersion? {
        return try {
            val clazz = Class.forName(className)
            val field = clazz.getDeclaredField("obsalioSdkVersion")
            val versionStr = field.get(null) as? String
            versionStr?.let { SDKVersion.fromString(it) }
        } catch (_: ClassNotFoundException) {
            null
        } catch (_: NoSuchFieldException) {
            null
        } catch (_: Throwable) {
            somethingWentWrong = true
            null
        }
    }

    /**
     * Looks up BuildConfig under the application package name from NMMainModule; any lookup
     * failure counts as not debug.
     */
    private inline fun isDebugMode(): Boolean {
        return try {
            val buildConfig = Class.forName(NMMainModule.getContext().packageName + ".BuildConfig")
            val debugField = buildConfig.getField("DEBUG")
            debugField.getBoolean(null)
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Only ClassNotFoundException is the normal absent case; other errors, such as a failing class
     * initializer, also set somethingWentWrong.
     */
    private inline fun isLibraryPresent(className: String): Boolean {
        try {
            Class.forName(className)
            return true
        } catch (_: ClassNotFoundException) {
            return false
        } catch (_: Throwable) {
            somethingWentWrong = true
            return false
        }
    }

    /**
     * Every installed Obsalio module must match the nmcore version exactly; nmcore itself must be
     * readable.
     */
    fun checkCompatibility() {
        val coreVersion = getVersionFromBuildConfig("com.obsalio.BuildConfig")
        val fcmVersion = getVersionFromBuildConfig("com.obsalio.nmfcm.BuildConfig")
        val hmsVersion = getVersionFromBuildConfig("com.obsalio.nmhms.BuildConfig")

        val fcmPresent = isLibraryPresent("com.obsalio.nmfcm.NMFCMProvider")
        val hmsPresent = isLibraryPresent("com.obsalio.nmhms.NMHMSProvider")

        coreVersion?.let {
            NMSDKModule.logger.i("Detected nmcore SDK version: $coreVersion")
        }

        if (fcmPresent) {
            fcmVersion?.let {
                NMSDKModule.logger.i("Detected nmfcm SDK version: $fcmVersion")
            }
        } else {
            NMSDKModule.logger.i("nmfcm library not present")
        }
        if (hmsPresent) {
            hmsVersion?.let {
                NMSDKModule.logger.i("Detected nmhms SDK version: $hmsVersion")
            }
        } else {
            NMSDKModule.logger.i("nmhms library not present")
        }

        // Presence comes from each provider class, not its BuildConfig, so a present module with
        // an unreadable version fails, while an absent one always passes. Example: core 2.1.0 with
        // nmfcm 2.0.9 present fails; nmhms absent passes.
        val coreIsOk = coreVersion != null
        val fcmIsOk = !fcmPresent || (fcmVersion != null && coreVersion != null && fcmVersion.isSameVersion(coreVersion))
        val hmsIsOk = !hmsPresent || (hmsVersion != null && coreVersion != null && hmsVersion.isSameVersion(coreVersion))

        val fcmIsOk2 = if (fcmPresent && fcmVersion == null) false else fcmIsOk
        val hmsIsOk2 = if (hmsPresent && hmsVersion == null) false else hmsIsOk

        val versionsAreConsistent = coreIsOk && fcmIsOk2 && hmsIsOk2

        if (!versionsAreConsistent && !somethingWentWrong) {
            NMSDKModule.logger.e("!!! Incompatible SDK versions detected !!!")
            NMSDKModule.logger.e("All Obsalio SDK modules must have the same version as nmcore: ${coreVersion ?: "unknown"}")

            if (!coreIsOk) {
                NMSDKModule.logger.e("nmcore: version missing or unreadable")
            }
            if (fcmPresent && !fcmIsOk2) {
                NMSDKModule.logger.e("nmfcm: expected ${coreVersion ?: "unknown"}, got ${fcmVersion ?: "unknown"}")
            }
            if (hmsPresent && !hmsIsOk2) {
                NMSDKModule.logger.e("nmhms: expected ${coreVersion ?: "unknown"}, got ${hmsVersion ?: "unknown"}")
            }

            // Crashes only in a debuggable host app; release builds keep running after the logs.
            if (isDebugMode()) {
                throw IllegalStateException(
                    "DEBUG CRASH.\n" +
                            "Incompatible Obsalio SDK versions detected. All modules must have the same version (${coreVersion ?: "unknown"}).\n" +
                            "Check logs for details."
                )
            }
        }
    }
}
