/*
 * Binds Conversation items to list rows through ArrayItemAdapter's view-holder scheme.
 * createViewHolderItem looks up a row's views once, and populateRow fills them for each position.
 * Each row has a data area and a progress bar, and populateRow makes exactly one of them visible.
 * A real conversation shows the data area; a null entry shows the progress bar.
 */
package com.alsavia.ui.notes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.R;
import com.alsavia.data.Conversation;
import com.alsavia.ui.common.ArrayItemAdapter;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.common.component.AppRoundBadgeView;
import com.alsavia.ui.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
* Rows of the conversation list: contact name, last note, its age and the unread count. A null
* entry is the placeholder row shown while the next page loads.
*/
public class NotesConversationListAdapter extends ArrayItemAdapter<Conversation> {

    public NotesConversationListAdapter(Context context, @LayoutRes int layoutResourceId, @Nullable List<Conversation> data) {
        super(context, layoutResourceId, data);
    }

    @Override
    protected ViewHolderItem createViewHolderItem(int position, @NonNull View rowView) {
        final ConversationHolderItem holderItem = new ConversationHolderItem();
        // Records the position the holder was created for; populateRow works from its own position
        // argument instead.
        holderItem.position = position;
        holderItem.dataLayout = rowView.findViewById(R.id.dataLayout);
        holderItem.conversationNameTextView = rowView.findViewById(R.id.conversationNameTextView);
        holderItem.lastNoteTextView = rowView.findViewById(R.id.lastNoteTextView);
        holderItem.lastNoteDateTextView = rowView.findViewById(R.id.lastNoteDateTextView);
        holderItem.unreadBadgeView = rowView.findViewById(R.id.unreadBadgeView);
        holderItem.progressBar = rowView.findViewById(R.id.progressBar);
        return holderItem;
    }

    @Override
    protected void populateRow(int position, @NonNull View rowView, @NonNull ViewHolderItem viewHolderItem, @Nullable Conversation item) {
        final ConversationHolderItem holderItem = (ConversationHolderItem) viewHolderItem;
        if (item != null) {
            holderItem.conversationNameTextView.setText(item.getConversationName());
            holderItem.lastNoteTextView.setText(item.getLastNote());
            // The age is measured from the last note's date to the time of binding, so it only
            // changes when the row is bound again. A null date sets empty text instead of leaving
            // the previous text in place.
            holderItem.lastNoteDateTextView.setText(item.getLastNoteDate() != null
                    ? DateUtil.getDateTimeDiffInString(getContext().getResources(), item.getLastNoteDate(), new Date()) : "");
            holderItem.unreadBadgeView.setCount(item.getUnreadCount());
            // Hides the badge for a count of zero or less. For example, a count of 3 shows the
            // badge with 3, and 0 hides it.
            holderItem.unreadBadgeView.setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            holderItem.dataLayout.setVisibility(View.VISIBLE);
            holderItem.progressBar.setVisibility(View.GONE);
        } else {
            // Placeholder row: the data area is hidden without clearing its texts, which are set
            // again when real data is bound.
            holderItem.dataLayout.setVisibility(View.GONE);
            holderItem.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the row's views to the base holder, so populateRow can cast to this type and reach them
     * without new lookups.
     */
    protected static class ConversationHolderItem extends ViewHolderItem {
        public View dataLayout;
        public TextView conversationNameTextView;
        public TextView lastNoteTextView;
        public TextView lastNoteDateTextView;
        public AppRoundBadgeView unreadBadgeView;
        public AppProgressBar progressBar;
    }
}
