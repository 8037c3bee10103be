/*
 * Supplies the consumer choice's label, which shows the localized client-button text in white.
 */
package com.quanelor.mobile.presentation.ui.login.applicationtypepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource

/**
 * Uses the same RowScope lambda shape as the agent label, so either one fits the same slot, even
 * though the string id says client.
 */
val applicationTypePickerConsumerLabel: @Composable RowScope.() -> Unit = {
    CLText(
        text = stringResource(StringId.LOGIN_SELECT_APPLICATION_TYPE_CLIENT_BUTTON),
        color = Color.White
    )
}
