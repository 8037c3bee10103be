/*
 * Groups a menu, two menu items and application config into one serializable state value.
 */
package com.quanelor.data.menu

import com.quanelor.data.application.config.ApplicationConfig
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding fills in any field the input leaves out.
 */
@Serializable
data class MenuState(
    val menu: Menu = Menu(),
    val menuItem: MenuItem = MenuItem(),
    val selectedItem: MenuItem = MenuItem(),
    val applicationConfig: ApplicationConfig = ApplicationConfig.AgentConfig()
)
