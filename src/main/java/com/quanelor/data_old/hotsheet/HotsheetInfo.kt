/*
 * Pairs a hotsheet type with a count that defaults to 0.
 */
package com.quanelor.data_old.hotsheet

data class HotsheetInfo(
        val type: HotsheetType,
        val count: Int = 0)
