/*
 * Adapter for a list of email strings that uses a shared label-value-icon row layout. Each row
 * shows the fixed email label and the address. Tapping the row calls IntentUtil.openComposeEmail
 * with that address as the only entry of the address array. Only the first row shows the email
 * icon, while the other rows keep the icon's space empty so the addresses line up.
 */
package com.alsavia.ui.profile;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;
import com.alsavia.ui.utils.IntentUtil;
import com.alsavia.ui.utils.UIUtil;

import java.util.List;

/**
 * Read-only list of email addresses; a tap opens a new email to that address.
 */
public class EmailsRecyclerViewAdapter extends RecyclerView.Adapter<EmailsRecyclerViewAdapter.ViewHolder> {
    private final Activity mActivity;
    private final List<String> mEmailsList;

    public EmailsRecyclerViewAdapter(Activity activity, List<String> emails) {
        mActivity = activity;
        mEmailsList = emails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, because RecyclerView
        // adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_info_label_value_icon_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String email = mEmailsList.get(position);
        holder.labelTextView.setText(R.string.common_profile_info_email);
        holder.valueTextView.setText(email);
        // Selectable text lets the user select and copy the address.
        holder.valueTextView.setTextIsSelectable(true);

        // The drawable is loaded and tinted only for the first row. Other rows use INVISIBLE
        // rather than GONE, so the icon slot still takes its width and every value starts at the
        // same place.
        if (position == 0) {
            Drawable drawable = UIUtil.getDrawable(mActivity.getResources(), R.drawable.ic_email, true);
            drawable.setTint(mActivity.getResources().getColor(R.color.common_icon_color));
            holder.generalIconImageView.setImageDrawable(drawable);
        }
        holder.generalIconImageView.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        // The shared layout's secondary action image is not used for emails, so GONE removes it
        // from the layout.
        holder.secondaryActionItemImageView.setVisibility(View.GONE);

        // The lambda captures the email from this bind, so a recycled holder gets a new listener,
        // with its own address, each time it is bound.
        holder.rootView.setOnClickListener(v -> IntentUtil.openComposeEmail(mActivity, new String[]{email}, null, null));
        UIUtil.setSelectableItemBackground(mActivity, holder.rootView);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must not be null.
        return mEmailsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView generalIconImageView;
        private final TextView valueTextView;
        private final TextView labelTextView;
        private final ImageView secondaryActionItemImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.generalIconImageView = itemView.findViewById(R.id.generalIconImageView);
            // In the shared layout, the value view's id is textInputEditText.
            this.valueTextView = itemView.findViewById(R.id.textInputEditText);
            this.labelTextView = itemView.findViewById(R.id.labelTextView);
            this.secondaryActionItemImageView = itemView.findViewById(R.id.secondaryActionItemImageView);
        }
    }
}
