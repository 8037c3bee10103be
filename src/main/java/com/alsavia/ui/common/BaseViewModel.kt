/*
 * Holds a one-shot error event and a loading flag, starting false, exposed as read-only LiveData
 * over mutable fields that subclasses set.
 */
package com.alsavia.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanelor.data.FetchDataError

@Deprecated("Use BaseViewModelZ instead of BaseViewModel")
open class BaseViewModel : ViewModel() {
    /**
     * Being a SingleLiveEvent, each error set here reaches observers once, not again on
     * re-observation.
     */
    @JvmField
    val _error = SingleLiveEvent<FetchDataError>()
    val error: LiveData<FetchDataError>
        get() = this._error
    @JvmField
    val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = this._loading
}
