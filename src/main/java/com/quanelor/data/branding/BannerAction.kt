/*
 * The two actions that can be applied to a banner: update or remove.
 */
package com.quanelor.data.branding

enum class BannerAction {
    UPDATE,
    REMOVE
}
