package com.alsavia.ui.contact

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer].
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * The owner is produced afresh on each call, never cached here.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
