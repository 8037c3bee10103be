package com.quanelor.data.version

import java.io.Serializable

/**
 * Holds the current API App version and the minimum API App version.
 *
 * @property appVersion Current API App version.
 * @property minAppVersion Minimum API App version.
 */
data class AppVersion(
    val appVersion: String,
    val minAppVersion: String
): Serializable {

    /**
     * @return Whether either of the versions is empty.
     */
    fun isEmpty(): Boolean {
        // True if either field is empty; both must be non-empty before the pair counts as set.
        return (appVersion.isEmpty() || minAppVersion.isEmpty())
    }
}
