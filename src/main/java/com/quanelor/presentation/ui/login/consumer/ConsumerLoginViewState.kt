/*
 * Immutable consumer login screen state; every field defaults to an empty string until the view
 * model fills it.
 */
package com.quanelor.presentation.ui.login.consumer

data class ConsumerLoginViewState(val title: String = "",
                                  val instruction: String = "",
                                  val brandingCode: String = "",
                                  val hint: String = "",
                                  val loginButton: String = "",
                                  val noCode: String = "")
