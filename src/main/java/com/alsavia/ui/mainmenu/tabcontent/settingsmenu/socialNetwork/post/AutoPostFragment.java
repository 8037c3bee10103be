/*
 * Lists one clickable settings row for each auto post type returned by GetAutoPostTypesInteractor,
 * with a type-specific icon and label. Tapping a row opens AutoPostActivity for that type, passing
 * the main account uid and the first page name. Both values are read from the host's Facebook
 * config at click time, not when the list is built. The host activity must implement
 * SocialNetworkCommonCallback; onAttach enforces this and onDetach drops the reference.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.interactor_old.facebook.GetAutoPostTypesInteractor;
import com.quanelor.remotedatasource_old.refvalues.facebook.mapper.AutoPostTypeFacebookConfigRemoteEntityMapper;
import com.alsavia.R;
import com.alsavia.data.FacebookAccountConfig;
import com.alsavia.databinding.SettingsSocialNetworkPublicationsBottomSheetFragBinding;
import com.alsavia.ui.common.component.DividerItemDecoration;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkCommonCallback;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class AutoPostFragment extends Fragment {

    /**
     * Assigned in onCreateView and used by initView from onViewCreated, so it is only valid once
     * the view has been created.
     */
    SettingsSocialNetworkPublicationsBottomSheetFragBinding binding;
    /**
     * Set in onAttach and nulled in onDetach. The row click handlers read it, so they depend on
     * the fragment still being attached.
     */
    private SocialNetworkCommonCallback mCallback;

    public static AutoPostFragment newInstance() {
        return new AutoPostFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsSocialNetworkPublicationsBottomSheetFragBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is rethrown with a message that names the host context and the
            // interface it must implement.
            mCallback = (SocialNetworkCommonCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + SocialNetworkCommonCallback.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    //----------------------------------------------------------------------------------------------
    // UI management region : BEGIN
    //----------------------------------------------------------------------------------------------

    private void initView() {
        // The rows do not change the list's size, so the RecyclerView can skip re-measuring on
        // item changes.
        binding.autoPostStatusRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.autoPostStatusRecyclerView.setLayoutManager(layoutManager);

        // add a divider
        binding.autoPostStatusRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // one clickable item per auto post type
        List<SettingItemsAdapter.SettingItem> autoPostConfigItems = new ArrayList();

        AutoPostTypeNamer autoPostTypeNamer = new AutoPostTypeNamer(requireContext());
        GetAutoPostTypesInteractor getAutoPostTypesInteractor = KoinJavaComponent.<GetAutoPostTypesInteractor>inject(GetAutoPostTypesInteractor.class).getValue();
        // Rows appear in the order the interactor returns the types.
        for (AutoPostType autoPostType : getAutoPostTypesInteractor.execute()) {
            String label = autoPostTypeNamer.getAutoPostTypeLabel(autoPostType);
            // The mapper's key for the type serves as the row's identifier.
            String autoPostTypeKey = new AutoPostTypeFacebookConfigRemoteEntityMapper().toKey(autoPostType);
            int iconId = getAutoPostTypeIconResId(autoPostType);
            // The lambda captures only the type. The uid and page name are fetched on click, so
            // they reflect the config at that moment.
            autoPostConfigItems.add(new SettingItemsAdapter.SettingClickableItem(autoPostTypeKey, iconId, label, null, view -> {
                showPreview(getMainAccountUid(), autoPostType, getPageName());
            }));
        }
        SettingItemsAdapter autoPostConfigsAdapter = new SettingItemsAdapter(getContext(), autoPostConfigItems);
        binding.autoPostStatusRecyclerView.setAdapter(autoPostConfigsAdapter);
    }

    /**
     * Only three types get their own icon; for example, OPEN_HOUSE maps to ic_open_house. Every
     * type not tested here uses ic_new_listings.
     */
    private int getAutoPostTypeIconResId(AutoPostType autoPostType) {
        if (autoPostType == AutoPostType.PRICE_REDUCTION)
            return R.drawable.ic_price_drop;
        if (autoPostType == AutoPostType.OPEN_HOUSE)
            return R.drawable.ic_open_house;
        if (autoPostType == AutoPostType.SOLD)
            return R.drawable.ic_recent_sales;
        // any other type uses the new listings icon
        return R.drawable.ic_new_listings;
    }

    private String getMainAccountUid() {
        // Returns an empty string when there is no config or no main account. AutoPostActivity
        // then requests the preview with that empty uid.
        if (mCallback.getFacebookConfig() != null && mCallback.getFacebookConfig().getMainAccountConfig() != null)
            return mCallback.getFacebookConfig().getMainAccountConfig().getUID();

        return "";
    }

    private String getPageName() {
        // Only the first page is used. When DataUtil.isEmpty reports the page list empty, the
        // result is an empty string.
        if (mCallback.getFacebookConfig() != null && !DataUtil.isEmpty(mCallback.getFacebookConfig().getPagesAccountConfig())) {
            FacebookAccountConfig pageConfig = mCallback.getFacebookConfig().getPagesAccountConfig().get(0);
            return pageConfig.getName();
        }

        return "";
    }

    private void showPreview(String uid, AutoPostType autoPostType, String pageName) {
        // The extra keys match the ones AutoPostActivity reads, and the type is passed as a
        // Serializable so the activity can cast it back.
        Intent photoPreviewIntent = new Intent(getActivity(), AutoPostActivity.class);
        photoPreviewIntent.putExtra(AutoPostActivity.IntentKey.UID.getKey(), uid);
        photoPreviewIntent.putExtra(AutoPostActivity.IntentKey.AUTO_POST_TYPE_KEY.getKey(), autoPostType);
        photoPreviewIntent.putExtra(AutoPostActivity.IntentKey.PAGE_NAME.getKey(), pageName);
        startActivity(photoPreviewIntent);
    }

    //----------------------------------------------------------------------------------------------
    // UI management region : END
    //----------------------------------------------------------------------------------------------
}
