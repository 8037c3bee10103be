/*
 * Builds a settings screen of push-notification switches from the stored push configuration and
 * sends each change to the server. onCreateView reads the stored PushConfig and sets up the list,
 * then initAdapter adds one switch row for each category allowed by the branding check, the free
 * or paid application config and the portal-content-client check. When a switch flips, the adapter
 * calls onSwitchChanged. It maps the row back to a PushConfigKey, sets that category's level on
 * mPushConfig, then fetches the Firebase token. An update request is queued only if the result
 * differs from the stored config, and the stored config is overwritten once the server answers.
 * getSwitchLabel supplies each row's on or off description.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quanelor.data.LabelKey;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor;
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.data.PushConfig;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.network.UpdatePushConfig;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.DividerItemDecoration;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Every switch item is built with this fragment as its listener, so both flip events and
 * description requests come back here by row position.
 */
public class PushConfigFragment extends BaseNavigationFragment implements SettingItemsAdapter.OnSwitchChangeListener {

    /**
     * Rows in display order; the positions the adapter passes back index this list, so it must
     * stay the same list the adapter was given.
     */
    private List<SettingItemsAdapter.SettingItem> mSettingItemsList;
    /**
     * Read from SettingsHelper in onCreateView; switch edits are applied to this object, which is
     * then compared with a fresh SettingsHelper.getPushConfig() result before anything is sent.
     */
    private PushConfig mPushConfig;
    private RecyclerView mItemsRecyclerView;

