/*
 * Lists addresses as RecyclerView rows, each with a fixed address label, the address formatted as
 * one string, and a directions icon. onBindViewHolder formats the Address at the given position,
 * fills the row and shows the pin icon only on the first row. It also wires two click targets with
 * the same formatted string: the directions icon calls LocationUtils.openAddress, and a tap on the
 * whole row calls LocationUtils.openAddressInGoogleMap. The Activity passed in supplies strings,
 * resources and the context for those calls. The icon's accent color comes from a
 * BrandingColorProvider injected through Koin.
 */
package com.alsavia.ui.profile;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.common.address.Address;
import com.quanelor.data.common.address.AddressFormatterExtensionKt;
import com.alsavia.R;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.location.LocationUtils;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AddressesRecyclerViewAdapter
extends RecyclerView.Adapter<AddressesRecyclerViewAdapter.ViewHolder> {

	private Activity mActivity;
	private List<Address> mAddressesList;
	/**
	 * Koin's inject returns a Lazy, so the provider is first resolved by the getValue call in
	 * onBindViewHolder.
	 */
	private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    public AddressesRecyclerViewAdapter(
        @NonNull Activity activity,
        @NonNull List<Address> addressesList
    ) {
		this.mActivity = activity;
        this.mAddressesList = addressesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_info_label_value_icon_list_item, parent, false);
		return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

		Address address = mAddressesList.get(position);
		// Final so that both click lambdas below capture the same formatted string.
		final String addressString = AddressFormatterExtensionKt.toAddressString(address);

		holder.labelTextView.setText(mActivity.getString(R.string.common_profile_info_address));
        holder.valueTextView.setText(addressString);
		// Making the text selectable lets the user select and copy the address.
		holder.valueTextView.setTextIsSelectable(true);

        if (position == 0) {
            // only the first row shows the section icon
            Drawable activeDrawableIcon = UIUtil.getDrawable(mActivity.getResources(), R.drawable.ic_pin, true);
            activeDrawableIcon.setColorFilter(mActivity.getResources().getColor(R.color.common_icon_color), PorterDuff.Mode.SRC_ATOP);
            holder.generalIconImageView.setImageDrawable(activeDrawableIcon);
        }
        // Set on every bind so a recycled row that once was row 0 loses its icon. INVISIBLE keeps
        // the icon's width so all address texts line up.
        holder.generalIconImageView.setVisibility((position == 0) ? View.VISIBLE : View.INVISIBLE);
		Drawable profileEditDrawable = UIUtil.getDrawable(mActivity.getResources(), R.drawable.ic_directions, true);
		profileEditDrawable.setColorFilter(colorProvider.getValue().getAccentColor(), PorterDuff.Mode.SRC_ATOP);
		holder.secondaryActionItemImageView.setImageDrawable(profileEditDrawable);
		// The holder's constructor hides this icon with GONE, so it has to be made visible again
		// on each bind; every address row offers the directions action.
		holder.secondaryActionItemImageView.setVisibility(View.VISIBLE);
        holder.secondaryActionItemImageView.setOnClickListener(v -> LocationUtils.openAddress(mActivity, addressString));
        UIUtil.setSelectableItemBackground(mActivity, holder.rootView);
        // Both listeners are replaced on every bind, so a recycled row never opens the address it
        // showed before.
        holder.rootView.setOnClickListener(v -> LocationUtils.openAddressInGoogleMap(mActivity, addressString));
    }

    @Override
    public int getItemCount() {
        return mAddressesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The whole row view, kept so the row itself can take a click listener.
		 */
		private View rootView;
		private ImageView generalIconImageView;
		private TextView labelTextView;
		private TextView valueTextView;
		private ImageView secondaryActionItemImageView;

		public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
			generalIconImageView = itemView.findViewById(R.id.generalIconImageView);
			valueTextView = itemView.findViewById(R.id.textInputEditText);
			labelTextView = itemView.findViewById(R.id.labelTextView);
			secondaryActionItemImageView = itemView.findViewById(R.id.secondaryActionItemImageView);
			// Hidden by default; onBindViewHolder shows it again for each address row.
			secondaryActionItemImageView.setVisibility(View.GONE);
        }
    }
}
