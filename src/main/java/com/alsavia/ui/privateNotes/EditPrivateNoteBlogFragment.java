/*
 * Edits a single note in one text field built in code and filled from the first note the host
 * supplies. A Save menu item is enabled only while the text differs from that stored note. Each
 * text change recomputes the flag and invalidates the options menu, so onCreateOptionsMenu
 * rebuilds the item with the new state. Saving updates the first note in place and passes it to
 * updateNote, or, when the list is empty, creates a note for this link id and type and passes it
 * to addNote.
 */
package com.alsavia.ui.privateNotes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.alsavia.R;
import com.alsavia.data.PrivateNote;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;

import java.util.List;
import java.util.Objects;

public class EditPrivateNoteBlogFragment extends BaseEditPrivatesNotesFragment
{
	/**
	 * Id of the only item this fragment adds; onOptionsItemSelected matches on it.
	 */
	private static final int MENU_ITEM_SAVE = 1;
	/**
	 * Stays false until the first text change, so Save starts out disabled.
	 */
	private boolean mCurrentSaveButtonEnabled;
	private TextInputEditText mNoteTextInputEditText;
	private List<PrivateNote> mPrivateNotesList;

	public static EditPrivateNoteBlogFragment newInstance (
			PrivateNote.Types type,
			String linkId,
			String newNoteHint
	)
	{
		final EditPrivateNoteBlogFragment fragment = new EditPrivateNoteBlogFragment();
		fragment.setArguments(getArgumentsBundle(type, linkId, newNoteHint));
		return fragment;
	}

	@Override
	public View onCreateView (
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	)
	{
		final LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		// 20dp is converted to pixels for the current display and applied to all four sides.
		final int padding = NumberExtensionFunctionsKt.getDpToPx(20f);
		linearLayout.setPadding(padding, padding, padding, padding);

		mNoteTextInputEditText = new TextInputEditText(getContext());
		linearLayout.addView(mNoteTextInputEditText);

		return linearLayout;
	}

	@Override
	public void onActivityCreated (
			@Nullable Bundle savedInstanceState
	)
	{
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		// The list is used without a null check. The host assigns it in loadEditFragment before
		// showing this fragment.
		mPrivateNotesList = getActivityCallback().getPrivateNotes();
		if (mPrivateNotesList.size() > 0)
		{
			// Only the first note is shown. The text is set before the watcher is added, so this
			// initial fill does not change the Save state.
			mNoteTextInputEditText.setText(mPrivateNotesList.get(0).getNote());
		}
		mNoteTextInputEditText.setHint(getAddNewNoteHint());
		mNoteTextInputEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged (
					CharSequence s,
					int start,
					int count,
					int after
			)
			{

			}

			@Override
			public void onTextChanged (
					CharSequence s,
					int start,
					int before,
					int count
			)
			{

			}

			@Override
			public void afterTextChanged (
					Editable s
			)
			{
				final String currentNote = s.toString();
				// An empty string stands for "no stored note". With an empty list, any non-empty
				// text enables Save and clearing the field disables it again.
				String actualNote = "";
				if (mPrivateNotesList.size() > 0)
				{
					actualNote = mPrivateNotesList.get(0).getNote();
				}
				// For example, with stored "abc", typing "abcd" passes true, and deleting back to
				// "abc" passes false.
				onSaveButtonVisibilityChanged(!currentNote.equals(actualNote));
			}
		});
	}

	@Override
	public void onCreateOptionsMenu (
			Menu menu,
			MenuInflater inflater
	)
	{
		// Clearing first keeps exactly one Save item after each rebuild triggered by
		// invalidateOptionsMenu. It also drops any items added earlier to this menu.
		menu.clear();
		final MenuItem saveMenuItem = menu.add(Menu.NONE, MENU_ITEM_SAVE, Menu.NONE,
				R.string.common_action_save);
		saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		// Uses the latest flag set by the text watcher through onSaveButtonVisibilityChanged.
		saveMenuItem.setEnabled(mCurrentSaveButtonEnabled);
	}

	@Override
	public boolean onOptionsItemSelected (
			MenuItem item
	)
	{
		switch (item.getItemId())
		{
			case MENU_ITEM_SAVE:
				saveNote();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void onSaveButtonVisibilityChanged (
			boolean isVisible
	)
	{
		mCurrentSaveButtonEnabled = isVisible;
		// This makes the activity call onCreateOptionsMenu again, which is where the new enabled
		// state is applied.
		requireActivity().invalidateOptionsMenu();
	}

	private void saveNote ()
	{
		// getText is nullable; requireNonNull turns a null into an immediate exception.
		final String newNote = Objects.requireNonNull(mNoteTextInputEditText.getText()).toString();
		if (mPrivateNotesList.size() > 0)
		{
			final PrivateNote note = mPrivateNotesList.get(0);
			// This changes the element of the host's own list, so the host sees the new text as
			// well.
			note.setNote(newNote);
			getActivityCallback().updateNote(note);
		}
		else
		{
			// A new note is tied to the link id and type taken from the fragment arguments.
			final PrivateNote note = new PrivateNote(getLinkId(), getPrivateNoteType());
			note.setNote(newNote);
			getActivityCallback().addNote(note);
		}
	}
}
