/*
 * Three label-carrying data-class variants form a sealed set, so a `when` over them can be
 * exhaustive.
 */
package com.quanelor.presentation.ui.login.data

sealed class PickerItem(
	open val label: String = "",
) {
	data class NoSelection(
		override val label: String = "",
	): PickerItem(label)

	data class OtherSelection(
		override val label: String = "",
	): PickerItem(label)

	data class Selectable(
		override val label: String = "",
	): PickerItem(label)
}
