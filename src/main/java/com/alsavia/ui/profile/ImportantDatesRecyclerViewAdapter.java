/*
 * Shows stored important dates read-only, one row per ImportantDate in the given list, in list
 * order. onBindViewHolder formats the entry's date and looks up the label for its type id in the
 * team's ImportantDates, which it fetches through Koin on each bind. It then fills the shared
 * label-value-icon row, and only the first row shows a tinted date icon. The ViewHolder hides the
 * secondary action icon because these rows have no action.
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

import com.quanelor.data_old.importantdate.ImportantDate;
import com.quanelor.interactor.user.GetTeamInfoInteractor;
import com.alsavia.R;
import com.alsavia.ui.utils.DateUtil;
import com.alsavia.ui.utils.UIUtil;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class ImportantDatesRecyclerViewAdapter extends RecyclerView.Adapter<ImportantDatesRecyclerViewAdapter.ViewHolder> {

    private List<ImportantDate> mImportantDatesList;

    /**
     * A null list is not replaced here, so the caller must pass a list; getItemCount calls size on
     * it.
     */
    public ImportantDatesRecyclerViewAdapter(List<ImportantDate> importantDateList) {
        mImportantDatesList = importantDateList;
    }

    @Override
    public ImportantDatesRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_info_label_value_icon_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImportantDatesRecyclerViewAdapter.ViewHolder holder, int position) {

        ImportantDate importantDate = mImportantDatesList.get(position);
        String date = DateUtil.formatDateAsLocalString(importantDate.getDate());
        int importantDateType = importantDate.getTypeId();
        // The interactor is resolved again on every bind. The label comes from the team's
        // configured types, not from the stored entry.
        String importantDateTypeLabel = KoinJavaComponent.<GetTeamInfoInteractor>inject(GetTeamInfoInteractor.class).getValue().get().getDates().label(importantDateType);

        // The date goes into labelTextView and the type label into valueTextView, so in these rows
        // the date sits in the label slot.
        holder.labelTextView.setText(date);
        holder.valueTextView.setText(importantDateTypeLabel);

        if (position == 0) {
            // only the first row shows the section icon
            Drawable activeDrawableIcon = UIUtil.getDrawable(holder.generalIconImageView.getResources(), R.drawable.ic_date, true);
            activeDrawableIcon.setColorFilter(holder.generalIconImageView.getResources().getColor(R.color.common_icon_color), PorterDuff.Mode.SRC_ATOP);
            holder.generalIconImageView.setImageDrawable(activeDrawableIcon);
        }
        // Set on every bind so a recycled row that once was row 0 hides its icon. INVISIBLE keeps
        // the space so all rows stay aligned.
        holder.generalIconImageView.setVisibility((position == 0) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mImportantDatesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView generalIconImageView;
        private TextView valueTextView;
        private TextView labelTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            generalIconImageView = itemView.findViewById(R.id.generalIconImageView);
            valueTextView = itemView.findViewById(R.id.textInputEditText);
            labelTextView = itemView.findViewById(R.id.labelTextView);

            ImageView secondaryActionItemImageView = itemView.findViewById(R.id.secondaryActionItemImageView);
            // Hidden with GONE so it takes no space in these rows.
            secondaryActionItemImageView.setVisibility(View.GONE);
        }
    }
}
