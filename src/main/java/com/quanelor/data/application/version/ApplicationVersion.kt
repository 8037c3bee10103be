package com.quanelor.data.application.version

/**
 * Version of the installed application with its build number (version code).
 *
 * @param version The version name parsed as [Version], e.g. 4.0.10.
 * @param buildNumber The build number (version code), e.g. 7441.
 */
data class ApplicationVersion(
    val version: Version = Version(),
    val buildNumber: Long = 0
) {
    /**
     * Version followed by the build number, e.g. "4.0.10.7441".
     */
    val versionWithBuildNumber: String
        get() = "$version.$buildNumber"
}
