/*
 * Connects the province picker screen to its Koin-provided view model. It forwards the items,
 * title and branding colors, and passes selection and confirm events back to the model.
 */
package com.quanelor.mobile.presentation.ui.login.provincepicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController

import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.presentation.ui.login.provincepicker.ProvincePickerViewModel

import org.koin.androidx.compose.getViewModel

@Composable
fun ProvincePickerDestination(
    navController: NavController,
    model: ProvincePickerViewModel = getViewModel()
) {
    ProvincePickerContent(
        selectedItem = model.selectedItem.collectAsState().value,
        pickerItems = model.pickerItems,
        viewTitle = model.message,
        onSelectionChanged = {
            model.onSelectionChange(it)
        },
        onConfirmSelection = {
            model.confirmSelection()
        },
        brandingColors = model.brandingColors
    )

    // The launcher controller applies the model's navigation events to the given NavController.
    LauncherNavigationController(navController, model.navigationEvent)
}
