package com.alsavia.ui.contact

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer].
 */
class ViewModelStoreProvider2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * Same as ViewModelStoreProvider: the owner is produced again on each call.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
