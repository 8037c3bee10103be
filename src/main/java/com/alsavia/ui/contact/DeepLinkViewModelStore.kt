/*
 * Supplies a ViewModelStore on demand: each call runs the owner producer and returns that owner's
 * store.
 */
package com.alsavia.ui.contact

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DeepLinkViewModelStore(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore>, Lambda<ViewModelStore>(0) {

    override fun invoke() = ownerProducer().viewModelStore
}
