/*
 * Supplies the agent choice's label, which shows the localized agent-button text in white.
 */
package com.quanelor.mobile.presentation.ui.login.applicationtypepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource

/**
 * Typed as a RowScope extension lambda, so it can be handed to any slot whose content runs inside
 * a Row.
 */
val applicationTypePickerAgentLabel: @Composable RowScope.() -> Unit = {
    CLText(
        text = stringResource(StringId.LOGIN_SELECT_APPLICATION_TYPE_AGENT_BUTTON),
        color = Color.White
    )
}
