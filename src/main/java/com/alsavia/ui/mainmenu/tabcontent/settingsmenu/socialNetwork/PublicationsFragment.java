/*
 * Builds the publications settings screen from the Facebook config held by the host activity,
 * which onAttach requires to implement SocialNetworkCommonCallback. onCreateView inflates the
 * binding and resets the action bar. It fills the connected account, the horizontal pages list,
 * the auto-post list and the brand-and-share switch only when a config exists. Edits on this
 * screen change that shared config object in place and then call saveFacebookConfig(true). An
 * auto-post change also rebuilds the auto-post list, so the displayed values refresh. mCallback
 * must be set in onAttach before onCreateView, because every init step reads the config through
 * it.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.interactor_old.facebook.GetAutoPostTypesInteractor;
import com.quanelor.remotedatasource_old.refvalues.facebook.mapper.AutoPostTypeFacebookConfigRemoteEntityMapper;
import com.alsavia.R;
import com.alsavia.data.FacebookAccountConfig;
import com.alsavia.data.FacebookAutoPostConfig;
import com.alsavia.databinding.SettingsSocialNetworkPublicationsFragBinding;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.DividerItemDecoration;
import com.alsavia.ui.common.component.RecyclerItemClickListener;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.pages.FacebookPagesSmallAdapter;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post.AutoPostBottomSheet;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post.AutoPostConfigDialogFragment;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post.AutoPostTypeNamer;
import com.alsavia.ui.utils.FacebookUtil;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/** Fragment showing the Facebook pages connection status and the Auto-Post configuration.
 *
 */
public class PublicationsFragment extends BaseFragment {

