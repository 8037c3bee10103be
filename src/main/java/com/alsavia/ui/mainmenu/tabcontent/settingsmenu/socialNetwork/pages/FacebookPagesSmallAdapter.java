/*
 * Shows Facebook account configs as compact, read-only rows with a picture, a name and, for pages
 * only, a status circle. The main account row shows a "my profile" label instead of its name and
 * hides the circle. A page row shows its own name and a circle state derived from its stored
 * autoPost value. Pictures load through the shared Volley ImageLoader with the same URL-tag check
 * as FacebookPagesAdapter, so recycled rows ignore late responses.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.pages;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quanelor.data.label.LabelKey;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.data.FacebookAccountConfig;
import com.alsavia.ui.common.component.HalfCircleImageView;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.utils.FacebookUtil;
import com.alsavia.ui.utils.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FacebookPagesSmallAdapter extends RecyclerView.Adapter<FacebookPagesSmallAdapter.ViewHolder> {

    private Context mContext;
    List<FacebookAccountConfig> mFacebookAccountConfigs;
    private ImageLoader mImageLoader;

    /**
     * Constructor
     */
    public FacebookPagesSmallAdapter(final Context context, List<FacebookAccountConfig> entries) {
        // The context resolves labels, colours and resources while binding.
        mContext = context;
        mFacebookAccountConfigs = entries;

        // Shared loader that fetches and caches the picture bitmaps.
        mImageLoader = NetworkRequestHelper.getInstance().getImageLoader();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_social_network_fb_pages_small_row,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FacebookPagesSmallAdapter.ViewHolder viewHolder, final int position) {
        final FacebookAccountConfig facebookAccountConfig = mFacebookAccountConfigs.get(position);

        // Both branches set the circle's visibility, because a recycled view may come from the
        // other kind of row.
        if (facebookAccountConfig.getMainAccount()) {
            viewHolder.nameTextView.setText(UIUtil.getLabelOrLocalString(mContext.getResources(),
                    LabelKey.SOCIAL_NETWORK_FB_PAGES_MY_PROFILE, R.string.social_network_fb_pages_my_profile));
            viewHolder.statusImageView.setVisibility(View.GONE);
        } else {
            viewHolder.nameTextView.setText(facebookAccountConfig.getName());
            // The circle is set from the stored config here, since these rows have no switch that
            // could change it.
            viewHolder.statusImageView.setCircleState(FacebookUtil.getPageCircleStateColor(facebookAccountConfig.getAutoPost()));
            viewHolder.statusImageView.setVisibility(View.VISIBLE);
        }

        // Set Page status
        viewHolder.statusImageView.setBorderColor(ContextCompat.getColor(mContext, android.R.color.white));
        // The border is applied on every bind, even when the circle is hidden.
        viewHolder.statusImageView.setBorderWidth(NumberExtensionFunctionsKt.getDpToPx(2.0F));

        final CircleImageView pictureImageView = viewHolder.pictureImageView;
        final String pictureUrl = facebookAccountConfig.getPictureUrl();
        // Uses the view's default tag, not a keyed one. onResponse compares against it to drop a
        // bitmap meant for an earlier binding of this row.
        pictureImageView.setTag(pictureUrl);

        if (!TextUtils.isEmpty(facebookAccountConfig.getPictureUrl())) {
            // The placeholder also replaces the picture left from the view's previous binding.
            pictureImageView.setImageResource(R.drawable.profile_picture_placeholder);
            mImageLoader.get(facebookAccountConfig.getPictureUrl(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(final ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                    // Volley may call this at once with a null bitmap before the download
                    // finishes; the placeholder stays until a non-null bitmap arrives for the URL
                    // still tagged on the view.
                    final Bitmap bitmap = imageContainer.getBitmap();
                    // A Bitmap exist for this URL, use it here
                    if (bitmap != null && pictureUrl.equals(pictureImageView.getTag())) {
                        pictureImageView.setImageBitmap(imageContainer.getBitmap());
                    }
                }

                // Errors are ignored, so the placeholder remains.
                @Override
                public void onErrorResponse(final VolleyError volleyError) {
                }
            });

        } else {
            // With no URL there is nothing to load, but the placeholder still replaces a recycled
            // picture.
            pictureImageView.setImageResource(R.drawable.profile_picture_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry passed to the constructor.
        return mFacebookAccountConfigs.size();
    }

    /**
     * Holds the three views of one compact row, found once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView pictureImageView;
        public HalfCircleImageView statusImageView;
        public TextView nameTextView;

        public ViewHolder(final View v) {
            super(v);

            pictureImageView = (CircleImageView) v.findViewById(R.id.pictureImageView);
            statusImageView = (HalfCircleImageView) v.findViewById(R.id.statusImageView);
            nameTextView = (TextView) v.findViewById(R.id.nameTextView);
        }
    }

}
