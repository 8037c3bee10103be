/*
 * Sale-type search options as two sealed subclasses that carry a key and label and compare by
 * value.
 */
package com.quanelor.data.search.criterion

sealed class SaleTypeSearchCriterion private constructor(key: String, label: String) {
    class ShortSale(key : String, label : String) : SaleTypeSearchCriterion(key, label)
    class Foreclosure(key : String, label : String) : SaleTypeSearchCriterion(key, label)

    val key = key
    val label = label

    /**
     * A ShortSale and a Foreclosure with the same key and label are equal, because the subclass is
     * not checked.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is SaleTypeSearchCriterion){
            return false
        }

        return other.key == this.key && other.label == this.label
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31 + label.hashCode()
    }
}
