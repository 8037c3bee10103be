package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.presentation.ui.menu.AppInfoViewModel
import com.alsavia.R
import org.koin.androidx.compose.getViewModel

@Composable
fun AppInfo(model: AppInfoViewModel = getViewModel()) {
    // This call sits in the composable body, so it runs again on every recomposition, not just the
    // first.
    model.loadAppInfo()
    // collectAsState with no initial value reads the StateFlow's current value, and each new
    // emission recomposes this footer with the updated strings.
    val appInfo = model.appInfo.collectAsState().value
    // Bottom arrangement inside a full-size column pins the three lines to the lower edge of the
    // available space.
    Column(
        modifier = Modifier
            .padding(
                horizontal = 4.dp, vertical = 12.dp
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CLText(
            text = appInfo.copyright,
            color = colorResource(R.color.text_color_secondary),
            style = MaterialTheme.typography.body2
        )
        CLText(
            text = appInfo.version,
            color = colorResource(R.color.text_color_secondary),
            style = MaterialTheme.typography.body2
        )
        CLText(
            text = appInfo.device,
            color = colorResource(R.color.text_color_secondary),
            style = MaterialTheme.typography.body2
        )
    }
}
