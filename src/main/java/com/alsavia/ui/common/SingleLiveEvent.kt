package com.alsavia.ui.common

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only emits events to Observers that start observing after the event occurs, i.e. non-sticky.
 * [LiveData] that sends only new updates after subscription, used for events like navigation and Snackbar messages.
 * This avoids a common problem with events: on configuration change (like rotation) an update can be emitted if the observer is active. This LiveData only calls the observable if there's an explicit call to setValue() or call().
 * Note that only one observer is going to be notified of changes.
 *
 */
class SingleLiveEvent<T>(defaultValue: T? = null) : MutableLiveData<T>(defaultValue) {
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Each observer is wrapped. compareAndSet lets only the first wrapper that sees a pending
        // value deliver it, so other observers and re-activations after rotation receive nothing.
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is set before super.setValue so the wrappers, which are notified synchronously,
        // find the value pending.
        mPending.set(true)
        super.setValue(value)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Null still marks an event as pending, so observers fire.
        value = null
    }
}
