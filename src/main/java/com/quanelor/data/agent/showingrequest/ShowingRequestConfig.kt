/*
 * Describes which way a showing request is made: empty, native, email with label keys, or web view
 * with a URL; every variant has a label and is serializable.
 */
package com.quanelor.data.agent.showingrequest

import java.io.Serializable

sealed class ShowingRequestConfig private constructor(
    val label: String = ""
) : Serializable {
    class Empty : ShowingRequestConfig()
    class Native(label: String) : ShowingRequestConfig(label)
    class Email(
        label: String,
        val subjectLabelKey: String = "",
        val contentLabelKey: String = ""
    ) : ShowingRequestConfig(label)

    class WebView(label: String, val url: String) : ShowingRequestConfig(label)

    fun isEmpty() = this::class.java == Empty::class.java

    // Configs are compared by their concrete type only
    override fun equals(other: Any?) = other != null && other::class.java == this::class.java

    /**
     * Hashes only the concrete class, to match equals, so two WebView configs with different URLs
     * hash alike.
     */
    override fun hashCode() = this::class.java.hashCode()
}
