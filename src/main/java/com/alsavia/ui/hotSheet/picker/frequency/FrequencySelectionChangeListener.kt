/*
 * Callback that receives the frequency whose chip the user clicked.
 */
package com.alsavia.ui.hotSheet.picker.frequency

import com.quanelor.data_old.common.TimeFrequency

interface FrequencySelectionChangeListener {
    fun onFrequencySelectionChanged(frequency: TimeFrequency)
}
