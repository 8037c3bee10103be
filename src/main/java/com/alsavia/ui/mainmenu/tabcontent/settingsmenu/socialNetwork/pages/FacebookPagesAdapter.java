/*
 * Shows the Facebook main account and its pages as rows, each with a picture, a name and a
 * subtitle line. The main account gets a personal-profile label and no auto-publish controls. Each
 * page gets a fan-count label, an auto-publish switch and a status circle. Flipping a switch
 * writes the new autoPost value into the page config with the same UID in the hosting activity's
 * callback, refreshes the switch text and the circle, and asks the callback to save. Pictures load
 * through the shared Volley ImageLoader, and each row is tagged with its URL so that a late
 * response is dropped once the row has been rebound to another entry.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.pages;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quanelor.data.label.LabelKey;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.data.FacebookAccountConfig;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.HalfCircleImageView;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkCommonCallback;
import com.alsavia.ui.utils.FacebookUtil;
import com.alsavia.ui.utils.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Displays the current Facebook user and connected pages with following informations :
 * <BR/>
 * <ul>
 * <li>Page picture</li>
 * <li>Page name</li>
 * <li>Number of fans for a Page or label my profile</li>
 * <li>Auto post option</li>
 * </ul>
 * <BR/>
 * Facebook main user config is always on top of the list.
 */
public class FacebookPagesAdapter extends RecyclerView.Adapter<FacebookPagesAdapter.ViewHolder> {

    /**
     * Resolved from Koin on first getValue(); its accent colour tints every auto-publish switch.
     */
    private final Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    private Activity mActivity;
    /**
     * Bound by position, so index 0 is whatever entry the caller placed first; in
     * FacebookPagesFragment that is the main account.
     */
    List<FacebookAccountConfig> mFacebookAccountConfigs;
    /**
     * One loader shared by every row; it fetches and caches the picture bitmaps.
     */
    private ImageLoader mImageLoader;
    /**
     * The hosting activity, cast once here. It is read by updateAccountAutoPublish to find and
     * save the page configs.
     */
    private SocialNetworkCommonCallback mCallback;

    /**
     * Constructor
     */
    public FacebookPagesAdapter(final Activity activity, List<FacebookAccountConfig> entries) {
        mActivity = activity;
        mFacebookAccountConfigs = entries;

        // The activity must implement SocialNetworkCommonCallback. Otherwise construction fails
        // with a ClassCastException that names the activity.
        try {
            mCallback = (SocialNetworkCommonCallback) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement "
                    + SocialNetworkCommonCallback.class.getName());
        }

        mImageLoader = NetworkRequestHelper.getInstance().getImageLoader();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_social_network_fb_pages_row,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Rows are recycled, so every branch below sets the visibility of the views it touches.
        // Otherwise a page row reused for the main account would keep its switch visible.
        final FacebookAccountConfig facebookAccountConfig = mFacebookAccountConfigs.get(position);
        final int likesQty = facebookAccountConfig.getLikesQty();
        String likesQtyText = "";

