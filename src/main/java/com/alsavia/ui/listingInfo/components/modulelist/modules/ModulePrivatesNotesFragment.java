/*
 * Shows a badge on the private-notes tab with the number of notes for the current listing, and
 * opens the note editor when the tab is tapped. onActivityCreated captures the listing and the
 * storage setting, and initModuleUI then builds the badge, starts the count and sets the tab click
 * listener. Depending on mIsPrivateNoteOnServer, the count comes from a network request or from
 * the local database, and the editor can send back a new count through onActivityResult. The
 * module has no inline content, so fillModuleContent does nothing.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quanelor.data.listing.ListingDetail;
import com.quanelor.data.listing.module.ListingModuleConfig;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.BaseDefaultApp;
import com.alsavia.data.PrivateNote;
import com.alsavia.database.DatabaseHelper;
import com.alsavia.network.GetPrivateNotes;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.component.AppRoundBadgeView;
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment;
import com.alsavia.ui.privateNotes.EditPrivateNotesActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModulePrivatesNotesFragment extends ModuleContainerFragment {

	/**
	 * onActivityResult matches this code to pick out results from the note editor.
	 */
	private static final int REQUEST_CODE_EDIT_PRIVATE_NOTES = 5;
	private AppRoundBadgeView mBadgeView;
	private boolean mIsPrivateNoteOnServer;
	/**
	 * The request still in flight, kept so that a new count request can cancel it first.
	 */
	private GetPrivateNotes mGetPrivateNotesCount;
  private ListingDetail mCurrentListing;

  public static ModulePrivatesNotesFragment newInstance(ListingModuleConfig.PrivatesNotesConfig privateNotesConfig) {
		ModulePrivatesNotesFragment moduleFragment = new ModulePrivatesNotesFragment();
    Companion.newInstance(moduleFragment, privateNotesConfig);
		return moduleFragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

    // Captured once here; the tab listener falls back to a fresh getListing() when this is null.
    mCurrentListing = getListing();
		mIsPrivateNoteOnServer = SettingsHelper.isPrivateNoteOnServer();

		initModuleUI();
	}

	private void initModuleUI() {

		mBadgeView = new AppRoundBadgeView(getContext());
		mBadgeView.setBadgeSize(AppRoundBadgeView.BadgeSize.SMALL);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lParams.gravity = Gravity.CENTER_VERTICAL;
		mBadgeView.setLayoutParams(lParams);
		setBadgeLayout(mBadgeView);
		// The badge shows 0 until a count arrives.
		mBadgeView.setCount(0);

		updateBadgeCount();
		setOpenInNewWindowArrowState();
		//Set Click Listener to the module tab
		super.setModuleTabClickListener(v -> {
      ListingDetail listing = getListing();
      // The tab-opened event is tracked only when a listing exists and the config has a non-empty
      // analytics key.
      if (listing != null && !TextUtils.isEmpty(listingModuleConfig.getAnalyticsKey())) {
        BaseDefaultApp.getTrackerControllerDispatcher().onListingDetailsTabOpened(listing.getSummary().buildTrackingEvent(), listingModuleConfig.getAnalyticsKey());
      }
      ListingDetail linkListing = mCurrentListing != null ? mCurrentListing : listing;
      if (linkListing == null) {
        return;
      }
			Intent intent = new Intent(getActivity(), EditPrivateNotesActivity.class);
			//Pass the ActionBar Title to the EditPrivateNotes Activity
			intent.putExtra(EditPrivateNotesActivity.IntentKey.ACTION_BAR_TITLE.getKey(), listingModuleConfig.getTitle());
			intent.putExtra(EditPrivateNotesActivity.IntentKey.TYPE.getKey(), PrivateNote.Types.LISTING);
			// LINK_ID is taken from mCurrentListing, or from the fresh getListing() when that is
			// not set.
			intent.putExtra(EditPrivateNotesActivity.IntentKey.LINK_ID.getKey(), linkListing.getSummary().getId());

			startActivityForResult(intent, REQUEST_CODE_EDIT_PRIVATE_NOTES);
		});
	}

  private void updateBadgeCount() {

		// With no listing, nothing is counted and notifyModuleLoaded is not called from here.
		if (mCurrentListing != null) {
			if (mIsPrivateNoteOnServer) {
				sendGetPrivateNotesCountRequest();
			} else {
				// The local lookup returns a single note, so the badge shows 1 when one exists and
				// 0 otherwise.
				PrivateNote note = DatabaseHelper.getInstance().getPrivateNoteForListing(mCurrentListing.getSummary().getId());
				mBadgeView.setCount(note != null ? 1 : 0);
				notifyModuleLoaded();
			}
		}
	}

  private void sendGetPrivateNotesCountRequest() {

		//Cancel any running request to avoid more than one request working!
		cancelGetRequest(mGetPrivateNotesCount);

		Map<String, Object> params = new HashMap();
		// The request's only parameter is the listing id.
		params.put(GetPrivateNotes.RequestKey.LISTING_ID.getKey(), mCurrentListing.getSummary().getId());

		mGetPrivateNotesCount = new GetPrivateNotes(params, new GetPrivateNotes.Response() {

			@Override
			public boolean onResponseWithError(GetRequest request, int errorCode, String message, String error) {
				// A canceled request neither reports loading nor touches the badge, so a
				// superseded request cannot overwrite the newer count.
				if (!request.isCanceled()) {
					notifyModuleLoaded();
				}
				// The error still goes to the base response for its default handling.
				return super.onResponseWithError(request, errorCode, message, error);
			}

			@Override
			public void onResponse(GetRequest getRequest, List<PrivateNote> response) {
				if (!getRequest.isCanceled()) {
					// The badge shows the number of notes the server returned.
					mBadgeView.setCount(response.size());
					notifyModuleLoaded();
				}
			}
		});

		NetworkRequestHelper.getInstance().addToRequestQueue(mGetPrivateNotesCount);
	}

  @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results from the editor request that carry "update_count" change the badge;
		// resultCode is not checked.
		if (requestCode == REQUEST_CODE_EDIT_PRIVATE_NOTES && data != null && data.hasExtra("update_count")) {
			int count = data.getIntExtra("update_count", 0);
			mBadgeView.setCount(count);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

  @Override
  public void fillModuleContent() {
    //Not used in this module
  }
}
