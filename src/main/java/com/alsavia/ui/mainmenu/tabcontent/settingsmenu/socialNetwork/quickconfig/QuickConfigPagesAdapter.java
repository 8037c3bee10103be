/*
 * Lists Facebook accounts as RecyclerView rows with a picture, a name, a personal profile or page
 * label and a checkbox, and tracks the UIDs of ticked rows. The UID list is seeded in the
 * constructor from each config's auto post flag, changed by the checkbox listeners set in
 * onBindViewHolder, and read back through getSelectedPageUIDS. Pictures come from the shared
 * Volley ImageLoader; each image view is tagged with the URL it currently wants, so late responses
 * for a recycled row are dropped.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.quickconfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quanelor.data.label.LabelKey;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.data.FacebookAccountConfig;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class QuickConfigPagesAdapter extends RecyclerView.Adapter<QuickConfigPagesAdapter.ViewHolder> {

    /**
     * Ticked UIDs; a UID is added or removed only when a checkbox actually changes state, so it is
     * not added twice.
     */
    List<String> mFacebookSelectedPageIds = new ArrayList<>();
    /**
     * Backing list, kept by reference; its order sets row positions.
     */
    List<FacebookAccountConfig> mFacebookAccountConfigs;
    private ImageLoader mImageLoader;
    private Context mContext;
    /**
     * Looked up from Koin only when getValue is first called during binding.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    public QuickConfigPagesAdapter(Context context, List<FacebookAccountConfig> facebookAccountConfigs) {
        mContext = context;
        mFacebookAccountConfigs = facebookAccountConfigs;
        mImageLoader = NetworkRequestHelper.getInstance().getImageLoader();
        // Seeds the selection from the configs' auto post flags. Since the list starts empty, the
        // remove branch only takes effect when an earlier config with the same UID was ticked.
        for (FacebookAccountConfig pageConfig : mFacebookAccountConfigs) {
            if (pageConfig.getAutoPost()) {
                mFacebookSelectedPageIds.add(pageConfig.getUID());
            } else {
                mFacebookSelectedPageIds.remove(pageConfig.getUID());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup rowView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_social_network_quick_config_pages_row, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FacebookAccountConfig config = mFacebookAccountConfigs.get(position);
        holder.nameTextView.setText(config.getName());
        // Main account rows are labelled as a personal profile, all others as a page.
        if (config.getMainAccount()) {
            holder.pageTypeTextView.setText(UIUtil.getLabelOrLocalString(mContext.getResources(), LabelKey.SOCIAL_NETWORK_FB_PAGES_PERSONAL_PROFILE, R.string.social_network_fb_pages_personal_profile));
        } else {
            holder.pageTypeTextView.setText(UIUtil.getLabelOrLocalString(mContext.getResources(), LabelKey.SOCIAL_NETWORK_FB_PAGES_PAGE, R.string.social_network_fb_pages_page));
        }
        CircleImageView pictureImageView = holder.pictureImageView;
        // The tag records the URL this view is now showing, and both callbacks compare against it
        // before touching the view.
        pictureImageView.setTag(R.id.pictureImageView, config.getPictureUrl());
        if (!TextUtils.isEmpty(config.getPictureUrl())) {
            // The placeholder goes up first so a recycled row never shows the previous account's
            // picture while loading.
            pictureImageView.setImageResource(R.drawable.profile_picture_placeholder);
            mImageLoader.get(config.getPictureUrl(), new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (config.getPictureUrl().equals(pictureImageView.getTag(R.id.pictureImageView))) {
                        pictureImageView.setImageResource(R.drawable.profile_picture_placeholder);
                    }
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley's ImageLoader may call onResponse with a null bitmap when the image
                    // is not cached yet, and calls again once it arrives; the null check skips
                    // that first call.
                    Bitmap image = response.getBitmap();
                    if (image != null && config.getPictureUrl().equals(pictureImageView.getTag(R.id.pictureImageView))) {
                        pictureImageView.setImageBitmap(image);
                    }
                }
            });
        } else {
            pictureImageView.setImageResource(R.drawable.profile_picture_placeholder);
        }

        // Clearing the listener before setChecked stops a recycled row's old listener from adding
        // or removing another account's UID during binding.
        holder.isActiveCheckBox.setOnCheckedChangeListener(null);
        holder.isActiveCheckBox.setChecked(mFacebookSelectedPageIds.contains(config.getUID()));
        // Tapping anywhere on the row flips the checkbox, which fires the listener below and
        // updates the selection.
        holder.rowLayout.setOnClickListener(v -> {
            holder.isActiveCheckBox.setChecked(!holder.isActiveCheckBox.isChecked());
        });
        UIUtil.tintCheckBoxCompat(holder.isActiveCheckBox, colorProvider.getValue().getAccentColor());
        holder.isActiveCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mFacebookSelectedPageIds.add(config.getUID());
            } else {
                mFacebookSelectedPageIds.remove(config.getUID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFacebookAccountConfigs.size();
    }

    /**
     * Returns the live list rather than a copy, so later ticks show up in it.
     */
    public List<String> getSelectedPageUIDS() {
        return mFacebookSelectedPageIds;
    }

    /**
     * Caches the row's child views so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rowLayout;
        public CircleImageView pictureImageView;
        public TextView nameTextView;
        public TextView pageTypeTextView;
        public AppCompatCheckBox isActiveCheckBox;

        public ViewHolder(View v) {
            super(v);
            rowLayout = v.findViewById(R.id.rowLayout);
            pictureImageView = v.findViewById(R.id.pictureImageView);
            nameTextView = v.findViewById(R.id.nameTextView);
            pageTypeTextView = v.findViewById(R.id.pageTypeTextView);
            isActiveCheckBox = v.findViewById(R.id.isActiveCheckBox);
        }
    }

}
