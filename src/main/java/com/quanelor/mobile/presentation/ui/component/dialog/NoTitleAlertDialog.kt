/*
 * Shows an alert dialog with no title: just the given message and one confirm button whose label
 * comes from the string-resource interactor. Both that button and any dismiss request, such as
 * tapping outside, call onDismiss. The dialog only goes away when the caller sets isVisible to
 * false.
 */
package com.quanelor.mobile.presentation.ui.component.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.mobile.presentation.common.CLText

import org.koin.java.KoinJavaComponent

@Composable
fun NoTitleAlertDialog(isVisible: Boolean, text: String, onDismiss: () -> Unit) {

    // Koin's inject delegate is lazy, so the interactor is looked up only when the OK label is
    // first read.
    val getStringResourceInteractor: GetStringResourceInteractor by KoinJavaComponent.inject(
        GetStringResourceInteractor::class.java,
    )

    if (isVisible) {
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = {
                Button(onClick = { onDismiss() }) {
                    CLText(getStringResourceInteractor.execute(StringId.COMMON_OK))
                }
            },
            text = {
                CLText(
                    text = text,
                    color = Color.Black
                )
            }
        )
    }
}
