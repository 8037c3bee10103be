/*
 * Holds a serializable three-part numeric version, compares it field by field, and prints it as
 * dotted text. The companion parse turns a dotted string into a Version, falling back to 0.0.0
 * when the text is empty or malformed.
 */
package com.quanelor.data.application.version

import kotlinx.serialization.Serializable

@Serializable
data class Version(val major: Int = 0, val minor: Int = 0, val revision: Int = 0) {

    /**
     * Compares major first, then minor, then revision, so 1.2.9 sorts before 1.3.0 because the
     * minors differ.
     */
    operator fun compareTo(version: Version): Int {
        return when {
            this.major != version.major -> this.major.compareTo(version.major)
            this.minor != version.minor -> this.minor.compareTo(version.minor)
            this.revision != version.revision -> this.revision.compareTo(version.revision)
            else -> 0
        }
    }

    override fun toString(): String {
        return "$major.$minor.$revision"
    }

    companion object {

        fun parse(version: String): Version {
            var major = 0
            var minor = 0
            var revision = 0

            // An empty or non-matching string returns 0.0.0 at once.
            if (version.isNotEmpty() && isValid(version)) {
                val versionArray = version.split("\\.".toRegex()).toTypedArray()
                val versionArraySize = versionArray.size

                if (versionArraySize > 0) major = getVersionPart(versionArray, index = 0)
                if (versionArraySize > 1) minor = getVersionPart(versionArray, index = 1)
                if (versionArraySize > 2) revision = getVersionPart(versionArray, index = 2)
            } else {
                return Version()
            }

            return Version(major, minor, revision)
        }


        private fun getVersionPart(pVersionArray: Array<String>, index: Int): Int {
            var value = 0

            try {
                // A run of digits too large for Int throws, so "99999999999" yields 0 for that
                // part.
                value = Integer.parseInt(pVersionArray[index])
            } catch (e: NumberFormatException) {
                // ignored, keep value = 0
            }

            return value
        }

        /**
         * Matches one to four dot-separated digit runs, with no signs, spaces or empty parts.
         */
        private fun isValid(pVersion: String): Boolean = pVersion.matches("^(\\d+)(\\.\\d+)?(\\.\\d+)?(\\.\\d+)?\$".toRegex())
    }
}
