/*
 * Adapter whose rows are built in code rather than inflated from a layout. onCreateViewHolder
 * makes a vertical LinearLayout holding a note TextView and a grey info TextView. onBindViewHolder
 * fills them from the PrivateNote at that position. The adapter reads the list it was given on
 * every bind and count.
 */
package com.alsavia.ui.privateNotes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;
import com.alsavia.data.PrivateNote;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;

import java.util.List;

/**
 * Rows of the private notes list: the note text, then its author's initials and its time. The list
 * is the caller's own, so notes it adds show after notifyItemInserted.
 */
public class PrivateNotesRecyclerViewAdapter extends RecyclerView.Adapter<PrivateNotesRecyclerViewAdapter.ViewHolder>
{
	private final Context mContext;
	private final List<PrivateNote> mPrivateNotesList;

	public PrivateNotesRecyclerViewAdapter (
			Context context,
			List<PrivateNote> privateNotesList
	)
	{
		mContext = context;
		mPrivateNotesList = privateNotesList;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder (
			@NonNull ViewGroup parent,
			int viewType
	)
	{
		final LinearLayout row = new LinearLayout(mContext);
		row.setOrientation(LinearLayout.VERTICAL);
		// RecyclerView.LayoutParams is used because the row's parent is the RecyclerView. The
		// width fills the list and the height wraps the two texts.
		row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The padding comes from getDpToPx(10f) and is the same on all four sides.
		final int padding = NumberExtensionFunctionsKt.getDpToPx(10f);
		row.setPadding(padding, padding, padding, padding);

		final TextView noteTextView = new TextView(mContext);
		row.addView(noteTextView);

		final TextView infoTextView = new TextView(mContext);
		infoTextView.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
		row.addView(infoTextView);

		// The holder keeps direct references to the two TextViews, so binding needs no view
		// lookups.
		return new ViewHolder(row, noteTextView, infoTextView);
	}

	@Override
	public void onBindViewHolder (
			@NonNull ViewHolder holder,
			int position
	)
	{
		final PrivateNote privateNote = mPrivateNotesList.get(position);
		holder.noteTextView.setText(privateNote.getNote());
		final String initials = privateNote.getCreatorInitials();
		final String dateTime = privateNote.getModificationDateTimeString();
		// Without initials, the info line is just the time. With initials, it reads "initials -
		// time", and a null time leaves the separator at the end, e.g. "AB - ".
		if (initials == null || initials.isEmpty())
		{
			holder.infoTextView.setText(dateTime);
		}
		else
		{
			holder.infoTextView.setText(initials + " - " + (dateTime == null ? "" : dateTime));
		}
	}

	@Override
	public int getItemCount ()
	{
		// A null list counts as zero items.
		return mPrivateNotesList == null ? 0 : mPrivateNotesList.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder
	{
		final TextView noteTextView;
		final TextView infoTextView;

		ViewHolder (
				LinearLayout itemView,
				TextView noteTextView,
				TextView infoTextView
		)
		{
			super(itemView);
			this.noteTextView = noteTextView;
			this.infoTextView = infoTextView;
		}
	}
}
