/*
 * Backs an editable RecyclerView list of phone numbers in which each row edits the type, number
 * and extension of one PhoneNumber. Every edit builds a new PhoneNumber through
 * updatePhoneNumberObject and writes it back into mPhonesList at the holder's current adapter
 * position, so holders and adapter share that one list by index. The list keeps a single blank row
 * at its end: the constructor and both text watchers end in addEmptyItemIfNeeded, and a row that
 * is not last is dropped once its text is cleared. Each insertion, removal or clear is reported to
 * OnItemChangeListener, and getPhonesList hands back only the non-empty entries.
 */
package com.alsavia.ui.profile;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.common.phone.PhoneNumber;
import com.quanelor.data.common.phone.PhoneType;
import com.quanelor.interactor.phone.GetPhoneTypeLongLabelInteractor;
import com.alsavia.databinding.ContactEditPhoneItemBinding;
import com.alsavia.ui.common.PhoneTypeExposedDropdownMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class PhonesEditRecyclerViewAdapter extends RecyclerView.Adapter<PhonesEditRecyclerViewAdapter.ViewHolder> {
    private final OnItemChangeListener mOnItemChangeListener;
    private Context mContext;
    /**
     * Holds the caller's list itself when one is given, so every edit made here also changes that
     * list.
     */
    private List<PhoneNumber> mPhonesList;

    public PhonesEditRecyclerViewAdapter(Context context, List<PhoneNumber> phoneNumberList, OnItemChangeListener changeListCallback) {
        mContext = context;
        mPhonesList = phoneNumberList;
        if (phoneNumberList == null) {
            mPhonesList = new ArrayList<>();
        }
        mOnItemChangeListener = changeListCallback;
        // This runs during construction and calls the change listener, so the listener must be
        // non-null before the adapter is attached anywhere.
        addEmptyItemIfNeeded();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ContactEditPhoneItemBinding binding = ContactEditPhoneItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int positionIndex = holder.getAdapterPosition();
        PhoneNumber phoneNumber = mPhonesList.get(positionIndex);
        holder.bindPhoneNumber(phoneNumber);
    }

    private String getPhoneTypeLabel(PhoneType type) {
        // The interactor is looked up from Koin again on every call, which means once per bind.
        GetPhoneTypeLongLabelInteractor getPhoneTypeLongLabelInteractor = (GetPhoneTypeLongLabelInteractor) KoinJavaComponent.inject(GetPhoneTypeLongLabelInteractor.class).getValue();
        return getPhoneTypeLongLabelInteractor.execute(type);
    }

    @Override
    public int getItemCount() {
        return mPhonesList.size();
    }

    /**
     * The result is a fresh list with empty entries left out, so the trailing blank row is never
     * returned and changes to the result do not reach the adapter.
     */
    public List<PhoneNumber> getPhonesList() {
        List<PhoneNumber> headersList = new ArrayList<>();
        for (PhoneNumber phoneNumber : this.mPhonesList) {
            if (!phoneNumber.isEmpty()) {
                headersList.add(phoneNumber);
            }
        }
        return headersList;
    }

    // Keeps a blank entry at the end of the list so the user can always add a new number
    private void addEmptyItemIfNeeded() {
        // Only the number is checked. For example, [A("555")] gets a blank row appended, while [A,
        // B("", extension "12")] does not, because its last number is empty.
        if (this.mPhonesList.size() == 0 || !TextUtils.isEmpty(this.mPhonesList.get(this.mPhonesList.size() - 1).getNumber())) {
            // Arguments are id, type, number, extension, label and editable, so the blank row has
            // empty id, number, extension and label, CELLULAR type and is editable.
            PhoneNumber newPhone = new PhoneNumber("", PhoneType.CELLULAR, "", "", "", true);
            this.mPhonesList.add(newPhone);
            notifyItemInserted(this.mPhonesList.size() - 1);
            mOnItemChangeListener.onItemChanged(this.mPhonesList.size() - 1);
        }
    }

    public interface OnItemChangeListener {
        void onItemChanged(int position);
    }

    /**
     * This is an inner class so that its listeners can reach mPhonesList, mContext and the
     * adapter's notify methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ContactEditPhoneItemBinding mBinding;

        /**
         * The listeners are installed once per holder and read getAdapterPosition when an event
         * fires, so a recycled holder edits whichever item it is bound to.
         */
        public ViewHolder(ContactEditPhoneItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            setupPhoneType();
            setupPhoneNumberChangeListener();
            setupPhoneExtensionChangeListener();
            setupDeleteButton();
        }

        public void bindPhoneNumber(PhoneNumber number) {
            // The delete button is hidden only on the last row when both fields are empty. For
            // example, with size 3, position 2, number "" and extension "", isEmpty is true.
            boolean isEmpty = getAdapterPosition() == (mPhonesList.size() - 1)
                    && TextUtils.isEmpty(number.getNumber())
                    && TextUtils.isEmpty(number.getExtension());

            this.mBinding.setPhoneNumber(number);
            this.mBinding.setIsDeleteButtonVisible(!isEmpty);

            String phoneTypeText = getPhoneTypeLabel(number.getType());
            this.mBinding.phoneTypeExposedDropdownMenu.setText(phoneTypeText, false);
        }

        private void setupPhoneType() {
            this.mBinding.phoneTypeExposedDropdownMenu.setOnItemClickListener((parent, view, position, id) -> {
                // This cast relies on the adapter set a few lines below, which is the only adapter
                // installed on this menu.
                PhoneTypeExposedDropdownMenuAdapter phoneTypeExposedDropdownMenuAdapter = (PhoneTypeExposedDropdownMenuAdapter) this.mBinding.phoneTypeExposedDropdownMenu.getAdapter();
                PhoneType type = phoneTypeExposedDropdownMenuAdapter.getPhoneType(position);
                PhoneNumber oldPhone = mPhonesList.get(getAdapterPosition());
                // Only the type changes and the list is not notified, because the menu already
                // shows the chosen text.
                PhoneNumber phone = updatePhoneNumberObject(oldPhone, type, null, null, null);
                mPhonesList.set(getAdapterPosition(), phone);
            });

            PhoneTypeExposedDropdownMenuAdapter phoneTypeExposedDropdownMenuAdapter = new PhoneTypeExposedDropdownMenuAdapter(mContext);
            this.mBinding.phoneTypeExposedDropdownMenu.setAdapter(phoneTypeExposedDropdownMenuAdapter);
        }

        private void setupPhoneNumberChangeListener() {
            this.mBinding.phoneNumberTextInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Trimming makes input of only whitespace count as an empty number.
                    String numberString = editable.toString().trim();

                    PhoneNumber oldPhone = mPhonesList.get(getAdapterPosition());
                    PhoneNumber phone = updatePhoneNumberObject(oldPhone, null, numberString, null, null);
                    mPhonesList.set(getAdapterPosition(), phone);

                    // This must run after the list update so that it sees the new value.
                    handleAfterTextChange();
                }
            });
        }

        private void setupPhoneExtensionChangeListener() {
            this.mBinding.extensionTextInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String extensionString = editable.toString().trim();

                    PhoneNumber oldPhone = mPhonesList.get(getAdapterPosition());
                    PhoneNumber phone = updatePhoneNumberObject(oldPhone, null, null, extensionString, null);
                    mPhonesList.set(getAdapterPosition(), phone);

                    handleAfterTextChange();
                }
            });
        }

        private void setupDeleteButton() {
            this.mBinding.deleteButton.setOnClickListener(view -> {
                int position = this.getAdapterPosition();
                // The last row is cleared in place instead of removed, so that the blank row at
                // the end survives, while any other row is removed.
                boolean isLastItem = position == (mPhonesList.size() - 1);

                if (isLastItem) {
                    PhoneNumber headerToDelete = mPhonesList.get(getAdapterPosition());
                    PhoneNumber header = clearPhoneNumber(headerToDelete);
                    mPhonesList.set(position, header);
                    // Rebinding empties the fields and hides the delete button through
                    // bindPhoneNumber.
                    notifyItemChanged(position);
                    mOnItemChangeListener.onItemChanged(getAdapterPosition());
                } else {
                    mPhonesList.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                    mOnItemChangeListener.onItemChanged(getAdapterPosition());
                }
            });
        }

        private @NonNull
        PhoneNumber clearPhoneNumber(PhoneNumber oldPhone) {
            // Type is reset to CELLULAR, number and extension to "" and editable to true, while
            // the id and label are kept.
            PhoneNumber phone = updatePhoneNumberObject(oldPhone, PhoneType.CELLULAR, "", "", true);
            return phone;
        }

        // Builds a copy of the phone, replacing only the values that are not null
        private @NonNull
        PhoneNumber updatePhoneNumberObject(PhoneNumber oldPhone, PhoneType type, String number, String extension, Boolean isEditable) {
            // For example, (old, null, "123", null, null) keeps the old type, extension and
            // editable flag and sets the number to "123". A boxed Boolean lets null mean
            // unchanged.
            PhoneType newType = (type != null) ? type : oldPhone.getType();
            String newNumber = (number != null) ? number : oldPhone.getNumber();
            String newExtension = (extension != null) ? extension : oldPhone.getExtension();
            boolean newIsEditable = (isEditable != null) ? isEditable : oldPhone.isEditable();
            // The id and label are always carried over from the old entry.
            PhoneNumber newPhone = new PhoneNumber(oldPhone.getId(), newType, newNumber, newExtension, oldPhone.getLabel(), newIsEditable);
            return newPhone;
        }

        private void handleAfterTextChange() {
            PhoneNumber phone = mPhonesList.get(getAdapterPosition());

            // For example, in [A, B, blank], clearing B at position 1 gives 1 != 2 and empty, so B
            // is removed and only one blank row remains.
            boolean isEmptyAndNotLast = this.getAdapterPosition() != (getItemCount() - 1) && phone.isEmpty();
            if (isEmptyAndNotLast) {
                mPhonesList.remove(this.getAdapterPosition());
                notifyItemRemoved(getAdapterPosition());
                mOnItemChangeListener.onItemChanged(getAdapterPosition());
            }

            // This uses the phone read before any removal. The button stays visible unless the row
            // is last and empty.
            boolean isDeleteButtonVisible = this.getAdapterPosition() != (getItemCount() - 1) || !phone.isEmpty();
            this.mBinding.deleteButton.setVisibility(isDeleteButtonVisible ? View.VISIBLE : View.INVISIBLE);

            // Typing the first digit into the trailing blank row makes its number non-empty, so
            // another blank row is appended here.
            addEmptyItemIfNeeded();
        }
    }
}
