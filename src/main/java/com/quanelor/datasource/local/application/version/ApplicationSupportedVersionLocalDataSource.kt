/*
 * Contract for storing a current and a minimum supported Version. Each is read back with a default
 * of Version(1, 0, 0) unless one is given, and both are cleared together.
 */
package com.quanelor.datasource.local.application.version

import com.quanelor.data.application.version.Version

public interface ApplicationSupportedVersionLocalDataSource {
    public fun update(currentSupportedVersion: Version, minSupportedVersion: Version)
    public fun getCurrentSupportedVersion(default: Version = Version(1, 0, 0)): Version
    public fun getMinSupportedVersion(default: Version = Version(1, 0, 0)): Version
    public fun clear()
}
