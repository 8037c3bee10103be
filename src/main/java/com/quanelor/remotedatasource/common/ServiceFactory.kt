/*
 * Declares the contract that returns an implementation of a service interface.
 */
package com.quanelor.remotedatasource.common

interface ServiceFactory {
    fun <T> create(service: Class<T>): T
}
