package com.quanelor.mobile.presentation.ui.component.string

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import org.koin.androidx.compose.get

/**
 * The text of a string id, as the string resource catalog of the application gives it.
 */
@Composable
fun stringResource(id: StringId): String {
    val getStringResourceInteractor: GetStringResourceInteractor = get()
    return remember(id) { getStringResourceInteractor.execute(id) }
}

/**
 * The text of a string id, each argument replacing the next "%s" placeholder.
 */
@Composable
fun stringResource(id: StringId, vararg arguments: String): String {
    val getStringResourceInteractor: GetStringResourceInteractor = get()
    return remember(id, *arguments) { getStringResourceInteractor.execute(id, arguments.toList()) }
}

/**
 * Same as [stringResource] of the id; its JVM name differs from the function's, whose JVM
 * signature it would share.
 */
@Composable
@JvmName("stringResourceOf")
fun StringId.stringResource(): String = stringResource(this)
