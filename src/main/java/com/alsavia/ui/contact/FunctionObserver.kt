/*
 * Adapts a one-argument Kotlin function into a LiveData Observer and forwards every value to it.
 * Equality and hash code follow the wrapped function. As a result, another Observer that is also a
 * FunctionAdapter around the same function counts as equal, for example when it is removed.
 */
package com.alsavia.ui.contact

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) :
    androidx.lifecycle.Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
