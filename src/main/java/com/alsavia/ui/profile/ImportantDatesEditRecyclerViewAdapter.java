/*
 * Edits important dates with one row per date type configured for the team, not one row per stored
 * date. The constructor fetches the type list through GetTeamInfoInteractor. Each row finds the
 * stored ImportantDate whose type id matches, shows its formatted date or an empty field, and uses
 * the type's label as the hint. Unless the adapter is read-only, tapping a row opens a
 * DatePickerDialog: picking a date adds or replaces that type's entry in mImportantDatesList,
 * Clear removes it, and each change redraws all rows. getImportantDatesAndTypesList returns one
 * entry per configured type.
 */
package com.alsavia.ui.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.common.date.ImportantDates;
import com.quanelor.data_old.importantdate.ImportantDate;
import com.quanelor.interactor.user.GetTeamInfoInteractor;
import com.alsavia.R;
import com.alsavia.databinding.ContactEditImportantDateItemBinding;
import com.alsavia.ui.utils.DateUtil;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class ImportantDatesEditRecyclerViewAdapter extends RecyclerView.Adapter<ImportantDatesEditRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Stored dates. Lookups return the first entry with a matching type id, so only that entry is
     * shown and edited. A non-null list passed in is changed in place by the picker callbacks.
     */
    private List<ImportantDate> mImportantDatesList;
    /**
     * Defines the rows: values() gives the type for each position, and label(type) gives the hint
     * text.
     */
    private ImportantDates mImportantDateTypeList;
    /**
     * Read in the ViewHolder constructor, so it is fixed per holder once the holder is created.
     */
    private boolean mIsReadOnly = false;

    public ImportantDatesEditRecyclerViewAdapter(@NonNull Context context, List<ImportantDate> importantDateList, boolean isReadOnly) {
        mContext = context;
        mImportantDatesList = importantDateList;
        // A null list becomes an empty one, so the add and remove calls in the picker callbacks
        // always have a list to act on.
        if (mImportantDatesList == null) {
            mImportantDatesList = new ArrayList<>();
        }
        //get important date list set from bo
        mImportantDateTypeList = KoinJavaComponent.<GetTeamInfoInteractor>inject(GetTeamInfoInteractor.class).getValue().get().getDates();
        mIsReadOnly = isReadOnly;
    }

    @Override
    public ImportantDatesEditRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ContactEditImportantDateItemBinding binding = ContactEditImportantDateItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ImportantDatesEditRecyclerViewAdapter.ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ImportantDatesEditRecyclerViewAdapter.ViewHolder holder, int position) {
        // Row i shows the type at index i of the configured values.
        int adapterPos = holder.getAdapterPosition();
        // get the type
        Integer importantDateType = mImportantDateTypeList.getValues().get(adapterPos).getType();
        // find the imp date of the corresponding type
        ImportantDate importantDate = findImportantDateByType(importantDateType);
        // get the date from the imp date or leave the field empty
        String date = (importantDate == null || importantDate.getDate() == null) ? "" : DateUtil.formatDateAsLocalString(importantDate.getDate());
        // fetch the type's label to be displayed
        String importantDateLabel = mImportantDateTypeList.label(importantDateType);


        // The type label is the hint and the date is the text, so an unset date shows only the
        // label.
        holder.dateTextInpuLayout.setHint(importantDateLabel);
        holder.dateTextInputEditText.setText(date);
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of configured types, however many dates are stored. A
        // stored date whose type is not configured is never shown.
        return mImportantDateTypeList.getValues().size();
    }

    /**
     * Builds one entry per configured type, in configured order. Each entry is the stored date, or
     * a new ImportantDate with a null date and both notification flags false. Example: with types
     * 1, 2 and 3 and only type 2 stored, it returns [empty 1, stored 2, empty 3]. Stored dates of
     * other types are left out. A type id of zero or below always gets an empty entry, because
     * findImportantDateByType skips such ids.
     */
    public List<ImportantDate> getImportantDatesAndTypesList() {
        List<ImportantDate> importantDateList = new ArrayList<>();

        for (com.quanelor.data.common.date.ImportantDate impDate : mImportantDateTypeList.getValues()) {
            ImportantDate importantDate = findImportantDateByType(impDate.getType());
            if (importantDate == null)
                importantDate = new ImportantDate(impDate.getType(), null, false, false);

            importantDateList.add(importantDate);
        }

        return importantDateList;
    }

    /**
     * Non-static so the click handler can reach the adapter's lists, mIsReadOnly and
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextInputLayout dateTextInpuLayout;
        private TextInputEditText dateTextInputEditText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            dateTextInpuLayout = itemView.findViewById(R.id.dateTextInputLayout);
            dateTextInputEditText = itemView.findViewById(R.id.dateTextInputEditText);
            // Not focusable, so no keyboard opens and the text changes only through the date
            // picker.
            dateTextInputEditText.setFocusable(false);
            dateTextInputEditText.setClickable(false);
            // In read-only mode the layout is disabled and no click listener is attached, so the
            // rows only display dates.
            dateTextInpuLayout.setEnabled(!mIsReadOnly);
            if (!mIsReadOnly) {
                UIUtil.setSelectableItemBackground(dateTextInpuLayout.getContext(), dateTextInpuLayout);

                // The type is read at click time from getAdapterPosition, so a recycled holder
                // edits the type of the row it currently shows.
                dateTextInputEditText.setOnClickListener(v -> {
                    // fetch importantDateType
                    int importantDateType = mImportantDateTypeList.getValues().get(getAdapterPosition()).getType();
                    // get the date from the important date (can be null)
                    ImportantDate importantDate = getImportantDateFromTypeId(importantDateType);
                    Date dateToShow = importantDate != null ? importantDate.getDate() : null;
                    if (dateToShow == null)
                        // the date to show will be today
                        dateToShow = new Date();
                    // Calendar splits the date into year, month and day to preset the dialog. The
                    // month is zero-based, as DatePickerDialog expects.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateToShow);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(v.getContext(), (view, year, month, dayOfMonth) -> {
                        // Looked up again when the date is picked, so the result reflects the list
                        // as it is now, not as it was when the dialog opened.
                        ImportantDate newImpDate = getImportantDateFromTypeId(importantDateType);
                        boolean isNewDate = false;
                        if (newImpDate == null) {
                            newImpDate = new ImportantDate(importantDateType, null, false, false);
                            isNewDate = true;
                        }
                        // Uses the zero-based month from the picker and gives local midnight of
                        // the chosen day.
                        Date d = new GregorianCalendar(year, month, dayOfMonth).getTime();
                        // A new object replaces the old one. It keeps the type id and both
                        // notification flags and swaps only the date.
                        ImportantDate finalImportantDate = new ImportantDate(newImpDate.getTypeId(), d, newImpDate.isNotificationActive(), newImpDate.isNotificationRepeated());
                        // A new entry is appended. An existing one is replaced at the index that
                        // indexOf finds for the object just fetched from the list.
                        if (isNewDate)
                            mImportantDatesList.add(finalImportantDate);// add the new date in the dates list
                        else // update the date
                            mImportantDatesList.set(mImportantDatesList.indexOf(newImpDate), finalImportantDate);
                        notifyDataSetChanged();// update the display
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                    // The neutral button clears this type's date. If none is stored, the list is
                    // unchanged and nothing is redrawn.
                    datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, mContext.getString(R.string.common_clear), (dialog, which) -> {
                        ImportantDate newImpDate = getImportantDateFromTypeId(importantDateType);
                        if (newImpDate != null) {
                            // remove important date from the dates list
                            mImportantDatesList.remove(newImpDate);
                            // update the display
                            notifyDataSetChanged();
                        }
                    });
                    datePickerDialog.show();
                });
            }
        }

        /**
         * Same search as findImportantDateByType but with no check on the type id, so a type id of
         * zero or below can match here. An empty list returns null.
         */
        private ImportantDate getImportantDateFromTypeId(int importantDateType) {
            if (!DataUtil.isEmpty(mImportantDatesList)) {
                for (ImportantDate impDate : mImportantDatesList) {
                    if (impDate.getTypeId() == importantDateType)
                        return impDate;
                }
            }
            return null;
        }
    }

    /**
     * Returns null for a null type id, a type id of zero or below, or when no stored date has that
     * type. Otherwise it returns the first match.
     */
    private ImportantDate findImportantDateByType(Integer importantDateType) {
        if (importantDateType != null && importantDateType > 0 && mImportantDatesList != null) {
            for (ImportantDate importantDate : mImportantDatesList) {
                if (importantDate.getTypeId() == importantDateType)
                    return importantDate;
            }
        }
        return null;
    }
}
