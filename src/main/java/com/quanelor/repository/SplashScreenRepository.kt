/*
 * Contract for splash image bytes. A null result means there is no image.
 */
package com.quanelor.repository

interface SplashScreenRepository {
    suspend fun getImage(): ByteArray?
}
