/*
 * Renders the confirm button label as a row-scoped composable lambda that shows the common confirm
 * string in white text.
 */
package com.quanelor.mobile.presentation.ui.login.boardpicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource

/**
 * Typed as a RowScope extension so it fits where row content is expected.
 */
internal val boardPickerContentConfirmText: @Composable (RowScope.() -> Unit) = {
    CLText(text = stringResource(StringId.COMMON_CONFIRM), color = Color.White)
}
