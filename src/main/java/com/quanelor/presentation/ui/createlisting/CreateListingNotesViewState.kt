/*
 * Holds the notes screen title and placeholder, both empty until initialized.
 */
package com.quanelor.presentation.ui.createlisting

class CreateListingNotesViewState(
    val title: String = "",
    val notesPlaceHolder: String = "",
)
