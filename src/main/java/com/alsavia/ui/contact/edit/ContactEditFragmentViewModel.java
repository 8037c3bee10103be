/*
 * Backs a contact edit screen: it loads one contact by id or builds a new one from property-owner
 * data, and it sends add, update and delete requests for a single contact. Loading state and
 * errors go to the _loading and _error live data inherited from BaseViewModel, while the contact
 * itself and each request's result are exposed as separate LiveData. Every request callback posts
 * _loading false, then either a FetchDataError to _error or the result to its LiveData, the add,
 * update and delete results each wrapped in an Event. deleteContact acts on the id stored by
 * init(String), so that init must run before a delete.
 */
package com.alsavia.ui.contact.edit;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanelor.data.common.address.Address;
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo;
import com.quanelor.data.user.permission.UserFeaturePermissionType;
import com.quanelor.data.FetchDataError;
import com.quanelor.interactor.user.GetAgentUserInfoInteractor;
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.data.Contact;
import com.alsavia.network.AddContacts;
import com.alsavia.network.AddContactsResponse;
import com.alsavia.network.DeleteContacts;
import com.alsavia.network.DeleteContactsResponse;
import com.alsavia.network.GetContacts;
import com.alsavia.network.UpdateContacts;
import com.alsavia.network.UpdateContactsResponse;
import com.alsavia.ui.common.BaseViewModel;
import com.alsavia.ui.common.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class ContactEditFragmentViewModel extends BaseViewModel {
    /**
     * Set only by init(String). The delete request sends this id.
     */
    private String mContactId;

    /**
     * Receives the loaded or newly built contact. It receives null when a lookup fails or finds
     * nothing.
     */
    private final MutableLiveData<Contact> mContactLiveData = new MutableLiveData<>();
    private final MutableLiveData<Event> mAddContactsResponse = new MutableLiveData<>();
    private final MutableLiveData<Event> mUpdateContactsResponse = new MutableLiveData<>();
    private final MutableLiveData<Event> mDeleteContactsResponse = new MutableLiveData<>();
    /**
     * Last contact loaded or built. init(String) checks its id to decide whether a new lookup is
     * needed.
     */
    private Contact mContact;

    private GetContacts mGetContactsRequest;
    private AddContacts mAddContacts;
    private UpdateContacts mUpdateContacts;
    private Context mContext;

    /**
     * Resolves the permission interactor from Koin on every call and asks whether the external
     * contact sync feature is allowed for the user.
     */
    public boolean isContactSyncAvailable() {
        IsUserFeatureAllowedInteractor interactor = KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue();
        return interactor.execute(UserFeaturePermissionType.CONTACT_SYNC_WITH_EXTERNAL);
    }

    /**
     * Reads the external sync default from the agent user info each time it is called, so it
     * reflects whatever the interactor returns now.
     */
    public boolean contactSyncDefaultValue() {
        GetAgentUserInfoInteractor interactor = KoinJavaComponent.<GetAgentUserInfoInteractor>inject(GetAgentUserInfoInteractor.class).getValue();
        return interactor.execute().getContactExtSyncDefaultValue();
    }

    public ContactEditFragmentViewModel(Context context) {
        mContext = context;
    }

    /**
     * Calling init again with the id that is already loaded reuses mContact and sends no request.
     * A different id, or no contact yet, triggers a lookup.
     */
    public void init(String contactId) {
        mContactId = contactId;
        if (mContact == null || !mContact.getId().equals(mContactId))
            sendGetContactsRequest(mContactId);
    }

    /**
     * Builds an unsaved contact locally without any request, marks it with the id "new" and
     * publishes it through mContactLiveData. mContactId is left as it was.
     */
    public void init(String ownerName, OwnerInfo ownerInfo) {
        Contact contact = new Contact();
        mContact = contact;

        contact.setId("new");

        // Splits on single spaces: "Ann Lee" gives first name Ann and last name Lee, "Ann Lee
        // Smith" drops Smith, and the one-word "Ann" sets both first and last name to Ann.
        // Consecutive spaces produce empty parts, so "Ann  Lee" gets an empty last name.
        String[] parts = ownerName.split(" ");
        if (parts.length >= 1) {
            contact.setFirstName(parts[0]);
            contact.setLastName(parts[0]);
        }
        if (parts.length >= 2) {
            // Until we can do something better assume that the second word is the last name.
            contact.setLastName(parts[1]);
        }
        // Only the positions shown are filled from the owner's tax billing data; every other text
        // field is an empty string.
        Address address = new Address(
                "",
                ownerInfo.getTaxBillingAddress(),
                "",
                ownerInfo.getTaxBillingCityState(),
                "",
                "",
                "",
                ownerInfo.getTaxBillingZip(),
                true);
        List<com.quanelor.data.common.address.Address> addresses = new ArrayList<>();
        addresses.add(address);
        contact.setAddresses(addresses);
        // postValue can be called from any thread. If several posts happen before the main thread
        // runs, observers see only the last value.
        mContactLiveData.postValue(contact);
    }

    public LiveData<Event> addContactsResponse() {
        return mAddContactsResponse;
    }

    public LiveData<Event> updateContactsResponse() {
        return mUpdateContactsResponse;
    }

    public LiveData<Event> deleteContactsResponse() {
        return mDeleteContactsResponse;
    }

    public LiveData<Contact> getContact() {
        return mContactLiveData;
    }

    private void sendGetContactsRequest(String mContactId) {
        // The parameter shadows the field of the same name, so the request uses the id passed in.
        _loading.postValue(true);
        cancelGetRequest(mGetContactsRequest);
        Map<String, Object> requestData = new HashMap<>();
        requestData.put(GetContacts.RequestKey.IDS.getKey(), mContactId);
        // Asks for the full lookup of the contact that has the given id.
        requestData.put(GetContacts.RequestKey.LOOKUP.getKey(), GetContacts.LookupType.FULL.getKey());

        mGetContactsRequest = new GetContacts(requestData, new GetContacts.Response() {
            @Override
            public boolean onResponseWithError(GetRequest getRequest, int errorCode, String error, String errorType) {
                // On error the stored contact is cleared and null is posted, so observers see no
                // contact as well as the error.
                mContact = null;
                mContactLiveData.postValue(mContact);
                _loading.postValue(false);
                _error.postValue(new FetchDataError(errorCode, error, errorType, null));
                return false;
            }

            @Override
            public void onResponse(GetRequest getRequest, List<Contact> data) {
                // Only the first returned contact is used. An empty list is treated like a failed
                // lookup and posts null without an error.
                if (data.size() > 0) {
                    mContact = data.get(0);
                    mContactLiveData.postValue(mContact);
                } else {
                    mContact = null;
                    mContactLiveData.postValue(mContact);
                }
                _loading.postValue(false);
            }
        });
        // The request runs on the shared network queue, and its callbacks above are the only place
        // mContact changes after a lookup.
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetContactsRequest);
    }

    /**
     * Sends a one-element list. The result's successes and failures maps are passed to observers
     * unchanged inside an AddContactsResponse.
     */
    public void addContact(Contact contact) {
        _loading.postValue(true);
        List<Contact> contacts = new ArrayList<>();
        contacts.add(contact);

        // Cancels the previous add request, if any, before a new one replaces it in mAddContacts.
        cancelGetRequest(mAddContacts);
        mAddContacts = new AddContacts(contacts,
                true,
                new AddContacts.Response() {
                    @Override
                    public boolean onResponseWithError(GetRequest getRequest,
                                                       int errorCode, String error, String errorType) {
                        _loading.postValue(false);
                        _error.postValue(new FetchDataError(errorCode, error, errorType, null));

                        return false;
                    }

                    @Override
                    public void onResponse(GetRequest getRequest,
                                           Map<String, String> successes, Map<String, String> failures) {
                        _loading.postValue(false);
                        mAddContactsResponse.postValue(new Event(new AddContactsResponse(getRequest, successes, failures)));
                    }
                });
        NetworkRequestHelper.getInstance().addToRequestQueue(mAddContacts);
    }

    /**
     * Same flow as addContact, except that the update response reports failures as a list of
     * strings rather than a map.
     */
    public void updateContact(Contact contact) {
        _loading.postValue(true);
        List<Contact> contacts = new ArrayList<>();
        contacts.add(contact);

        cancelGetRequest(mUpdateContacts);
        mUpdateContacts = new UpdateContacts(contacts,
                new UpdateContacts.Response() {
                    @Override
                    public boolean onResponseWithError(GetRequest getRequest, int errorCode,
                                                       String error, String errorType) {
                        _loading.postValue(false);
                        _error.postValue(new FetchDataError(errorCode, error, errorType, null));
                        return false;
                    }

                    @Override
                    public void onResponse(GetRequest getRequest,
                                           Map<String, String> successes, List<String> failures) {
                        _loading.postValue(false);
                        mUpdateContactsResponse.postValue(new Event(new UpdateContactsResponse(getRequest, successes, failures)));
                    }
                });
        NetworkRequestHelper.getInstance().addToRequestQueue(mUpdateContacts);
    }

    /**
     * Deletes the contact whose id init(String) stored and passes fromExtSync through to the
     * request unchanged.
     */
    public void deleteContact(boolean fromExtSync) {
        List<String> contactsIds = new ArrayList<>();
        contactsIds.add(mContactId);

        cancelGetRequest(mUpdateContacts);
        DeleteContacts deleteContacts = new DeleteContacts(contactsIds, fromExtSync, new DeleteContacts.Response() {
            @Override
            public boolean onResponseWithError(GetRequest getRequest, int errorCode, String error, String errorType) {
                _loading.postValue(false);
                _error.postValue(new FetchDataError(errorCode, error, errorType, null));
                return false;
            }

            // The three lists returned by the server are handed to observers together in a
            // DeleteContactsResponse.
            @Override
            public void onResponse(GetRequest getRequest, List<String> delete, List<String> fails, List<String> agentKvCoreFails) {
                _loading.postValue(false);
                mDeleteContactsResponse.postValue(new Event(new DeleteContactsResponse(getRequest, delete, fails, agentKvCoreFails)));
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(deleteContacts);
    }

    /**
     * @param request the request to be canceled.
     */
    protected void cancelGetRequest(GetRequest request) {
        // A null request, such as one never sent yet, is ignored so callers need no check of their
        // own.
        if (request != null) {
            request.cancel();
        }
    }
}
