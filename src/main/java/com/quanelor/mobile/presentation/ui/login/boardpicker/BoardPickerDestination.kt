/*
 * Hosts the board picker screen by passing a province-keyed view model's items, selection and
 * branding colors into BoardPickerContent, and routing user actions back to the model.
 */
package com.quanelor.mobile.presentation.ui.login.boardpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.presentation.ui.login.boardpicker.BoardPickerViewModel
import com.quanelor.presentation.ui.login.data.PickerItem
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun BoardPickerDestination(
    province: String,
    navController: NavController,
    model: BoardPickerViewModel = getViewModel { parametersOf(province) },
) {
    // Collected as state so the content recomposes on each selection change.
    val selectedItem: PickerItem by model.selectedItem.collectAsState()
    BoardPickerContent(
        province,
        selectedItem,
        model.pickerItems,
        { newSelection -> model.onSelectionChange(newSelection) },
        { model.confirmSelection() },
        { navController.popBackStack() },
        model.brandingColors,
    )
    // The model's navigation events are handed to the launcher controller with the same
    // NavController.
    LauncherNavigationController(navController, model.navigationEvent)
}
