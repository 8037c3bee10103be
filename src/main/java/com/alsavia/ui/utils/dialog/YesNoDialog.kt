/*
 * Builds and immediately shows a two-button confirmation dialog whose OK and Cancel buttons run
 * the optional callbacks.
 */
package com.alsavia.ui.utils.dialog

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R

class YesNoDialog {

    /**
     * A null title or message leaves that part empty. A null callback still shows its button,
     * which then only closes the dialog.
     */
    fun create(context: Context, title: String? = null, message: String? = null, onYesCallback: (() -> Unit)? = null, onNoCallback: (() -> Unit)? = null) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.resources.getString(R.string.common_ok)) { _, _ -> onYesCallback?.invoke() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> onNoCallback?.invoke() }
            .show()
    }
}
