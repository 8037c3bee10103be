/*
 * Navigation requests from the instructions screen: open the city picker, or open a hot sheet.
 */
package com.alsavia.ui.hotSheet.instructions

import com.quanelor.data_old.hotsheet.HotsheetConfig

interface InstructionsEventListener {

    /** Open city picker flow */
    fun openCityPicker(maximumSelection: Int)

    fun openHotsheet(config: HotsheetConfig)
}
