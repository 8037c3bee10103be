/*
 * Carries delete-photo confirmation texts, all empty by default; isEmpty holds only when all four
 * are empty.
 */
package com.quanelor.data.photo

data class DeletePhotoConfirmationEvent(
    val title: String = "",
    val message: String = "",
    val deleteButton: String = "",
    val cancelButton: String = "",
) {
    fun isEmpty(): Boolean = title.isEmpty() &&
            message.isEmpty() &&
            deleteButton.isEmpty() &&
            cancelButton.isEmpty()
}