    /**
     * Resolved lazily from Koin; its accent color tints the switch and the preview button text.
     */
    private final Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);
    /**
     * Built in initFacebookPagesListAdapter; its indices match the RecyclerView positions that the
     * item click listener receives.
     */
    private ArrayList<FacebookAccountConfig> mFacebookPagesList;
    /**
     * Stays null until onCreateView inflates the layout; every init method writes to its views.
     */
    private SettingsSocialNetworkPublicationsFragBinding mBinding = null;
    /**
     * Every config read and save on this screen goes through the host activity via this reference.
     */
    private SocialNetworkCommonCallback mCallback;

    /** Create an instance of this fragment.
     * @return an instance of this fragment.
     */
    public static PublicationsFragment newInstance() {
        return new PublicationsFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented the callback interface.
        try {
            // A host that does not implement the interface fails here, with a message naming the
            // context and the interface.
            mCallback = (SocialNetworkCommonCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement " + SocialNetworkCommonCallback.class.getName());
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        mBinding = SettingsSocialNetworkPublicationsFragBinding.inflate(inflater, container, false);

        initStatusAndActionbar();

        // With no config, only the title is set and every section keeps its inflated default
        // state.
        if (mCallback.getFacebookConfig() != null) {
            initConnectedAccount();
            initFacebookPages();
            initAutoPostConfig();
            initBrandAndShare();
        }

        return mBinding.getRoot();
    }

    private void initStatusAndActionbar() {
        // The host resets the status and action bar first, then this screen sets its own title and
        // clears any subtitle.
        mCallback.resetStatusAndActionbar();
        UIUtil.setActionBarTitle(getActivity(), UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_TITLE, R.string.social_network_actionbar_title));
        UIUtil.setActionBarSubtitle(getActivity(), null);
    }

    private void initConnectedAccount() {
        mBinding.connectedAccountNameTextView.setText(mCallback.getFacebookConfig().getMainAccountConfig().getName());
        // The status text is derived only from the page accounts, not from the main account.
        mBinding.connectedAccountStatusTextView.setText(FacebookUtil.getConnectedAccountStatusText(mCallback.getFacebookConfig().getPagesAccountConfig(), getResources()));
    }

    private void initFacebookPages() {
        // The button passes null as the page UID, whereas tapping a list item passes that item's
        // UID.
        mBinding.facebookPagesButton.setOnClickListener(v -> mCallback.showFacebookPagesSettings(null));
        initFacebookPagesListRecyclerView();
        initFacebookPagesListAdapter();
    }

    /** Initialize the layout and the item clicks of the facebook pages RecyclerView. */
    private void initFacebookPagesListRecyclerView() {
        mBinding.facebookPagesRecyclerView.setHasFixedSize(true);
        // Specify a horizontal LinearLayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.facebookPagesRecyclerView.setLayoutManager(mLayoutManager);

        // Init item click on RecyclerView
        mBinding.facebookPagesRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mBinding.facebookPagesRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick( View view, int position ) {
                // The position indexes mFacebookPagesList, so position 0 opens the main account
                // and later positions open the pages.
                mCallback.showFacebookPagesSettings(mFacebookPagesList.get(position).getUID());
            }

            @Override
            public void onLongItemClick( View view, int position ) {
                // do nothing
            }
        }));
    }

    /** Initialize the adapter for the facebook pages RecyclerView. */
    private void initFacebookPagesListAdapter() {
        // With two page accounts, for example, the list holds three items: the main account at 0
        // and the pages at 1 and 2.
        mFacebookPagesList = new ArrayList<>();
        // the first account of the list is always the main/profile account
        mFacebookPagesList.add(mCallback.getFacebookConfig().getMainAccountConfig());
        // add the pages account after ;)
        mFacebookPagesList.addAll(mCallback.getFacebookConfig().getPagesAccountConfig());
        FacebookPagesSmallAdapter mAdapter = new FacebookPagesSmallAdapter(getContext(), mFacebookPagesList);
        mBinding.facebookPagesRecyclerView.setAdapter(mAdapter);
    }

    private void initBrandAndShare() {
        initBrandAndShareSwitch();
        initBrandAndSharePreviewButton();
    }

    private void initBrandAndShareSwitch() {
        // Tapping the whole row flips the switch, which fires the checked-change listener, so both
        // paths save the same way.
        mBinding.brandAndShareLayout.setOnClickListener(v -> mBinding.brandAndShareSwitch.setChecked(! mBinding.brandAndShareSwitch.isChecked()));
        // The initial state is set before the listener is attached, so restoring the saved value
        // does not trigger a save.
        mBinding.brandAndShareSwitch.setChecked(mCallback.getFacebookConfig().getIsBrandAndShareActive());
        UIUtil.tintSwitchCompat(mBinding.brandAndShareSwitch, colorProvider.getValue().getAccentColor());
        mBinding.brandAndShareSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateIsBrandAndShareActivated(isChecked));
    }

    private void initBrandAndSharePreviewButton() {
        // The button shows the label in upper case, while the bottom sheet title below uses the
        // original casing.
        mBinding.brandAndSharePreviewButton.setText(getString(R.string.social_network_publications_brand_and_share_preview_button).toUpperCase());
        mBinding.brandAndSharePreviewButton.setTextColor(colorProvider.getValue().getAccentColor());
        UIUtil.setSelectableItemBackground(requireContext(), mBinding.brandAndSharePreviewButton);
        mBinding.brandAndSharePreviewButton.setOnClickListener(view -> {
            Bundle arguments = new Bundle();
            arguments.putString("title_argument", getString(R.string.social_network_publications_brand_and_share_preview_button));
            // The sheet is shown in the child fragment manager and tagged with its class name.
            AutoPostBottomSheet.Companion.newInstance(arguments).show(getChildFragmentManager(), AutoPostBottomSheet.class.getName());
        });
        // Relies on the switch state that initBrandAndShareSwitch has already restored, since
        // initBrandAndShare calls that method first.
        updateIsBrandAndShareButtonVisibility();
    }

    private void updateIsBrandAndShareButtonVisibility() {
        // The preview button is visible only while brand-and-share is switched on.
        mBinding.brandAndSharePreviewButton.setVisibility(mBinding.brandAndShareSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the preview button, writes the flag into the shared config and saves it, in that
     * order, on every toggle.
     */
    private void updateIsBrandAndShareActivated(boolean isChecked) {
        updateIsBrandAndShareButtonVisibility();
        mCallback.getFacebookConfig().setIsBrandAndShareActive(isChecked);
        mCallback.saveFacebookConfig(true);
    }

    private void initAutoPostConfig() {
        // The supported types come from a Koin-injected interactor; their order sets the row order
        // of the list.
        List<AutoPostType> supportedAutoPostTypeList = ((GetAutoPostTypesInteractor) KoinJavaComponent.inject(GetAutoPostTypesInteractor.class).getValue()).execute();
        // if there is no supported auto-post config for this application: hide the card view
        int autoPostCardViewVisibility = supportedAutoPostTypeList.size() > 0 ? View.VISIBLE : View.GONE;
        mBinding.autoPostCardView.setVisibility(autoPostCardViewVisibility);
        mBinding.autoPostTitleTextView.setText(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_AUTOPOST_PUBLISH_WHEN_TITLE, R.string.social_network_autopost_title));
        initAutoPostConfigRecyclerView();
        bindAutoPostConfigAdapter(supportedAutoPostTypeList);
    }

    private void initAutoPostConfigRecyclerView() {
        mBinding.autoPostConfigRecyclerView.setHasFixedSize(true);
        // Specify a vertical LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.autoPostConfigRecyclerView.setLayoutManager(layoutManager);
        // Indents each divider by 70dp (16 + 54), converted to pixels.
        int leftInset = NumberExtensionFunctionsKt.getDpToPx(16F + 54F);
        DividerItemDecoration horizontalDividerItemDecoration = new DividerItemDecoration(getContext(),
                1, leftInset, 0, null);

        mBinding.autoPostConfigRecyclerView.addItemDecoration(horizontalDividerItemDecoration);
    }

    private void bindAutoPostConfigAdapter(List<AutoPostType> autoPostTypeList) {
        List<SettingItemsAdapter.SettingItem> autoPostConfigItemList = generateAutoPostConfigList(autoPostTypeList);
        // A new adapter is created on each bind, so a rebind fully replaces the previous rows and
        // their values.
        SettingItemsAdapter adapter = new SettingItemsAdapter(getContext(), autoPostConfigItemList, R.layout.settings_social_network_autopost_item);
        mBinding.autoPostConfigRecyclerView.setAdapter(adapter);
    }

    @SuppressWarnings("ConstantConditions")
    private List<SettingItemsAdapter.SettingItem> generateAutoPostConfigList(List<AutoPostType> autoPostTypeList) {
        // One listener serves every row; the position maps back into autoPostTypeList because the
        // rows are built in the same order.
        SettingItemsAdapter.OnItemClickListener onItemClickListener = position -> {
            AutoPostType autoPostType = autoPostTypeList.get(position);
            FacebookAutoPostConfig autoPostConfig = mCallback.getFacebookConfig().getAutoPostConfigByType(autoPostType);
            // The dialog edits the current config for the tapped type; its result is stored, saved
            // and then shown by rebuilding the list.
            AutoPostConfigDialogFragment.newInstance(autoPostConfig, newConfig -> {
                // Save new config for given type into global config
                mCallback.getFacebookConfig().setAutoPostConfigByType(newConfig);
                // Save global config
                mCallback.saveFacebookConfig(true);
                // Refresh Auto-Post list
                bindAutoPostConfigAdapter(autoPostTypeList);
            }).show(getChildFragmentManager(), "AutoPostConfigDialogFragment");
        };
        List<SettingItemsAdapter.SettingItem> autoPostConfigList = new ArrayList<>();
        AutoPostTypeNamer autoPostTypeNamer = new AutoPostTypeNamer(requireContext());
        AutoPostTypeFacebookConfigRemoteEntityMapper autoPostTypeMapper = new AutoPostTypeFacebookConfigRemoteEntityMapper();
        for (AutoPostType autoPostType : autoPostTypeList) {
            String autoPostLabel = autoPostTypeNamer.getAutoPostTypeLabel(autoPostType);
            String autoPostValue = getAutoPostValue(autoPostType);
            int iconId = getAutoPostTypeIconResId(autoPostType);
            // The row key comes from the remote-entity mapper, so each auto-post type yields its
            // own key.
            String key = autoPostTypeMapper.toKey(autoPostType);

            SettingItemsAdapter.SettingClickableItem settingItem = new SettingItemsAdapter.SettingClickableItem(key, iconId, autoPostLabel, autoPostValue, onItemClickListener);
            autoPostConfigList.add(settingItem);
        }

        return autoPostConfigList;
    }

    /**
     * An active config shows the On label, a bullet and the subject, for example "On • Weekly
     * digest"; an inactive one shows only the Off label.
     */
    private String getAutoPostValue(@NonNull AutoPostType autoPostType) {
        String value;

        FacebookAutoPostConfig autoPostConfig = mCallback.getFacebookConfig().getAutoPostConfigByType(autoPostType);
        String offStatus = UIUtil.getLabelOrLocalString(getResources(), LabelKey.OFF, R.string.common_off);
        //noinspection ConstantConditions
        value = autoPostConfig.getIsActive() ? UIUtil.getLabelOrLocalString(getResources(), LabelKey.ON, R.string.common_on) + " \u2022 " + autoPostConfig.getSubject() : offStatus;

        return value;
    }

    @DrawableRes
    private int getAutoPostTypeIconResId(@NonNull AutoPostType autoPostType) {
        @DrawableRes int iconResId;
        // Three types get specific icons; every other type falls back to the new-listings icon.
        switch (autoPostType) {
            case OPEN_HOUSE:
                iconResId = R.drawable.ic_open_house;
                break;
            case PRICE_REDUCTION:
                iconResId = R.drawable.ic_price_drop;
                break;
            case SOLD:
                iconResId = R.drawable.ic_recent_sales;
                break;
            default:
                iconResId = R.drawable.ic_new_listings;
        }
        return iconResId;
    }

    //----- LIFE CYCLES -----//

    @Override
    public void onResume() {
        super.onResume();
        BaseAppCompatActivity activity = UIUtil.getBaseAppCompatActivity(getActivity());
        // The screen is logged only when a BaseAppCompatActivity is obtained from the host.
        if (activity != null) activity.logScreen(Screen.FacebookPublications.INSTANCE);
    }
}
