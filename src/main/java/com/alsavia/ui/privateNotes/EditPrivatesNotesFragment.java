/*
 * Shows the host's notes in a vertical list stacked from the bottom and appends new ones typed
 * into a field whose end icon saves. A new note is stamped with the current short time and
 * reported to the host through addNote. It is then appended to the same list the adapter displays
 * and scrolled into view. Empty input is rejected with a short toast and nothing is added.
 */
package com.alsavia.ui.privateNotes;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alsavia.R;
import com.alsavia.data.PrivateNote;
import com.alsavia.databinding.EditPrivatesNotesFragBinding;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class EditPrivatesNotesFragment extends BaseEditPrivatesNotesFragment
{
	/**
	 * Koin resolves the provider on the first getValue call, here in onCreateView.
	 */
	private final Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

	private RecyclerView mPrivateNotesRecyclerView;
	private TextInputEditText mNewNoteTextInputEditText;
	private List<PrivateNote> mPrivateNotesList;
	private PrivateNotesRecyclerViewAdapter mPrivateNotesRecyclerViewAdapter;
	
	public static EditPrivatesNotesFragment newInstance (
			PrivateNote.Types type,
			String linkId,
			String newNoteHint
	)
	{
		final EditPrivatesNotesFragment fragment = new EditPrivatesNotesFragment();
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
		View view = EditPrivatesNotesFragBinding.inflate(inflater, container, false).getRoot();

		mPrivateNotesRecyclerView = view.findViewById(R.id.privateNotesRecyclerView);
		mNewNoteTextInputEditText = view.findViewById(R.id.newNoteTextInputEditText);
		mNewNoteTextInputEditText.setHint(getAddNewNoteHint());
		mNewNoteTextInputEditText.requestFocus();
		TextInputLayout textInputLayout = view.findViewById(R.id.newNoteTextInputLayout);
		// Tints the end icon with the branding primary color; the icon serves as the save button.
		textInputLayout.setEndIconTintList(ColorStateList.valueOf(colorProvider.getValue().getPrimaryColor()));
		textInputLayout.setEndIconOnClickListener(v -> saveNewNote());
		return view;
	}

	@Override
	public void onActivityCreated (
			@Nullable Bundle savedInstanceState
	)
	{
		super.onActivityCreated(savedInstanceState);
		bindNotesListView();
	}
	
	private void bindNotesListView ()
	{
		mPrivateNotesRecyclerView.setHasFixedSize(true);
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		// With stackFromEnd, a short list sits at the bottom, with the newest note last.
		linearLayoutManager.setStackFromEnd(true);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mPrivateNotesRecyclerView.setLayoutManager(linearLayoutManager);
		// When the host has no list yet, a new empty list is used. Notes added afterwards then go
		// only to this fragment's list, not the host's.
		mPrivateNotesList = getActivityCallback().getPrivateNotes() != null ? getActivityCallback().getPrivateNotes() : new ArrayList<>();
		mPrivateNotesRecyclerViewAdapter = new PrivateNotesRecyclerViewAdapter(getActivity(), mPrivateNotesList);
		mPrivateNotesRecyclerView.setAdapter(mPrivateNotesRecyclerViewAdapter);
	}
	
	private void saveNewNote ()
	{
		final String newNoteText = Objects.requireNonNull(mNewNoteTextInputEditText.getText()).toString();
		if (!TextUtils.isEmpty(newNoteText))
		{
			// The text is already captured, so the field is cleared before the note is built.
			mNewNoteTextInputEditText.setText("");
			final PrivateNote p = new PrivateNote(getLinkId(), getPrivateNoteType());
			p.setNote(newNoteText);
			p.setIsMyNote(true);
			final Calendar cal = Calendar.getInstance();
			// Formats only the time of day, in the default locale's SHORT style; creation and
			// modification get the same value.
			String dateTime = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(cal.getTime());

			p.setCreationDateTimeString(dateTime);
			p.setModificationDateTimeString(dateTime);

			// The host is told before the local list changes. In server mode addNote sends an
			// update request and the activity stays open.
			getActivityCallback().addNote(p);

			mPrivateNotesList.add(p);
			// The appended note sits at size minus one: a list of 3 grows to 4, inserted and
			// scrolled to index 3.
			mPrivateNotesRecyclerViewAdapter.notifyItemInserted(mPrivateNotesList.size() - 1);
			mPrivateNotesRecyclerView.smoothScrollToPosition(mPrivateNotesList.size() - 1);
		}
		else
		{
			AppToast.makeText(getContext(), getString(R.string.notes_error_is_empty), Toast.LENGTH_SHORT).show();
		}
	}
}
