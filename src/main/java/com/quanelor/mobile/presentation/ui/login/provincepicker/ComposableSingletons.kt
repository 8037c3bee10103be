/*
 * Holds one shared composable lambda that draws the province picker's next-button label. It uses
 * the common next string in white, and the same instance is reused on each recomposition.
 */
package com.quanelor.mobile.presentation.ui.login.provincepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource

internal object `ComposableSingletons$ProvincePickerContentKt` {
    // Content of the "next" button on the province picker
    var `lambda-1`: @Composable RowScope.() -> Unit = {
        CLText(
            text = stringResource(StringId.COMMON_NEXT),
            color = Color.White,
        )
    }
}
