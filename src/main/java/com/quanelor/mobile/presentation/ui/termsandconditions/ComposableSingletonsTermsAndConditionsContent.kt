/*
 * Keeps three shared row-scoped composables, each showing one localised button label: reject in
 * the theme's primary colour, accept and close in white.
 */
package com.quanelor.mobile.presentation.ui.termsandconditions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource

/**
 * Memoized button content composables for the terms and conditions screen.
 */
internal object ComposableSingletonsTermsAndConditionsContent {
  /**
   * The primary colour is read when the lambda runs, so it follows the theme active where the slot
   * is composed.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    CLText(stringResource(StringId.TERMS_AND_CONDITIONS_REJECT_BUTTON), color = MaterialTheme.colors.primary)
  }

  /**
   * Each label is looked up by its StringId when the lambda is composed, not when the object is
   * created.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    CLText(stringResource(StringId.TERMS_AND_CONDITIONS_ACCEPT_BUTTON), color = Color.White)
  }

  internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    CLText(stringResource(StringId.TERMS_AND_CONDITIONS_CLOSE_BUTTON), color = Color.White)
  }
}
