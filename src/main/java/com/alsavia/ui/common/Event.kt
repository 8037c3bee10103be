package com.alsavia.ui.common

/**
 * Wraps a value posted through a LiveData so that it is handled once: the first
 * [getContentIfNotHandled] gives the content, later ones give null.
 */
open class Event(private val content: Any?) {

    var hasBeenHandled = false
        private set

    /**
     * The content, cast to the type the caller expects, or null once it was handled.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content as T?
        }
}
