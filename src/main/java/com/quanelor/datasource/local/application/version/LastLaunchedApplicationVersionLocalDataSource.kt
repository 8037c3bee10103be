/*
 * Contract for recording the last launched Version and reading it back.
 */
package com.quanelor.datasource.local.application.version

import com.quanelor.data.application.version.Version

public interface LastLaunchedApplicationVersionLocalDataSource {
    public fun update(version: Version)
    public fun get(): Version
}
