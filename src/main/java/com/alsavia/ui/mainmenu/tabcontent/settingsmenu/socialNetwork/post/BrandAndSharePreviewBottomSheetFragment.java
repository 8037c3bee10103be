/*
 * Bottom sheet that lists one tappable row per auto-post type returned by the injected
 * GetAutoPostTypesInteractor. Each row shows that type's label, an icon and a key from the remote
 * entity mapper. Tapping a row starts BrandAndSharePreviewActivity with the main account UID, the
 * chosen type and the first page name. Those values are read from the host's Facebook config
 * through SocialNetworkCommonCallback. The host must implement that callback, which onAttach
 * enforces. The list is built in setupDialog, which inflates the content view.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quanelor.core.DataUtil;
import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.interactor_old.facebook.GetAutoPostTypesInteractor;
import com.quanelor.remotedatasource_old.refvalues.facebook.mapper.AutoPostTypeFacebookConfigRemoteEntityMapper;
import com.alsavia.R;
import com.alsavia.ui.common.component.DividerItemDecoration;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter.SettingClickableItem;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkCommonCallback;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class BrandAndSharePreviewBottomSheetFragment extends BottomSheetDialogFragment {

    private SocialNetworkCommonCallback mCallback;

    public static BrandAndSharePreviewBottomSheetFragment newInstance() {
        return new BrandAndSharePreviewBottomSheetFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // CREATE VIEW
        @SuppressLint("RestrictedApi") View contentView = View.inflate(getContext(), R.layout.settings_social_network_publications_bottom_sheet_frag, null);
        dialog.setContentView(contentView);

        initView(contentView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the callback fails immediately with a message that
            // names the host and the required interface, rather than failing later at the first
            // click.
            mCallback = (SocialNetworkCommonCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                + " must implement " + SocialNetworkCommonCallback.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment holds no reference to a detached host; the getters below read
        // through it.
        mCallback = null;
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.autoPostStatusRecyclerView);
        // Row height does not depend on adapter content, so the list can skip relayout when items
        // change.
        recyclerView.setHasFixedSize(true);

        // USE A LINEAR LAYOUT MANAGER
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // CREATE ITEMS
        List<SettingItemsAdapter.SettingItem> items = new ArrayList<>();

        AutoPostTypeNamer autoPostTypeNamer = new AutoPostTypeNamer(requireContext());
        GetAutoPostTypesInteractor getAutoPostTypesInteractor = KoinJavaComponent.<GetAutoPostTypesInteractor>inject(GetAutoPostTypesInteractor.class).getValue();
        List<AutoPostType> autoPostTypes = getAutoPostTypesInteractor.execute();
        for (AutoPostType value : autoPostTypes) {
            String leftIconLabel = autoPostTypeNamer.getAutoPostTypeLabel(value);
            // A new mapper is created for each item; its toKey result becomes the row's item key.
            String itemKey = new AutoPostTypeFacebookConfigRemoteEntityMapper().toKey(value);
            int leftIconResId = getAutoPostTypeIconResId(value);
            // The lambda reads the UID and page name at click time, so changes to the host's
            // config after the sheet opens are still picked up.
            SettingClickableItem item = new SettingClickableItem(itemKey, leftIconResId, leftIconLabel, null, clickedView -> showPreview(getMainAccountUid(), value, getPageName()));
            items.add(item);
        }

        SettingItemsAdapter adapter = new SettingItemsAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
    }

    private int getAutoPostTypeIconResId(AutoPostType autoPostType) {
        int result;

        // PRICE_REDUCTION, OPEN_HOUSE and SOLD have their own icons; every other type, including
        // any added later, gets the new-listings icon.
        if (autoPostType == AutoPostType.PRICE_REDUCTION) {
            result = R.drawable.ic_price_drop;
        } else if (autoPostType == AutoPostType.OPEN_HOUSE) {
            result = R.drawable.ic_open_house;
        } else if (autoPostType == AutoPostType.SOLD) {
            result = R.drawable.ic_recent_sales;
        } else {
            result = R.drawable.ic_new_listings;
        }

        return result;
    }

    private String getMainAccountUid() {
        String result = "";

        // Returns an empty string when the config or its main account is missing, so the preview
        // activity receives "" rather than null.
        if (mCallback.getFacebookConfig() != null && mCallback.getFacebookConfig().getMainAccountConfig() != null) {
            result = mCallback.getFacebookConfig().getMainAccountConfig().getUID();
        }

        return result;
    }

    private String getPageName() {
        String result = "";

        // DataUtil.isEmpty guards the get(0) below; with no pages the result stays an empty
        // string.
        if (mCallback.getFacebookConfig() != null && !DataUtil.isEmpty(mCallback.getFacebookConfig().getPagesAccountConfig())) {
            // Only the first page is used
            result = mCallback.getFacebookConfig().getPagesAccountConfig().get(0).getName();
        }

        return result;
    }

    private void showPreview(String uid, AutoPostType type, String pageName) {
        // Keys come from the activity's IntentKey enum so both sides agree; the type is put as a
        // Serializable, and the activity reads it back that way.
        Intent intent = new Intent(getActivity(), BrandAndSharePreviewActivity.class);
        intent.putExtra(BrandAndSharePreviewActivity.IntentKey.UID.getKey(), uid);
        intent.putExtra(BrandAndSharePreviewActivity.IntentKey.AUTO_POST_TYPE_KEY.getKey(), type);
        intent.putExtra(BrandAndSharePreviewActivity.IntentKey.PAGE_NAME.getKey(), pageName);
        startActivity(intent);
    }
}
