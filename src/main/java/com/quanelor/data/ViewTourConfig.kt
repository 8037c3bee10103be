/*
 * Describes a view-tour entry as a sealed type with two variants, so a `when` over it can be
 * exhaustive. Both carry an image path and two permission lists, which nothing here evaluates.
 */
package com.quanelor.data

import com.quanelor.data.user.UserFeaturePermission

sealed class ViewTourConfig(
    open val imagePath: String = "",
    open val permissionsAnd: List<UserFeaturePermission> = emptyList(),
    open val permissionsOr: List<UserFeaturePermission> = emptyList()
) {
    /**
     * Only this variant has a title and description. Its overrides are passed straight to the base
     * constructor, so both levels hold the same values.
     */
    data class Default(
        val title: String = "",
        val description: String = "",
        override val imagePath: String = "",
        override val permissionsAnd: List<UserFeaturePermission> = emptyList(),
        override val permissionsOr: List<UserFeaturePermission> = emptyList(),
    ) : ViewTourConfig(imagePath, permissionsAnd, permissionsOr)

    /**
     * Carries the shared fields only, each defaulting to empty.
     */
    data class FullScreen(
        override val imagePath: String = "",
        override val permissionsAnd: List<UserFeaturePermission> = emptyList(),
        override val permissionsOr: List<UserFeaturePermission> = emptyList()
    ) : ViewTourConfig(imagePath, permissionsAnd, permissionsOr)
}
