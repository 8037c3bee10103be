/*
 * Defines a not-found exception carrying a dialog title, message and button label.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo

data class ParcelNotFoundException(
    val title: String = "",
    override val message: String = "",
    val okButtonLabel: String = "",
) : Exception(message)
