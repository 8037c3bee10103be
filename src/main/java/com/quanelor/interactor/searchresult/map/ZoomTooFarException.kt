/*
 * Plain exception type that carries no message, cause or extra data.
 */
package com.quanelor.interactor.searchresult.map

class ZoomTooFarException : Exception()
