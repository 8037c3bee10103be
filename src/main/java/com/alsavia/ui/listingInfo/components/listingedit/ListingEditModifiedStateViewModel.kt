/*
 * Holds one mutable flag marking whether a listing edit is modified.
 */
package com.alsavia.ui.listingInfo.components.listingedit

import androidx.lifecycle.ViewModel

class ListingEditModifiedStateViewModel : ViewModel() {
    var isModified = false
}
