/*
 * Shared base for the two note-editing fragments. The static helper packs the note type, link id
 * and hint into an arguments bundle keyed by enum names, and onCreate reads them back into fields
 * that subclasses reach through protected getters. onAttach binds the host activity as the
 * listener through which subclasses read and write notes. That listener is set in onAttach and
 * cleared in onDetach, so getActivityCallback returns null outside that window.
 */
package com.alsavia.ui.privateNotes;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.data.PrivateNote;
import com.alsavia.ui.common.BaseFragment;

import java.util.List;

public class BaseEditPrivatesNotesFragment extends BaseFragment
{
	private String mAddNewNoteHint;
	private PrivateNote.Types mPrivateNoteType;
	private String mLinkId;

	public static Bundle getArgumentsBundle (
			PrivateNote.Types type,
			String linkId,
			String newNoteHint
	)
	{
		// The capacity of 3 matches the three entries put below.
		final Bundle arguments = new Bundle(3);
		// EditPrivatesNotesFragment.ArgumentKey resolves to this class's nested enum, inherited by
		// the subclass. The type goes in as a Serializable and is cast back in onCreate.
		arguments.putSerializable(EditPrivatesNotesFragment.ArgumentKey.PRIVATE_NOTE_TYPE.getKey(), type);
		arguments.putString(EditPrivatesNotesFragment.ArgumentKey.LINK_ID.getKey(), linkId);
		arguments.putString(EditPrivatesNotesFragment.ArgumentKey.NEW_NOTE_HINT.getKey(), newNoteHint);
		return arguments;
	}
	
	@Override
	public void onCreate(
			@Nullable Bundle savedInstanceState
	)
	{
		super.onCreate(savedInstanceState);
		// requireArguments throws when no bundle was set, so subclasses must be built through a
		// factory that calls setArguments with getArgumentsBundle output.
		final Bundle arguments = requireArguments();
		mAddNewNoteHint = arguments.getString(EditPrivatesNotesFragment.ArgumentKey.NEW_NOTE_HINT.getKey());
		// The cast mirrors putSerializable in getArgumentsBundle; a missing key yields null here
		// rather than failing.
		mPrivateNoteType = (PrivateNote.Types) arguments.getSerializable(EditPrivatesNotesFragment.ArgumentKey.PRIVATE_NOTE_TYPE.getKey());
		mLinkId = arguments.getString(EditPrivatesNotesFragment.ArgumentKey.LINK_ID.getKey());
	}
	
	private OnFragmentEventListener mActivityCallback;
	
	@Override
	public void onAttach (
			@NonNull Context context
	)
	{
		super.onAttach(context);
		try
		{
			// The cast makes a host without the interface fail at attach time instead of at the
			// first callback.
			mActivityCallback = (OnFragmentEventListener) context;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(context.toString() + " must implement " +
					OnFragmentEventListener.class.getName());
		}
	}
	
	@Override
	public void onDetach ()
	{
		super.onDetach();
		// Cleared so a detached fragment keeps no reference to the activity; getActivityCallback
		// returns null after this.
		mActivityCallback = null;
	}
	
	protected String getAddNewNoteHint ()
	{
		return mAddNewNoteHint;
	}
	
	protected PrivateNote.Types getPrivateNoteType ()
	{
		return mPrivateNoteType;
	}
	
	protected String getLinkId ()
	{
		return mLinkId;
	}
	
	protected OnFragmentEventListener getActivityCallback ()
	{
		return mActivityCallback;
	}
	
	public enum ArgumentKey
	{
		NEW_NOTE_HINT,
		PRIVATE_NOTE_TYPE,
		LINK_ID;
		
		/**
		 * Each key equals the constant's own name, for example "LINK_ID".
		 */
		private final String key = name();
		
		public String getKey ()
		{
			return key;
		}
	}
	
	/**
	 * Implemented by the hosting activity. getPrivateNotes returns the host's live list, or null
	 * before it has loaded, and the fragments change that same list object.
	 */
	public interface OnFragmentEventListener
	{
		List<PrivateNote> getPrivateNotes ();
		
		void addNote (PrivateNote note);
		
		void updateNote (PrivateNote note);
	}
}
