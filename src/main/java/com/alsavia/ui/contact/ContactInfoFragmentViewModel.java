/*
 * Fetches a contact by id, then the number of its private notes, and publishes the contact, the
 * note count and branding message results through LiveData. Each chain sets the inherited _loading
 * flag to true when it starts. For the contact chain, the flag clears on a contact error, on an
 * empty result, or after the private-notes request finishes. A successful branding call fetches
 * the contact again when one is loaded. mContact holds the latest contact, and its id feeds the
 * notes and branding requests. cancelGetRequest drops a superseded request before a new one of the
 * same kind is sent.
 */
package com.alsavia.ui.contact;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.data.Contact;
import com.alsavia.data.PrivateNote;
import com.alsavia.network.GetBrandingMsg;
import com.alsavia.network.GetBrandingMsgResponse;
import com.alsavia.network.GetContacts;
import com.alsavia.network.GetPrivateNotes;
import com.alsavia.ui.common.BaseViewModel;
import com.alsavia.ui.common.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class ContactInfoFragmentViewModel extends BaseViewModel {

	// Live data
	private final MutableLiveData<Contact>   mContactLiveData        = new MutableLiveData<>();
	private final MutableLiveData<Integer>   mPrivateNotesCount      = new MutableLiveData<>();
	private final MutableLiveData<Event>     mGetBrandingMsgResponse = new MutableLiveData<>();
	/**
	 * In-flight requests that must finish before loading ends; only the private-notes request is
	 * ever added.
	 */
	private final List<GetRequest>           mCurrentAsyncRequestsList;
	// Data
	private       Contact                    mContact;
	// Request
	private GetContacts               mGetContactsRequest;
	private GetBrandingMsg            mGetBrandingMsg;
	private GetPrivateNotes mGetPrivateNotes;

	public ContactInfoFragmentViewModel() {
		this.mContact = new Contact();
		mCurrentAsyncRequestsList = new ArrayList<>();
	}

	/**
	 * Initializes the contact data.
	 *
	 * @param contactId To get contact from Server only if needed.
	 */
	public void init(String contactId) {
		// Skips the network when the same contact is already loaded. With contact "42" loaded,
		// init("42") does nothing and init("7") fetches. An empty contact skips the getId
		// comparison because of short-circuiting.
		if (mContact.isEmpty() || !mContact.getId().equals(contactId)) {
			sendGetContactsRequest(contactId);
		}
	}

	public void refreshContact(String contactId) {
		sendGetContactsRequest(contactId);
	}

	public LiveData<Contact> getContact() {
		return mContactLiveData;
	}

	public LiveData<Integer> getPrivateNotesCount() {
		return mPrivateNotesCount;
	}

	public LiveData<Event> getBrandingMsgResponse() {
		return mGetBrandingMsgResponse;
	}

	private void sendGetContactsRequest(String contactId) {
		_loading.postValue(true);
		// Cancels the previous contacts request, so a late reply to an older id cannot overwrite
		// mContact.
		cancelGetRequest(mGetContactsRequest);
		Map<String, Object> map = new HashMap<>();
		map.put(GetContacts.RequestKey.IDS.getKey(), contactId);
		map.put(GetContacts.RequestKey.LOOKUP.getKey(), GetContacts.LookupType.FULL.getKey());
		mGetContactsRequest = new GetContacts(map, new GetContacts.Response() {
			@Override
			public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorDetail) {
				// On error, observers receive an empty contact in place of stale data, and loading
				// ends here.
				mContact = new Contact();
				mContactLiveData.postValue(mContact);
				_loading.postValue(false);
				return false;
			}

			@Override
			public void onResponse(GetRequest request, List<Contact> contacts) {
				// Uses only the first contact returned. Loading stays on until the chained notes
				// request completes.
				if (contacts.size() > 0) {
					mContact = contacts.get(0);
					mContactLiveData.postValue(mContact);
					sendGetPrivateNotesRequest();
				} else {
					mContact = new Contact();
					mContactLiveData.postValue(mContact);
					_loading.postValue(false);
				}
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(mGetContactsRequest);
	}

	public void sendGetBrandingMsg() {
		_loading.postValue(true);
		cancelGetRequest(mGetBrandingMsg);
		// The language is resolved through Koin on every call, so the current setting is used.
		GetCurrentLanguageInteractor getCurrentLanguageInteractor = KoinJavaComponent.<GetCurrentLanguageInteractor>inject(GetCurrentLanguageInteractor.class).getValue();
		mGetBrandingMsg = new GetBrandingMsg(getCurrentLanguageInteractor.execute().getKey(),
				GetBrandingMsg.ContentFormat.INSTRUCTIONS,
				mContact.getId(),
				new GetBrandingMsg.Response() {
					@Override
					public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorDetail) {
						_loading.postValue(false);
						return super.onResponseWithError(request, errorCode, errorMessage, errorDetail);
					}

					@Override
					public void onResponse(GetRequest request,
										   String agentEmail,
										   String agentPhone,
										   String brandExpireDate,
										   String contentExpireDate,
										   String suggestion,
										   String title) {
						// After a successful branding call, a loaded contact is fetched again, and
						// that chain clears loading later. Otherwise loading ends immediately. The
						// response event is posted in both cases.
						if (!mContact.isEmpty()) {
							refreshContact(mContact.getId());
						} else {
							_loading.postValue(false);
						}
						mGetBrandingMsgResponse.postValue(new Event(new GetBrandingMsgResponse(request, agentEmail, agentPhone, brandExpireDate, contentExpireDate, suggestion, title)));
					}
				});
		NetworkRequestHelper.getInstance().addToRequestQueue(mGetBrandingMsg);
	}

	private void sendGetPrivateNotesRequest() {
		// Cancelling also removes the old request from the tracking list, so it cannot hold
		// loading on.
		cancelGetRequest(mGetPrivateNotes);

		Map<String, Object> map = new HashMap<>();
		map.put(GetPrivateNotes.RequestKey.CONTACT_ID.getKey(), mContact.getId());
		mGetPrivateNotes = new GetPrivateNotes(map, new GetPrivateNotes.Response() {
			@Override
			public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorDetail) {
				// Removed before the check so the list size reflects this completion; on error,
				// the note count keeps its previous value.
				mCurrentAsyncRequestsList.remove(mGetPrivateNotes);
				processAfterAsyncRequest();
				return false;
			}

			@Override
			public void onResponse(GetRequest request, List<PrivateNote> privateNotes) {
				mCurrentAsyncRequestsList.remove(mGetPrivateNotes);
				mPrivateNotesCount.postValue(privateNotes.size());
				processAfterAsyncRequest();
			}
		});

		// Tracked before queueing, so the callback's remove always finds this request.
		mCurrentAsyncRequestsList.add(mGetPrivateNotes);
		NetworkRequestHelper.getInstance().addToRequestQueue(mGetPrivateNotes);
	}

	private void processAfterAsyncRequest() {
		// Loading ends only when no tracked request remains.
		if (mCurrentAsyncRequestsList.size() == 0) {
			_loading.postValue(false);
		}
	}

	protected void cancelGetRequest(GetRequest request) {
		// Null, as before the first request of a kind, makes this method do nothing.
		if (request != null) {
			mCurrentAsyncRequestsList.remove(request);
		}
		if (request != null) {
			request.cancel();
		}
	}
}
