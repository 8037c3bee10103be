/*
 * Serializable link between a parent id and a child id, with association and group ids; every
 * field is an empty string when absent.
 */
package com.quanelor.datasource.remote.userinfo.data

import kotlinx.serialization.Serializable

@Serializable
data class MembershipInfoRemoteEntity(
    val parentId: String = "",
    val childId: String = "",
    val association: String = "",
    val groupId: String = ""
)
