/*
 * Holds one row-scoped composable that shows the localised reset label in white, kept in an object
 * so every use shares the same lambda instance.
 */
package com.quanelor.mobile.presentation.ui.searchbynumber

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource

/**
 * Memoized button content composables for the search-by-number screen.
 */
internal object `ComposableSingletons$SearchByNumberContentKt` {
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    CLText(stringResource(StringId.COMMON_RESET), color = Color.White)
  }
}
