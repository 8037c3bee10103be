/*
 * Exception carrying a title and an overriding message, both empty by default.
 */
package com.quanelor.interactor.menus.navigation

class InvalidExtenalUrlException(
    val title: String = "",
    override val message: String = "",
) : Exception()