        // The main account has no fan count and no auto-publish, so its switch area and status
        // circle are hidden.
        if (facebookAccountConfig.getMainAccount()) {
            likesQtyText = UIUtil.getLabelOrLocalString(mActivity.getResources(), LabelKey.SOCIAL_NETWORK_FB_PAGES_PERSONAL_PROFILE,
                    R.string.social_network_fb_pages_personal_profile);
            viewHolder.autoPublishLayout.setVisibility(View.GONE);
            viewHolder.statusImageView.setVisibility(View.GONE);
        } else {

            // Any count of 1 or less, including 0, takes the singular label; above 1 takes the
            // plural. For example, 5 likes gives the page label, a space, and the plural label
            // filled with 5.
            likesQtyText = UIUtil.getLabelOrLocalString(mActivity.getResources(), LabelKey.SOCIAL_NETWORK_FB_PAGES_PAGE,
                    R.string.social_network_fb_pages_page) + " " + (likesQty > 1
                    ? UIUtil.getLabelOrLocalString(mActivity.getResources(), LabelKey.SOCIAL_NETWORK_FB_PAGES_LIKES_QTY,
                    R.string.social_network_fb_pages_likes_qty, likesQty)
                    : UIUtil.getLabelOrLocalString(mActivity.getResources(), LabelKey.SOCIAL_NETWORK_FB_PAGES_LIKE_QTY,
                    R.string.social_network_fb_pages_like_qty, likesQty));

            viewHolder.autoPublishLayout.setVisibility(View.VISIBLE);
            viewHolder.autoPostTextView.setText(UIUtil.getLabelOrLocalString(mActivity.getResources(), LabelKey.SOCIAL_NETWORK_FB_PAGES_AUTO_PUBLISH,
                    R.string.social_network_fb_pages_auto_publish_title));

            SwitchCompat autoPublish = viewHolder.autoPublishSwitch;
            UIUtil.tintSwitchCompat(autoPublish, colorProvider.getValue().getAccentColor());

            // Drops the listener left over from this view's previous binding before setChecked.
            // Otherwise restoring this entry's value would fire that listener and write and save
            // another page's setting.
            autoPublish.setOnCheckedChangeListener(null);
            autoPublish.setChecked(facebookAccountConfig.getAutoPost());
            // Sets the on/off caption to match the restored state, because setChecked ran with no
            // listener attached.
            updateAutoPublishSwitchText(autoPublish);
            // The listener is added only after the switch state is restored, so only a user change
            // (or the row click below) calls updateAccountAutoPublish for this row's UID.
            autoPublish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateAccountAutoPublish(facebookAccountConfig.getUID(), viewHolder);
                }
            });

            // A tap anywhere on the row flips the switch, which then runs the checked-change
            // listener above.
            viewHolder.autoPublishLayout.setOnClickListener(view -> viewHolder.autoPublishSwitch.setChecked(!viewHolder.autoPublishSwitch.isChecked()));

            // The status circle is derived from the switch state just restored, and
            // updatePageStatus makes it visible again on a recycled main-account row.
            updatePageStatus(FacebookUtil.getPageCircleStateColor(viewHolder.autoPublishSwitch.isChecked()), viewHolder);
        }
        viewHolder.mNameTextView.setText(facebookAccountConfig.getName());
        viewHolder.likesTextView.setText(likesQtyText);

        // Profile picture
        final CircleImageView pictureImageView = viewHolder.pictureImageView;

        final String pictureUrl = facebookAccountConfig.getPictureUrl();
        // Keyed tag holding the URL this binding wants. The response callback compares against it
        // so that a response arriving after the row was rebound does not overwrite the newer
        // picture.
        pictureImageView.setTag(R.id.pictureImageView, pictureUrl);
        if (!TextUtils.isEmpty(facebookAccountConfig.getPictureUrl())) {
            // The placeholder shows until a bitmap arrives. It also replaces the picture left from
            // the view's previous binding.
            pictureImageView.setImageResource(R.drawable.profile_picture_placeholder);
            mImageLoader.get(facebookAccountConfig.getPictureUrl(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(final ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                    // Volley can call this at once with a null bitmap when the image is not cached
                    // yet. The real bitmap then comes in a later call, and the null check keeps
                    // the placeholder meanwhile.
                    final Bitmap bitmap = imageContainer.getBitmap();
                    // A Bitmap exist for this URL, use it here
                    if (bitmap != null && pictureUrl.equals(pictureImageView.getTag(R.id.pictureImageView))) {
                        pictureImageView.setImageBitmap(imageContainer.getBitmap());
                    }
                }

                // Errors are ignored, so the placeholder stays in place.
                @Override
                public void onErrorResponse(final VolleyError volleyError) {
                }
            });

        } else {
            // With no URL there is nothing to load, but the placeholder still has to replace a
            // recycled picture.
            pictureImageView.setImageResource(R.drawable.profile_picture_placeholder);
        }

    }

    /**
     * Sets the caption from the switch's current checked state, so it must run after each
     * setChecked or toggle.
     */
    private void updateAutoPublishSwitchText(SwitchCompat switchCompat) {
        switchCompat.setText(switchCompat.isChecked()
                ? UIUtil.getLabelOrLocalString(mActivity.getResources(), LabelKey.SOCIAL_NETWORK_FB_PAGES_AUTO_PUBLISH_ON, R.string.social_network_fb_pages_auto_publish_value_on)
                : UIUtil.getLabelOrLocalString(mActivity.getResources(), LabelKey.SOCIAL_NETWORK_FB_PAGES_AUTO_PUBLISH_OFF, R.string.social_network_fb_pages_auto_publish_value_off)
        );
    }

    /**
     * Update the status color for a page
     */
    private void updatePageStatus(final HalfCircleImageView.CircleState state, final ViewHolder viewHolder) {
        // White border 2 dp wide, converted to pixels for the current screen density.
        viewHolder.statusImageView.setBorderColor(ContextCompat.getColor(mActivity, android.R.color.white));
        viewHolder.statusImageView.setBorderWidth(NumberExtensionFunctionsKt.getDpToPx(2.0F));
        viewHolder.statusImageView.setCircleState(state);
        // Needed because onBindViewHolder hides this view for the main account, and the view may
        // be recycled for a page.
        viewHolder.statusImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // One row per config, the main account included.
        return mFacebookAccountConfigs.size();
    }

    /**
     * Update automatic post for this account
     */
    private void updateAccountAutoPublish(final String uid, final ViewHolder viewHolder) {
        // An empty or null UID changes nothing and saves nothing.
        if (!TextUtils.isEmpty(uid)) {

            // Stays false when no page in the callback's config has this UID, so the circle then
            // shows the off state even if the switch is on.
            boolean isChecked = false;
            // Searches the callback's own page list, not this adapter's list, so the value written
            // is the one that saveFacebookConfig persists.
            for (FacebookAccountConfig facebookConfig : mCallback.getFacebookConfig().getPagesAccountConfig()) {
                if (uid.equals(facebookConfig.getUID())) {
                    // Every page with a matching UID gets the switch's current state. This is not
                    // limited to the first match.
                    facebookConfig.setAutoPost(viewHolder.autoPublishSwitch.isChecked());
                    isChecked = viewHolder.autoPublishSwitch.isChecked();
                }
            }
            updateAutoPublishSwitchText(viewHolder.autoPublishSwitch);
            updatePageStatus(FacebookUtil.getPageCircleStateColor(isChecked), viewHolder);
            // We save the current auto post status for this Facebook Page
            mCallback.saveFacebookConfig(false);
        }
    }

    /**
     * Holds the views of one row, found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView pictureImageView;
        public TextView mNameTextView;
        public TextView likesTextView;
        public HalfCircleImageView statusImageView;
        public TextView autoPostTextView;
        public SwitchCompat autoPublishSwitch;
        public LinearLayout autoPublishLayout;

        ViewHolder(View view) {
            super(view);

            pictureImageView = view.findViewById(R.id.pictureImageView);
            mNameTextView = view.findViewById(R.id.nameTextView);
            likesTextView = view.findViewById(R.id.likesTextView);
            statusImageView = view.findViewById(R.id.statusImageView);
            autoPostTextView = view.findViewById(R.id.autoPublishTextView);
            autoPublishSwitch = view.findViewById(R.id.autoPublishSwitch);
            autoPublishLayout = view.findViewById(R.id.autoPublishLayout);
        }
    }
}
