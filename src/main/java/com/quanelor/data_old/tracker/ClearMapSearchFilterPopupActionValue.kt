/*
 * Names the two popup outcomes, dismissed or clicked, each paired with a lowercase string value.
 */
package com.quanelor.data_old.tracker

enum class ClearMapSearchFilterPopupActionValue(val valueKey: String) {
    DISMISSED("dismissed"),
    CLICKED("clicked")
}
