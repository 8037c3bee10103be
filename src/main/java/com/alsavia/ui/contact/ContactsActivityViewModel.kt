/*
 * Fetches one contact's full details through the repository and exposes the result as a
 * single-fire event. Failures go to the inherited error LiveData, and both callbacks use
 * postValue, so they may run on any thread.
 */
package com.alsavia.ui.contact

import com.alsavia.data.Contact
import com.alsavia.repository.ContactRepository
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.common.SingleLiveEvent

class ContactsActivityViewModel(private val contactRepository: ContactRepository) : BaseViewModel() {
    private val _contactDetails = SingleLiveEvent<Contact?>()
    val contactDetails: SingleLiveEvent<Contact?>
        get() = _contactDetails

    fun sendGetContactDetails(contactId: String) {
        contactRepository.getContactFull(contactId, { contact -> _contactDetails.postValue(contact) }, { _error.postValue(it) })
    }
}
