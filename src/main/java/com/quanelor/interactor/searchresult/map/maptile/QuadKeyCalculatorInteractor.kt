/*
 * Contract that turns tile x, y and zoom into a quad key string.
 */
package com.quanelor.interactor.searchresult.map.maptile

interface QuadKeyCalculatorInteractor {
    fun execute(x: Int, y: Int, zoom: Int): String
}
