/*
 * Holds the picker's four display texts, each empty until it is loaded.
 */
package com.quanelor.presentation.ui.login.applicationtypepicker

data class ApplicationTypePickerViewState(
    val title: String = "",
    val selectText: String ="",
    val consumerButtonText: String ="",
    val agentButtonText: String = "")
