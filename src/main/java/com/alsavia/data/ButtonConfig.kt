package com.alsavia.data

import android.view.View

/**
 * One button of a buttons list: icon, colours, label and click action. A deactivated button shows
 * its icon in [deactivatedIconColor]; ButtonConfig() is an empty placeholder.
 */
class ButtonConfig(
    val iconResourceId: Int = 0,
    val iconColor: Int = 0,
    val label: String? = null,
    val labelColor: Int = 0,
    val onClickListener: View.OnClickListener? = null,
) {
    var deactivatedIconColor: Int = iconColor
        private set
    var isActivated: Boolean = true
        private set

    constructor(
        iconResourceId: Int,
        iconColor: Int,
        deactivatedIconColor: Int,
        label: String?,
        labelColor: Int,
        isActivated: Boolean,
        onClickListener: View.OnClickListener?,
    ) : this(iconResourceId, iconColor, label, labelColor, onClickListener) {
        this.deactivatedIconColor = deactivatedIconColor
        this.isActivated = isActivated
    }
}
