/*
 * Keeps reusable composable content as top-level values: a back-arrow icon and three row-scoped
 * text labels, each label resolved through stringResource by its StringId.
 */
package com.quanelor.mobile.presentation.ui.savedsearches

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource

/**
 * Draws the default back arrow with an empty string as its content description.
 */
internal val lambda1: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, "")
}

/**
 * The RowScope receiver lets this run as row content; it shows the delete label.
 */
internal val lambda2: @Composable RowScope.() -> Unit = {
    CLText(stringResource(StringId.COMMON_DELETE))
}

/**
 * Renders the same delete label as lambda2.
 */
internal val lambda3: @Composable RowScope.() -> Unit = {
    CLText(stringResource(StringId.COMMON_DELETE))
}

/**
 * Shows the cancel label.
 */
internal val lambda4: @Composable RowScope.() -> Unit = {
    CLText(stringResource(StringId.COMMON_CANCEL))
}
