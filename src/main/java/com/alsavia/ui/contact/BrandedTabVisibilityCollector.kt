/*
 * Shows or hides the contact fragment's branded tab widget so that it matches each collected
 * Boolean value.
 */
package com.alsavia.ui.contact

import androidx.core.view.isVisible

class BrandedTabVisibilityCollector(val fragment: ContactInfoFragment) {
    suspend fun invoke(visible: Boolean) {
        fragment.binding.brandedTabWidget.isVisible = visible
    }
}
