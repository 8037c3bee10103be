/*
 * Two-valued enum, so a `when` over it can be exhaustive without `else`.
 */
package com.quanelor.data.user.permission

enum class UserFeaturePermissionSource {
    REF_VALUES,
    USER_INFO,
}
