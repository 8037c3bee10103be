/*
 * Pairs the application version with whether the build is debuggable.
 */
package com.quanelor.data.application.config

import com.quanelor.data.application.version.ApplicationVersion

data class BuildConfig(
    val applicationVersion: ApplicationVersion,
    val isDebuggable: Boolean
)