    /**
     * Resolved lazily through Koin; its isFree() result decides between the leads and suggested
     * rows and between agent and client description strings.
     */
    private Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);

    public PushConfigFragment() {
    }

    public static PushConfigFragment newInstance() {
        return new PushConfigFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settings_push_config_frag, container, false);
        // Must be read before initAdapter, which takes each category's level from it to set the
        // switches' starting state.
        mPushConfig = SettingsHelper.getPushConfig();

        mItemsRecyclerView = rootView.findViewById(R.id.itemsRecyclerView);

        // The layout manager and divider are set up before the adapter is attached.
        initRecyclerView();
        initAdapter();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        String actionBarTitle = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_TITLE, R.string.settings_push_config_title);
        UIUtil.setActionBarTitle(getActivity(), actionBarTitle);

        // When the helper returns null, the up button and screen-name tracking are both skipped.
        final BaseAppCompatActivity baseAppCompatActivity =
                UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null) {
            if (baseAppCompatActivity.getSupportActionBar() != null) {
                ActionBar supportActionBar = baseAppCompatActivity.getSupportActionBar();
                supportActionBar.setHomeButtonEnabled(true);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }

            baseAppCompatActivity.setCurrentScreenName(ScreenNameUtil.TrackedScreen.PUSH_NOTIF_SETTINGS.getScreenName());
        }
    }

    private void initRecyclerView() {
        // The item list is built once in initAdapter and never resized here, so a fixed size
        // holds.
        mItemsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mItemsRecyclerView.setLayoutManager(layoutManager);
        mItemsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    private void initAdapter() {
        // Injected locally because it is only needed while building the list; it gates the
        // messages, favorites, possibilities and rejected rows.
        Lazy<IsBrandingAvailableInteractor> isBrandingAvailableInteractor = KoinJavaComponent.inject(IsBrandingAvailableInteractor.class);
        mSettingItemsList = new ArrayList<>();

        // Row order follows these checks: messages, leads, suggested, favorites, possibilities,
        // rejected, and any subset may be missing. Example: a paid portal-content client with
        // branding gets messages, leads, favorites, possibilities and rejected; a free one gets
        // messages, suggested, favorites, possibilities and rejected.
        if(isBrandingAvailableInteractor.getValue().execute()) {
            String newMessagesLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_MESSAGE, R.string.settings_push_config_new_messages_label);
            // The key is the enum name, so PushConfigKey.fromKey can map the row back later; the
            // switch starts on only when the stored level is PUSH_NOTIFICATION.
            mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.MESSAGES.getKey(), newMessagesLabel, getIsChecked(mPushConfig.getMessagesNotificationLevel()), this));
        }

        // Leads appears only for non-free configs and suggested only for free ones, so the two
        // rows never show together.
        if(!getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
            String newLeadsLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_LEAD, R.string.settings_push_config_new_leads_label);
            mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.LEADS.getKey(), newLeadsLabel, getIsChecked(mPushConfig.getLeadsNotificationLevel()), this));
        }

        Lazy<IsPortalContentClientInteractor> isPortalContentClientInteractor = KoinJavaComponent.inject(IsPortalContentClientInteractor.class);
        if(isPortalContentClientInteractor.getValue().execute()) {
            if(getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
                String suggestedLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_SUGGESTED, R.string.settings_push_config_new_suggested_label);
                mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.SUGGESTED.getKey(), suggestedLabel, getIsChecked(mPushConfig.getSuggestedNotificationLevel()), this));
            }

            if(isBrandingAvailableInteractor.getValue().execute()) {
                String newFavoritesLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_FAVORITE, R.string.settings_push_config_new_favorites_label);
                mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.FAVORITES.getKey(), newFavoritesLabel, getIsChecked(mPushConfig.getFavoritesNotificationLevel()), this));

                String newPossibilitiesLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_POSSIBILITY, R.string.settings_push_config_new_possibilities_label);
                mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.POSSIBILITIES.getKey(), newPossibilitiesLabel, getIsChecked(mPushConfig.getPossibilitiesNotificationLevel()), this));

                String newRejectedLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_REJECTED, R.string.settings_push_config_new_rejected_label);
                mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.REJECTED.getKey(), newRejectedLabel, getIsChecked(mPushConfig.getRejectedNotificationLevel()), this));
            }
        }

        // If every check fails, the list is empty and the screen shows no switches.
        SettingItemsAdapter adapter = new SettingItemsAdapter(getActivity(), mSettingItemsList);

        mItemsRecyclerView.setAdapter(adapter);
    }

    private boolean getIsChecked(PushConfig.NotificationLevel notificationLevel){
        // Any other level, including null, shows the switch as off.
        return PushConfig.NotificationLevel.PUSH_NOTIFICATION.equals(notificationLevel);
    }

    private PushConfig.NotificationLevel getNotificationLevel(boolean isSelected) {
        // Turning a switch off stores SILENT_NOTIFICATION rather than clearing the level, so an
        // explicit level is always sent.
        return isSelected ? PushConfig.NotificationLevel.PUSH_NOTIFICATION : PushConfig.NotificationLevel.SILENT_NOTIFICATION;
    }

    private void updateSelectedValue(int position, PushConfig.NotificationLevel notificationLevel) {
        // An unknown key resolves to UNDEFINED, which matches no branch; nothing is changed, but
        // the save check below still runs.
        PushConfigKey selectedPushConfigKey = PushConfigKey.fromKey(mSettingItemsList.get(position).getKey());

        if (PushConfigKey.MESSAGES.equals(selectedPushConfigKey)) {
            mPushConfig.setMessagesNotificationLevel(notificationLevel);
        } else if (PushConfigKey.LEADS.equals(selectedPushConfigKey)) {
            mPushConfig.setLeadsNotificationLevel(notificationLevel);
        } else if (PushConfigKey.FAVORITES.equals(selectedPushConfigKey)) {
            mPushConfig.setFavoritesNotificationLevel(notificationLevel);
        } else if (PushConfigKey.POSSIBILITIES.equals(selectedPushConfigKey)) {
            mPushConfig.setPossibilitiesNotificationLevel(notificationLevel);
        } else if (PushConfigKey.REJECTED.equals(selectedPushConfigKey)) {
            mPushConfig.setRejectedNotificationLevel(notificationLevel);
        } else if (PushConfigKey.SUGGESTED.equals(selectedPushConfigKey)) {
            mPushConfig.setSuggestedNotificationLevel(notificationLevel);
        }
        // Runs after every flip; the network call goes out only when the result differs from the
        // stored config.
        saveConfigIfNeeded();
    }

    /**
     * Asynchronous: only a success listener is attached, so the comparison and any request happen
     * only once a token arrives.
     */
    private void saveConfigIfNeeded() {
        // Get the current registration token
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String deviceToken) {

                // If the previous token saved if different of the new one retrieved
                if (mPushConfig.getDeviceToken() == null || (mPushConfig.getDeviceToken() != null && !mPushConfig.getDeviceToken().equals(deviceToken))) {
                    mPushConfig.setPreviousDeviceToken(mPushConfig.getDeviceToken());
                }
                mPushConfig.setDeviceToken(deviceToken);
                // Relies on PushConfig.equals against the persisted config; flipping a switch and
                // then flipping it back, with the same token, sends nothing.
                if(!mPushConfig.equals(SettingsHelper.getPushConfig())) {
                    UpdatePushConfig updatePasswordNetworkRequest = new UpdatePushConfig(getContext(), mPushConfig, new UpdatePushConfig.Response() {
                        @Override
                        public void onResponse(GetRequest request) {
                            // Persisted only after the server succeeds; the toast is skipped when
                            // the fragment has no activity, since the response can arrive after
                            // the user leaves.
                            SettingsHelper.savePushConfig(mPushConfig, true);
                            if (getActivity() != null) {
                                AppToast.makeText(getActivity().getApplicationContext(), R.string.common_confirmation_saved, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public boolean onResponseWithError(GetRequest request, int httpCode, String errorTitle, String errorDetails) {
                            // On error the stored config stays as it was, so the next flip
                            // compares against the old stored value and resends the earlier change
                            // as well.
                            return false;
                        }
                    });
                    NetworkRequestHelper.getInstance().addToRequestQueue(updatePasswordNetworkRequest);
                }
            }
        });
    }

    @Override
    public String getSwitchLabel(int position, boolean isSelected) {
        // Called by the adapter to describe the row at this position.
        PushConfigKey selectedPushConfigKey = PushConfigKey.fromKey(mSettingItemsList.get(position).getKey());

        // All off rows share one description; on rows wrap a per-category text in a common
        // template.
        if(!isSelected) {
            return getString(R.string.settings_push_config_common_desc_off);
        } else {
            if (PushConfigKey.MESSAGES.equals(selectedPushConfigKey)) {
                return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_messages_desc_on_agent, R.string.settings_push_config_new_messages_desc_on_client));
            } else if (PushConfigKey.LEADS.equals(selectedPushConfigKey)) {
                // Leads rows only exist for non-free configs, so only one variant is needed here,
                // unlike the agent or client split used for the other categories.
                return getString(R.string.settings_push_config_common_desc_on, getString(R.string.settings_push_config_new_leads_desc_on));
            } else if (PushConfigKey.FAVORITES.equals(selectedPushConfigKey)) {
                return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_favorites_desc_on_agent, R.string.settings_push_config_new_favorites_desc_on_client));
            } else if (PushConfigKey.POSSIBILITIES.equals(selectedPushConfigKey)) {
                return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_possibilities_desc_on_agent, R.string.settings_push_config_new_possibilities_desc_on_client));
            } else if (PushConfigKey.REJECTED.equals(selectedPushConfigKey)) {
                return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_rejected_desc_on_agent, R.string.settings_push_config_new_rejected_desc_on_client));
            } else if (PushConfigKey.SUGGESTED.equals(selectedPushConfigKey)) {
                return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_suggested_desc_on_agent, R.string.settings_push_config_new_suggested_desc_on_client));
            }
        }

        // Reached only for a selected row whose key resolves to UNDEFINED.
        return "";
    }

    /**
     * Free configs get the client text and others the agent text; both are formatted with the same
     * agent-string argument.
     */
    private String getAgentVsClientString(int agentResId, int clientResId) {
        if(getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
            return getString(clientResId, UIUtil.getAgentString(getResources(),false));
        } else {
            return getString(agentResId, UIUtil.getAgentString(getResources(),false));
        }
    }

    @Override
    public void onSwitchChanged(int position, boolean isSelected) {
        // For example, isSelected true stores PUSH_NOTIFICATION for the row at position.
        updateSelectedValue(position, getNotificationLevel(isSelected));
    }

    /**
     * Constant names double as row keys; UNDEFINED is only the fallback from fromKey and never
     * gets a row.
     */
    public enum PushConfigKey {
        MESSAGES,
        LEADS,
        FAVORITES,
        SUGGESTED,
        POSSIBILITIES,
        REJECTED,
        UNDEFINED;

        String getKey() {
            return this.name();
        }

        static PushConfigKey fromKey(String key) {
            // Linear scan over the constants; a null or unknown key falls through to UNDEFINED.
            for (PushConfigKey pushConfigKey : PushConfigKey.values()) {
                if (pushConfigKey.getKey().equals(key)) {
                    return pushConfigKey;
                }
            }

            return UNDEFINED;
        }
    }
}
