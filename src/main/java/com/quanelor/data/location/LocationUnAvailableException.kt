package com.quanelor.data.location

/**
 * The exception for location unavailable.
 *
 * @param title              The title on a dialog if necessary to display the rational of
 *                           location when the GPS location of device is off.
 * @param message            The messages displayed in a dialog if necessary to display the
 *                           rational of location when the GPS location of device is off.
 * @param okButtonLabel      The label on a text of ok button ( confirm button) on a dialog if
 *                           necessary to display the rational of location when asking permission
 *                           from app.
 */
class LocationUnAvailableException(val title: String = "",
    override val message: String = "",
    val okButtonLabel: String = ""
) : java.lang.Exception()
