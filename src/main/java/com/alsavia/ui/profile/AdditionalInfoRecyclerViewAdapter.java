/*
 * Shows a list of label/value pairs as RecyclerView rows, one row per list entry, each built from
 * the shared label-value-icon row layout. onCreateViewHolder inflates a row and the ViewHolder
 * looks up its views once and hides the secondary action icon. onBindViewHolder then fills the
 * label and value text from the entry at the given position, and shows a tinted work icon only on
 * the first row, so all rows read as one section.
 */
package com.alsavia.ui.profile;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.label.LabelValue;
import com.alsavia.R;
import com.alsavia.ui.utils.UIUtil;

import java.util.List;

public class AdditionalInfoRecyclerViewAdapter extends RecyclerView.Adapter<AdditionalInfoRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list itself is kept, and getItemCount and onBindViewHolder read it directly, so
     * its size sets the row count.
     */
    private List<LabelValue> mAdditionalInfosList;

    public AdditionalInfoRecyclerViewAdapter(@NonNull List<LabelValue> additionalItemsList) {
        mAdditionalInfosList = additionalItemsList;
    }

    @Override
    public AdditionalInfoRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_info_label_value_icon_list_item, parent, false);
        return new AdditionalInfoRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdditionalInfoRecyclerViewAdapter.ViewHolder holder, int position) {

        LabelValue additionalInfo = mAdditionalInfosList.get(position);
        holder.labelTextView.setText(additionalInfo.getLabel());
        holder.valueTextView.setText(additionalInfo.getValue());

        if (position == 0) {
            // only the first row shows the section icon
            Drawable activeDrawableIcon = UIUtil.getDrawable(holder.generalIconImageView.getResources(), R.drawable.ic_work, true);
            // SRC_ATOP keeps the drawable's own shape and paints only its visible pixels in the
            // common icon color.
            activeDrawableIcon.setColorFilter(holder.generalIconImageView.getResources().getColor(R.color.common_icon_color), PorterDuff.Mode.SRC_ATOP);
            holder.generalIconImageView.setImageDrawable(activeDrawableIcon);
        }
        // Visibility is set on every bind, not only inside the branch above, because a recycled
        // holder that once showed row 0 would otherwise keep its icon. INVISIBLE rather than GONE
        // keeps the icon's space, so later rows line up with the first.
        holder.generalIconImageView.setVisibility((position == 0) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mAdditionalInfosList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView generalIconImageView;
        private TextView labelTextView;
        private TextView valueTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            generalIconImageView = itemView.findViewById(R.id.generalIconImageView);
            // The value is written to the view with id textInputEditText, and the label to
            // labelTextView.
            valueTextView = itemView.findViewById(R.id.textInputEditText);
            labelTextView = itemView.findViewById(R.id.labelTextView);

            ImageView secondaryActionItemImageView = itemView.findViewById(R.id.secondaryActionItemImageView);
            // These rows have no secondary action, so that icon is removed from the layout with
            // GONE.
            secondaryActionItemImageView.setVisibility(View.GONE);
        }
    }
}
