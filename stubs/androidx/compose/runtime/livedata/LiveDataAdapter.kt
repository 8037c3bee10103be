// Stand-in for Compose runtime-livedata (androidx.compose.runtime.livedata; not served by the
// registry: 1.5.4 to 1.8.0 tried): LiveData.observeAsState() turns a LiveData into Compose State.
// While the call is in the composition, the LiveData is observed with LocalLifecycleOwner (so
// values arrive while that owner is at least started); each value it emits becomes the state's
// value, and the observer is removed when the call leaves the composition (DisposableEffect).
package androidx.compose.runtime.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

/** The LiveData's values as State; starts from its current value (null if it has none yet). */
@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> = observeInto<T?>(this, value)

/** The LiveData's values as State; starts from its current value, or [initial] if it has none yet. */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> LiveData<T>.observeAsState(initial: T): State<T> =
    observeInto(this, if (isInitialized) value as T else initial)

@Composable
private fun <S> observeInto(liveData: LiveData<out S>, start: S): State<S> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember(liveData) { mutableStateOf(start) }
    DisposableEffect(liveData, lifecycleOwner) {
        val observer = Observer<S> { state.value = it }
        liveData.observe(lifecycleOwner, observer)
        onDispose { liveData.removeObserver(observer) }
    }
    return state
}
