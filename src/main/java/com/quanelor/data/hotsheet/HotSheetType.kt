/*
 * Names the three hot-sheet kinds: new, price reduction and sold.
 */
package com.quanelor.data.hotsheet

enum class HotSheetType {
    NEW, PRICE_REDUCTION, SOLD
}
