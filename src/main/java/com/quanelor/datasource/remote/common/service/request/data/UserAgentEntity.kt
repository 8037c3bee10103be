/*
 * Supplies user-agent text; its string form is always Android.
 */
package com.quanelor.datasource.remote.common.service.request.data

internal class UserAgentEntity {
    override fun toString() = "Android"
}
