package com.quanelor.mobile.presentation.ui.profile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * Holds the lambda as one shared instance, so it is built once and reused everywhere.
 */
internal object ComposableSingletonsProfileInfoComposable {
   // Back arrow icon used as the navigation icon of the profile info screen
   internal val `lambda-1`: @Composable () -> Unit = {
      Icon(Icons.Filled.ArrowBack, "")
   }
}
