/*
 * Shows agents in a list, one label per row with the last name in bold, while null entries render
 * as a progress bar row. getData hides those null entries by returning only real agents.
 */
package com.alsavia.ui.agent;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelor.data.user.agent.Agent;
import com.alsavia.R;
import com.alsavia.ui.common.ArrayItemAdapter;
import com.alsavia.ui.common.component.AppProgressBar;

import java.util.ArrayList;
import java.util.List;

public class AgentListAdapter extends ArrayItemAdapter<Agent> {
    public AgentListAdapter(@NonNull Context context, int rowLayoutResourceId, @NonNull List<Agent> objects) {
        super(context, rowLayoutResourceId, objects);
    }

    @Override
    protected ViewHolderItem createViewHolderItem(int position, View rowView) {
        AgentHolderItem viewHolderItem = new AgentHolderItem();
        viewHolderItem.position = position;

        viewHolderItem.labelTextView = rowView.findViewById(R.id.labelTextView);
        viewHolderItem.progressBar =  rowView.findViewById(R.id.progressBar);

        return viewHolderItem;
    }

    @Override protected void populateRow(int position, @NonNull View rowView,
                                         @NonNull ViewHolderItem holderItem, Agent item) {
        AgentHolderItem agentHolderItem = (AgentHolderItem) holderItem;

        // A null item is a placeholder row, so the label is hidden and the progress bar shown.
        // Both views are toggled in each branch so a reused row never keeps the previous row's
        // visibility.
        if (item != null) {
            agentHolderItem.labelTextView.setText(getStyledFullName(item));
            agentHolderItem.labelTextView.setVisibility(View.VISIBLE);
            agentHolderItem.progressBar.setVisibility(View.GONE);
        } else {
            agentHolderItem.labelTextView.setVisibility(View.GONE);
            agentHolderItem.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @NonNull private SpannableString getStyledFullName(Agent agent) {
        SpannableString fullName = new SpannableString(agent.getName());
        // Both bounds start at zero, so no span is set when the last name is empty.
        int spanEnd = 0;
        int spanStart = 0;

        if (!TextUtils.isEmpty(agent.getLastName())) {
            spanEnd = fullName.length();
            // Assumes the last name ends the full name. For name "Ann Lee" and last name "Lee",
            // spanEnd is 7 and spanStart is 4, which bolds "Lee".
            spanStart = spanEnd - agent.getLastName().length();
        }

        if (spanEnd > spanStart) fullName.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD), spanStart, spanEnd, 33);
        
        return fullName;
    }

    @Override
    public List<Agent> getData() {
        // Returns a new list without null placeholder entries, so changes to it do not touch the
        // adapter's backing data.
        List<Agent> returnedData = new ArrayList<>();

        for (Agent agent : super.getData()) {
            if (agent != null) returnedData.add(agent);
        }

        return returnedData;
    }

    protected static class AgentHolderItem extends ViewHolderItem {
        public TextView labelTextView;
        public AppProgressBar progressBar;
    }
}
