package com.quanelor.remotedatasource.common.retrofit

/**
 * Put on a service method to set how many times RetryCallAdapterFactory retries its call.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RetryPolicy(val max: Int)
