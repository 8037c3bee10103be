package com.quanelor.data.version

data class Version(val major: Int, val minor: Int, val revision: Int) {

    /**
     * Checks whether a Version is less, equal or greater than another.
     *
     * @param version other Version object to compare with.
     * @return Negative if less than the other Version, zero if equal, positive if greater.
     */
    operator fun compareTo(version: Version): Int {
        // Major decides first, then minor, then revision: 2.0.0 beats 1.9.9 without looking past
        // major.
        if (major != version.major) {
            return major.compareTo(version.major)
        } else if (minor != version.minor) {
            return minor.compareTo(version.minor)
        } else if (revision != version.revision) {
            return revision.compareTo(version.revision)
        }
        return 0
    }

    /**
     * @return String representation of the version.
     */
    override fun toString(): String {
        return "${major}.${minor}.${revision}"
    }

    companion object {

        /**
         * Creates an instance of the class from the string representation of the version.
         *
         * @param version String representation of the version.
         * @return Version class instance, or null if the string is empty or not valid.
         */
        @JvmStatic
        fun parse(version: String): Version? {
            val versionLength = version.length
            // Empty input returns null here, before the regex runs.
            if (versionLength > 0) {
                if (isValid(version)) {
                    val versionArray = version.split("\\.".toRegex(), 0).toTypedArray()
                    val major = if (versionArray.isNotEmpty()) getVersionPart(versionArray, 0) else 0
                    val minor = if (versionArray.size > 1) getVersionPart(versionArray, 1) else 0
                    val revision = if (versionArray.size > 2) getVersionPart(versionArray, 2) else 0

                    return Version(major, minor, revision)
                }
            }
            return null
        }

        private fun getVersionPart(pVersionArray: Array<String>, pVersionIndex: Int): Int {
            var part = 0
            try {
                // Digits too large for Int throw NumberFormatException and fall back to 0, so
                // "99999999999" becomes 0.
                part = pVersionArray[pVersionIndex].toInt()
            } catch (ignore: NumberFormatException) {
            }
            return part
        }

        /**
         * Check if the version string is valid.
         *
         * @param pVersion to check
         * @return is version valid
         */
        private fun isValid(pVersion: String): Boolean {
            val regex = "^(\\d+)(\\.\\d+)?(\\.\\d+)?(\\.\\d+)?$"
            return pVersion.matches(regex.toRegex())
        }
    }
}
