package com.alsavia.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the view models that report their failures as throwables: [exception] sends each one
 * once, [loading] tells whether a load is running.
 */
open class BaseViewModelZ : ViewModel() {
    @JvmField
    val _exception = SingleLiveEvent<Throwable>()
    val exception: LiveData<Throwable>
        get() = this._exception
    @JvmField
    val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = this._loading
}
