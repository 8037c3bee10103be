/*
 * Fills a ChipGroup with one chip per frequency, checks the chip that matches the current
 * selection and forwards chip clicks to a listener. The group is emptied on each binding. Chips
 * are added in list order, so a child's index equals its list index, and that index is then used
 * to find the chip to check.
 */
package com.alsavia.ui.hotSheet.picker.frequency

import android.view.LayoutInflater
import android.view.View

import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.quanelor.data_old.common.TimeFrequency
import com.alsavia.R
import com.alsavia.ui.common.extensionfunctions.dpToPx

@BindingAdapter(
    value = [
        "frequencies",
        "frequencySelection",
        "onFrequencySelectionChanged"
    ],
    requireAll = false
)
fun setFrequencies(
    chipGroup: ChipGroup,
    frequencies: LiveData<List<TimeFrequency>>,
    frequencySelection: LiveData<TimeFrequency>,
    frequencySelectionChangeListener: FrequencySelectionChangeListener?,
) {
    // Without clearing, each rebinding would append another full set of chips.
    chipGroup.removeAllViews()

    frequencies.value?.let { frequencyList: List<TimeFrequency> ->
        for (i in frequencyList.indices) {
            chipGroup.addView(
                getFrequencyChip(
                    chipGroup,
                    frequencyList,
                    i,
                    frequencySelectionChangeListener
                )
            )
        }

        // indexOf gives -1 when the selection is null or not in the list, and getChildAt returns
        // null for -1, so no chip is checked.
        val indexOfSelectedFrequency = frequencyList.indexOf(frequencySelection.value)
        chipGroup.getChildAt(indexOfSelectedFrequency)?.let { chip: View ->
            chipGroup.check(chip.id)
        }
    }

}

private fun getFrequencyChip(
    chipGroup: ChipGroup,
    frequencies: List<TimeFrequency>,
    frequencyIndex: Int,
    frequencySelectionChangeListener: FrequencySelectionChangeListener?
): Chip {
    val frequency = frequencies[frequencyIndex]

    val chip = LayoutInflater.from(chipGroup.context)
        .inflate(
            R.layout.hotsheet_frequency_item,
            chipGroup,
            false
        ) as Chip

    val chipLayoutParams = (chip.layoutParams as ChipGroup.LayoutParams)

    // Only the first and last chips get an edge margin; with a single frequency, the else-if gives
    // that chip just the start margin.
    if (frequencyIndex == 0) {
        chipLayoutParams.marginStart = 15f.dpToPx
    } else if (frequencyIndex == frequencies.size - 1) {
        chipLayoutParams.marginEnd = 15f.dpToPx
    }

    // A unique id is needed because ChipGroup.check selects a chip by its id.
    chip.id = ViewCompat.generateViewId()
    chip.text = chipGroup.context.getString(
        R.string.hot_sheet_frequency_item_label,
        frequency.days
    )

    chip.setOnClickListener {
        // With a null listener, the click is not reported anywhere.
        frequencySelectionChangeListener?.onFrequencySelectionChanged(frequency)
    }

    return chip
}
