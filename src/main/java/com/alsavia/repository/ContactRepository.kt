package com.alsavia.repository

import android.content.Context
import com.quanelor.data.FetchDataError
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.data.Contact
import com.alsavia.network.GetContacts

/**
 * Contacts through the legacy getContacts request. The context is kept for callers that pass one;
 * the request itself does not need it.
 */
class ContactRepository(private val context: Context? = null) {

    /**
     * Loads one contact with all its details. A contact id the server does not return gives an
     * empty Contact.
     */
    fun getContactFull(
        contId: String,
        success: (Contact) -> Unit,
        fail: (FetchDataError) -> Unit
    ) {
        val criteria = hashMapOf<String, Any>(
            GetContacts.RequestKey.IDS.key to contId,
            GetContacts.RequestKey.LOOKUP.key to GetContacts.LookupType.FULL.key
        )
        NetworkRequestHelper.getInstance().addToRequestQueue(GetContacts(criteria, object : GetContacts.Response() {
            override fun onResponse(request: GetRequest, contacts: List<Contact>) {
                success(contacts.firstOrNull() ?: Contact())
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                fail(FetchDataError(code, title, message))
                return true
            }
        }))
    }
}
