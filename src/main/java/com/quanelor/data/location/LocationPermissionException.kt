package com.quanelor.data.location

/**
 * The exception for location denied.
 *
 * @param title              The title on a dialog if necessary to display the rational of
 *                           location when asking permission from app.
 * @param message            The messages displayed in a dialog if necessary to display the
 *                           rational of location when asking permission from app.
 * @param okButtonLabel      The label on a text of ok button ( confirm button) on a dialog if
 *                           necessary to display the rational of location when asking permission
 *                           from app.
 */
class LocationPermissionException(val title: String = "",
    override val message: String = "",
    val okButtonLabel: String = ""
) : java.lang.Exception()
