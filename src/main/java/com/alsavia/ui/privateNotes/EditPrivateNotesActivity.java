/*
 * Hosts note editing for one linked item described by intent extras. Notes load from the server,
 * or, for listing notes when server storage is off, from the local database. The activity then
 * shows the list fragment (server mode) or the single-note fragment (local mode) and acts as their
 * listener. The mode flag read in onCreate chooses both where notes load from and where adds and
 * updates are written. mNotesCount follows how many notes exist and goes back in the result from
 * finish; in local mode each add or update finishes at once.
 */
package com.alsavia.ui.privateNotes;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.data.PrivateNote;
import com.alsavia.database.DatabaseHelper;
import com.alsavia.network.GetPrivateNotes;
import com.alsavia.network.UpdatePrivateNotes;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.SettingsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class EditPrivateNotesActivity extends BaseAppCompatActivity implements BaseEditPrivatesNotesFragment.OnFragmentEventListener
{
	/**
	 * Tag for the single fragment in the content frame; each showFragment call replaces the
	 * previous one.
	 */
	private static final String CURRENT_FRAGMENT_TAG = "CURRENT_FRAG";
	/**
	 * Extra key under which finish returns mNotesCount to the caller.
	 */
	public static final String RESULT_KEY_UPDATE_COUNT = "update_count";
	private static final int CONTENT_FRAME_LAYOUT_RES_ID = R.id.contentFrameLayout;

	private PrivateNote.Types mType;
	private String mLinkId;
	private String mAddNoteFieldHint;
	private ProgressBar mProgressBar;
	private GetPrivateNotes mGetPrivateNotes;
	private List<PrivateNote> mPrivateNotes;
	private boolean mIsPrivateNoteOnServer;

	/**
	 * Starts at the loaded list size, rises with each addNote, and drops to zero when an update
	 * empties a note's text.
	 */
	private int mNotesCount;

	@Override
	protected int getActivityLayout ()
	{
		return R.layout.toolbar_fragment_activity_main;
	}

	@Override
	public void onCreate (
			@Nullable Bundle savedInstanceState
	)
	{
		super.onCreate(savedInstanceState);
		final Bundle bundle = getIntent().getExtras();
		mProgressBar = findViewById(R.id.loadingProgressBar);
		// Snapshot used by onStart, addNote, updateNote, loadEditFragment and updatePrivateNote.
		mIsPrivateNoteOnServer = SettingsHelper.isPrivateNoteOnServer();
		if (bundle != null)
		{
			mLinkId = bundle.getString(IntentKey.LINK_ID.getKey());
			mType = (PrivateNote.Types) bundle.getSerializable(IntentKey.TYPE.getKey());
			final String actionBarTitle = bundle.getString(IntentKey.ACTION_BAR_TITLE.getKey());
			setToolbarTitle(actionBarTitle);
			// A null title leaves mAddNoteFieldHint null, so the fragments get a null hint.
			if (actionBarTitle != null)
			{
				mAddNoteFieldHint = getString(R.string.edit_private_note_add_field_hint, actionBarTitle.toLowerCase());
			}
			// With server storage off and a type other than LISTING, nothing is loaded and no
			// fragment is shown.
			if (SettingsHelper.isPrivateNoteOnServer())
			{
				sendGetPrivateNotesRequest(mLinkId, mType);
			}
			else if (PrivateNote.Types.LISTING.equals(mType))
			{
				getListingPrivateNotesFromDb(mLinkId);
			}
		}
	}

	@Override
	protected void onStart ()
	{
		super.onStart();
		// Resends the load only when a request exists, is cancelled and produced no notes, for
		// example after leaving and returning before the response arrived. mGetPrivateNotes is
		// null when no request was ever sent.
		if (mIsPrivateNoteOnServer && mPrivateNotes == null && mGetPrivateNotes != null && mGetPrivateNotes.isCanceled())
		{
			sendGetPrivateNotesRequest(mLinkId, mType);
		}
	}

	@Override
	protected void onStop ()
	{
		super.onStop();
		// Hands the pending load to cancelWebRequest when leaving the screen; onStart checks
		// isCanceled to decide whether to resend it.
		cancelWebRequest(mGetPrivateNotes);
	}

	public void showProgressDialog ()
	{
		mProgressBar.setVisibility(View.VISIBLE);
		// FLAG_NOT_TOUCHABLE blocks all touch input to the window. hideProgressDialog must clear
		// it, or the screen stays unresponsive.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	public void hideProgressDialog ()
	{
		mProgressBar.setVisibility(View.GONE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	@Override
	public List<PrivateNote> getPrivateNotes ()
	{
		// Null until loadEditFragment runs; EditPrivatesNotesFragment substitutes an empty list in
		// that case.
		return mPrivateNotes;
	}

	@Override
	public void addNote (
			PrivateNote note
	)
	{
		// Counted before the write is sent, so the count does not depend on the write's outcome.
		mNotesCount++;
		updatePrivateNote(note);
		if (!mIsPrivateNoteOnServer)
		{
			finish();
		}
	}

	@Override
	public void updateNote (
			PrivateNote note
	)
	{
		updatePrivateNote(note);
		// An update with empty text counts as removing notes. The count becomes 0 regardless of
		// how many were loaded.
		if (TextUtils.isEmpty(note.getNote()))
		{
			mNotesCount = 0;
		}
		if (!mIsPrivateNoteOnServer)
		{
			finish();
		}
	}

	@Override
	public void finish ()
	{
		final Intent intent = new Intent();
		// Every call to finish returns RESULT_OK with the current count.
		intent.putExtra(RESULT_KEY_UPDATE_COUNT, mNotesCount);
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	private void loadEditFragment (
			String linkId,
			PrivateNote.Types type,
			List<PrivateNote> gluList
	)
	{
		mLinkId = linkId;
		mType = type;
		mPrivateNotes = gluList;
		// The count starts from the size of the loaded list.
		mNotesCount = gluList.size();
		final Fragment fragment;
		if (mIsPrivateNoteOnServer)
		{
			fragment = EditPrivatesNotesFragment.newInstance(mType, mLinkId, mAddNoteFieldHint);
		}
		else
		{
			fragment = EditPrivateNoteBlogFragment.newInstance(mType, mLinkId, mAddNoteFieldHint);
		}
		showFragment(fragment);
	}

	private void sendGetPrivateNotesRequest (
			String linkId,
			PrivateNote.Types type
	)
	{
		showProgressDialog();
		// Any earlier load is passed to cancelWebRequest, so only the newest request's response
		// should reach loadEditFragment.
		cancelWebRequest(mGetPrivateNotes);
		final Map<String, Object> params = new HashMap<>();
		// Only LISTING and CONTACT map to a request parameter; any other type sends an empty
		// parameter map.
		if (PrivateNote.Types.LISTING.equals(type))
		{
			params.put(GetPrivateNotes.RequestKey.LISTING_ID.getKey(), linkId);
		}
		else if (PrivateNote.Types.CONTACT.equals(type))
		{
			params.put(GetPrivateNotes.RequestKey.CONTACT_ID.getKey(), linkId);
		}
		mGetPrivateNotes = new GetPrivateNotes(params, new GetPrivateNotes.Response()
		{
			@Override
			public boolean onResponseWithError (
					GetRequest request,
					int errorID,
					String errorMessage,
					String errorDetail
			)
			{
				// Cancelled requests leave the UI untouched.
				if (!request.isCanceled())
				{
					hideProgressDialog();
				}
				return super.onResponseWithError(request, errorID, errorMessage, errorDetail);
			}

			@Override
			public void onResponse (
					GetRequest request,
					List<PrivateNote> results
			)
			{
				if (!request.isCanceled())
				{
					hideProgressDialog();
					// The server results become the shared list that the fragments read and append
					// to.
					loadEditFragment(linkId, type, results);
				}
			}
		});

		NetworkRequestHelper.getInstance().addToRequestQueue(mGetPrivateNotes);
	}

	private void getListingPrivateNotesFromDb (
			String linkId
	)
	{
		final PrivateNote privateNote;
		final List<PrivateNote> gluList = new ArrayList<>();
		// The local lookup returns at most one note, so the list holds zero or one entries.
		privateNote = DatabaseHelper.getInstance().getPrivateNoteForListing(linkId);
		if (privateNote != null)
		{
			gluList.add(privateNote);
		}
		loadEditFragment(linkId, PrivateNote.Types.LISTING, gluList);
	}

	private void updatePrivateNote (
			PrivateNote note
	)
	{
		if (mIsPrivateNoteOnServer)
		{
			sendUpdatePrivateNoteRequest(note);
		}
		else
		{
			// Runs the database write on a background thread.
			new UpdatePrivateNoteInDb(note).execute();
		}
	}

	private void sendUpdatePrivateNoteRequest (
			PrivateNote note
	)
	{
		// The update request takes a list, so the single note is wrapped in one.
		final List<PrivateNote> notes = new ArrayList<>();
		notes.add(note);

		final UpdatePrivateNotes updatePrivateNotes = new UpdatePrivateNotes(notes, new UpdatePrivateNotes.Response() {
					@Override
					public boolean onResponseWithError (
							GetRequest request,
							int errorID,
							String errorMessage,
							String errorDetail
					)
					{
						return super.onResponseWithError(request, errorID, errorMessage, errorDetail);
					}

					@Override
					public void onResponse (
							GetRequest request,
							List<String> savedPrivateNoteIds,
							List<String> errorPrivateNoteIds,
							int errorReponseCode
					)
					{
					}
		});

		NetworkRequestHelper.getInstance().addToRequestQueue(updatePrivateNotes);
	}

	/**
	 * A static nested class, so the task holds no reference to the activity instance.
	 */
	private static class UpdatePrivateNoteInDb extends AsyncTask<Object, Object, String>
	{
		PrivateNote privateNote;

		public UpdatePrivateNoteInDb (
				PrivateNote p
		)
		{
			privateNote = p;
		}

		@Override
		protected String doInBackground (
				final Object... params
		)
		{
			String errorMessage = null;
			try
			{
				DatabaseHelper.getInstance().updatePrivateNote(privateNote);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				// A JSON failure's message becomes the result handed to onPostExecute; success
				// returns null.
				errorMessage = e.getMessage();
			}

			return errorMessage;
		}

		@Override
		protected void onPostExecute (
				final String errorMessage
		)
		{
		}
	}

	private void showFragment (
			Fragment fragment
	)
	{
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// replace removes whatever fragment is already in the frame before adding this one.
		ft.replace(CONTENT_FRAME_LAYOUT_RES_ID, fragment, CURRENT_FRAGMENT_TAG);
		ft.commit();
	}

	public enum IntentKey
	{
		ACTION_BAR_TITLE,
		TYPE,
		LINK_ID;

		private final String key = name();

		public String getKey ()
		{
			return key;
		}
	}
}
