package com.alsavia.ui.utils.dialog

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the dialog fragments of the app.
 */
open class BaseDialogFragment : AppCompatDialogFragment()
