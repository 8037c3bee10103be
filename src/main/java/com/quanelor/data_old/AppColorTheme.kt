/*
 * The two colour theme choices, accent and neutral.
 */
package com.quanelor.data_old

enum class AppColorTheme {
    ACCENT,
    NEUTRAL
}
