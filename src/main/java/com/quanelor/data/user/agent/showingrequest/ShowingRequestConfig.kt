/*
 * Models how a showing request is made as a serializable sealed set of labelled variants: an email
 * with label keys, an intent or web view at a URL, a native flow, or an empty variant.
 */
package com.quanelor.data.user.agent.showingrequest

import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

@Serializable
sealed class ShowingRequestConfig {

    abstract val label: String

    /**
     * True only for the Empty variant; any other variant with a blank label still returns false.
     */
    fun isEmpty(): Boolean = this is Empty

    override fun equals(other: Any?): Boolean {
        // Matches on runtime class alone; labels and other fields are not compared.
        if (other == null || other::class != this::class) return false
        return true
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    @Serializable
    data class Email(
        override val label: String,
        val subjectLabelKey: String = "",
        val contentLabelKey: String = "",
    ) : ShowingRequestConfig()

    @Serializable
    data class Intent(
        override val label: String,
        val url: Url,
    ) : ShowingRequestConfig()

    @Serializable
    data class Native(
        override val label: String,
    ) : ShowingRequestConfig()

    @Serializable
    data class WebView(
        override val label: String,
        val url: Url,
    ) : ShowingRequestConfig()

    /**
     * Every field has a default, so Empty() can be built with no arguments.
     */
    @Serializable
    data class Empty(
        override val label: String = "",
    ) : ShowingRequestConfig()
}
