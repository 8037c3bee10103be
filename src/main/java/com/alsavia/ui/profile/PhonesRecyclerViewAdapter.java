/*
 * Shows a read-only profile list of phone numbers, one row per entry, with a label, a formatted
 * number, a phone icon on the first row only, an SMS action for cellular numbers and tap-to-call
 * for every type except fax. ViewHolder looks up the row's views once, and onBindViewHolder does
 * all the per-item work from the caller's list, which the adapter reads but never changes. Every
 * branch of the bind sets visibility and listeners explicitly, so a recycled row does not keep
 * state from the item it showed before.
 */
package com.alsavia.ui.profile;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.common.phone.PhoneNumber;
import com.quanelor.data.common.phone.PhoneType;
import com.quanelor.interactor.phone.GetPhoneTypeLongLabelInteractor;
import com.alsavia.R;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.IntentUtil;
import com.alsavia.ui.utils.UIUtil;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class PhonesRecyclerViewAdapter extends RecyclerView.Adapter<PhonesRecyclerViewAdapter.ViewHolder> {
    /**
     * Resolved lazily from Koin on the first getValue and used only to tint the SMS icon with the
     * accent color.
     */
    private final Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);
    private final Activity mActivity;
    private final List<PhoneNumber> mPhonesList;


    public PhonesRecyclerViewAdapter(Activity activity, List<PhoneNumber> objects) {
        mActivity = activity;
        mPhonesList = objects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_info_label_value_icon_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PhoneNumber item = mPhonesList.get(position);
        // When the entry has no label, the long label for its type is used instead, with the
        // interactor looked up from Koin on that bind.
        String phoneLabel = item.getLabel();
        if (TextUtils.isEmpty(phoneLabel)) {
            GetPhoneTypeLongLabelInteractor getPhoneTypeLongLabelInteractor = (GetPhoneTypeLongLabelInteractor) KoinJavaComponent.inject(GetPhoneTypeLongLabelInteractor.class).getValue();
            phoneLabel = getPhoneTypeLongLabelInteractor.execute(item.getType());
        }
        holder.labelTextView.setText(phoneLabel);
        holder.valueTextView.setText(UIUtil.getPhoneNumberAsLabel(mActivity.getResources(), item));
        // Makes the number text selectable so that the user can copy it.
        holder.valueTextView.setTextIsSelectable(true);

        // The phone icon is drawn only on the first row. INVISIBLE on the other rows keeps the
        // icon's space, unlike the GONE used for the SMS action.
        if (position == 0) {
            Drawable drawable = UIUtil.getDrawable(mActivity.getResources(), R.drawable.ic_phone, true);
            drawable.setTint(mActivity.getResources().getColor(R.color.common_icon_color));
            holder.generalIconImageView.setImageDrawable(drawable);
        }
        holder.generalIconImageView.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

        if (item.getType() == PhoneType.CELLULAR) {
            Drawable drawable = UIUtil.getDrawable(mActivity.getResources(), R.drawable.ic_sms, true);
            drawable.setTint(this.colorProvider.getValue().getAccentColor());
            holder.secondaryActionItemImageView.setImageDrawable(drawable);
            // The click sends to the number derived from the item captured in this bind, so the
            // listener is replaced on every rebind.
            holder.secondaryActionItemImageView.setOnClickListener(view -> {
                IntentUtil.sendSMS(mActivity, null, UIUtil.getPhoneNumberValue(item));
            });
            holder.secondaryActionItemImageView.setVisibility(View.VISIBLE);
        } else {
            holder.secondaryActionItemImageView.setVisibility(View.GONE);
        }

        if (item.getType() != PhoneType.FAX) {
            holder.rootView.setOnClickListener((v) -> {
                mActivity.startActivity(IntentUtil.getTelIntent(UIUtil.getPhoneNumberValue(item)));
            });
        } else {
            // Clearing the listener stops a recycled row that shows a fax number from dialing the
            // number of an earlier item.
            holder.rootView.setOnClickListener(null);
        }

        // This is applied on every bind, after the click listener is set or cleared.
        UIUtil.setSelectableItemBackground(mActivity, holder.rootView);
    }

    @Override
    public int getItemCount() {
        return mPhonesList.size();
    }

    /**
     * A static nested class: it finds the row's views once per inflated layout and holds no
     * reference to the adapter.
     */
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
            this.valueTextView = itemView.findViewById(R.id.textInputEditText);
            this.labelTextView = itemView.findViewById(R.id.labelTextView);
            this.secondaryActionItemImageView = itemView.findViewById(R.id.secondaryActionItemImageView);
        }
    }
}
