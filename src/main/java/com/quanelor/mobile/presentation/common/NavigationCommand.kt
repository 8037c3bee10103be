/*
 * Describes a navigation target as a destination string with its named navigation arguments.
 */
package com.quanelor.mobile.presentation.common

import androidx.navigation.NamedNavArgument

interface NavigationCommand {
    val arguments: List<NamedNavArgument>
    val destination: String
}
