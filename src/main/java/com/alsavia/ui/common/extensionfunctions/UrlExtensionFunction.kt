package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.common.Url
import com.quanelor.interactor.url.AbsoluteUrlMapper

import org.koin.java.KoinJavaComponent

/**
 * Resolves AbsoluteUrlMapper from Koin on every read; Koin must already be started.
 */
val Url.absolute: String
    get() = KoinJavaComponent.inject<AbsoluteUrlMapper>(AbsoluteUrlMapper::class.java).value.toDataUrl(this)

/**
 * Same as [absolute]; the JVM name differs from the property's getter.
 */
@JvmName("getAbsoluteUrl")
fun Url.getAbsolute(): String = absolute

@JvmName("getAbsoluteOf")
fun getAbsolute(url: Url): String = url.absolute
