/*
 * Shows the push notification settings as a list of switches, one per notification config supplied
 * by PushConfigViewModel, and writes each switch change back through that view model. onCreateView
 * sets up the RecyclerView, then observes two things: the configs, whose every emission rebuilds
 * the item list and adapter, and a saved flag that shows a toast. Each item's key comes from
 * NotificationTypeLocalEntityMapper. Switch callbacks carry only a position, so mSettingItemsList
 * is the shared state that turns a position into a key and then into a NotificationType. A checked
 * switch means PUSH level and an unchecked one SILENT. The description under a switch also depends
 * on whether the current application config is a consumer one.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.pushconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data.notification.NotificationConfig;
import com.quanelor.data.notification.NotificationLevel;
import com.quanelor.data.notification.NotificationType;
import com.quanelor.datasource.local.notification.NotificationTypeLocalEntityMapper;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.DividerItemDecoration;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

/**
 * Acts as the adapter's switch listener, because each SettingSwitchItem is created with this
 * fragment as its callback.
 */
public class PushConfigFragment extends BaseNavigationFragment implements SettingItemsAdapter.OnSwitchChangeListener {

    /**
     * Both dependencies are resolved lazily through Koin on the first getValue call.
     */
    private final Lazy<PushConfigViewModel> mViewModel = ViewModelCompat.viewModel(this, PushConfigViewModel.class);
    private final Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);
    /**
     * Rebuilt by initAdapter on every config emission. Positions passed to the listener methods
     * index into this list, and the adapter is given the same list, so the two stay in step.
     */
    private List<SettingItemsAdapter.SettingItem> mSettingItemsList;
    private RecyclerView mItemsRecyclerView;

    public static PushConfigFragment newInstance() {
        return new PushConfigFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.settings_push_config_frag, container, false);
        mItemsRecyclerView = view.findViewById(R.id.itemsRecyclerView);
        // Observers are tied to getViewLifecycleOwner, so they stop with this view, and a
        // recreated view registers fresh ones.
        initRecyclerView();
        observeNotificationConfig();
        observePushConfigUpdated();
        return view;
    }

    private void observeNotificationConfig() {
        mViewModel.getValue().getNotificationConfigs().observe(getViewLifecycleOwner(), this::initAdapter);
    }

    private void observePushConfigUpdated() {
        mViewModel.getValue().getConfigUpdated().observe(getViewLifecycleOwner(), configUpdated -> {
            // Only a true value shows the saved toast. A false emission does nothing.
            if (configUpdated) {
                AppToast.makeText(requireActivity().getApplicationContext(), R.string.common_confirmation_saved, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title and up arrow are reapplied every time the fragment resumes.
        final String TITLE = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_TITLE, R.string.settings_push_config_title);
        UIUtil.setActionBarTitle(getActivity(), TITLE);
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null) {
            if (baseAppCompatActivity.getSupportActionBar() != null) {
                ActionBar supportActionBar = baseAppCompatActivity.getSupportActionBar();
                supportActionBar.setHomeButtonEnabled(true);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
            // Screen logging sits inside the null check, so it is skipped when
            // getBaseAppCompatActivity returns null.
            baseAppCompatActivity.logScreen(Screen.SettingsNotification.INSTANCE);
        }
    }

    private void initRecyclerView() {
        mItemsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mItemsRecyclerView.setLayoutManager(layoutManager);
        mItemsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    private void initAdapter(List<NotificationConfig> notificationConfigs) {
        mSettingItemsList = new ArrayList<>();
        for (NotificationConfig notificationConfig : notificationConfigs) {
            // Agent and contact variants of a kind share one label. Any type without a case here
            // gets no row.
            switch (notificationConfig.getType()) {
                case LEADS:
                    mSettingItemsList.add(getSwitchItem(notificationConfig, LabelKey.PUSH_CONFIG_NEW_LEAD, R.string.settings_push_config_new_leads_label));
                    break;
                case AGENT_MESSAGES:
                case CONTACT_MESSAGES:
                    mSettingItemsList.add(getSwitchItem(notificationConfig, LabelKey.PUSH_CONFIG_NEW_MESSAGE, R.string.settings_push_config_new_messages_label));
                    break;
                case AGENT_FAVORITES:
                case CONTACT_FAVORITES:
                    mSettingItemsList.add(getSwitchItem(notificationConfig, LabelKey.PUSH_CONFIG_NEW_FAVORITE, R.string.settings_push_config_new_favorites_label));
                    break;
                case AGENT_POSSIBILITIES:
                case CONTACT_POSSIBILITIES:
                    mSettingItemsList.add(getSwitchItem(notificationConfig, LabelKey.PUSH_CONFIG_NEW_POSSIBILITY, R.string.settings_push_config_new_possibilities_label));
                    break;
                case AGENT_DISCARDED:
                case CONTACT_DISCARDED:
                    mSettingItemsList.add(getSwitchItem(notificationConfig, LabelKey.PUSH_CONFIG_NEW_REJECTED, R.string.settings_push_config_new_rejected_label));
                    break;
                case AGENT_SUGGESTIONS:
                    mSettingItemsList.add(getSwitchItem(notificationConfig, LabelKey.PUSH_CONFIG_NEW_SUGGESTED, R.string.settings_push_config_new_suggested_label));
                    break;
            }
        }

        // Each emission creates a new adapter that replaces the previous one, showing the fresh
        // list.
        SettingItemsAdapter adapter = new SettingItemsAdapter(getActivity(), mSettingItemsList);
        mItemsRecyclerView.setAdapter(adapter);
    }

    private SettingItemsAdapter.SettingSwitchItem getSwitchItem(NotificationConfig notificationConfig, LabelKey labelKey, int defaultLabelRes) {

        String label = UIUtil.getLabelOrLocalString(getResources(), labelKey, defaultLabelRes);

        // The item key is the mapper's string for the type. updateSelectedValue and getSwitchLabel
        // turn that string back into a type with toEntity.
        return new SettingItemsAdapter.SettingSwitchItem(
                new NotificationTypeLocalEntityMapper().toKey(notificationConfig.getType()),
                label,
                getIsChecked(notificationConfig.getLevel()),
                this);
    }

    private boolean getIsChecked(NotificationLevel level) {
        // Only PUSH counts as on. Any other level, or null, shows the switch off.
        return NotificationLevel.PUSH.equals(level);
    }

    private NotificationLevel getNotificationLevel(boolean isChecked) {
        // Turning a switch off always writes SILENT, whatever non-push level the config had
        // before.
        return isChecked ? NotificationLevel.PUSH : NotificationLevel.SILENT;
    }

    @Override
    public String getSwitchLabel(int position, boolean isChecked) {
        // The off text is the same for every type, so the key is looked up only when the switch is
        // on.
        if (!isChecked) {
            return getOffLabel();
        }

        String key = mSettingItemsList.get(position).getKey();
        // toEntity may return null, which getOnLabel turns into an empty string.
        NotificationType notificationType = new NotificationTypeLocalEntityMapper().toEntity(key);

        return getOnLabel(notificationType);
    }

    @Override
    public void onSwitchChanged(int position, boolean isChecked) {
        final NotificationLevel NOTIFICATION_LEVEL = getNotificationLevel(isChecked);

        updateSelectedValue(position, NOTIFICATION_LEVEL);
    }

    private void updateSelectedValue(int position, NotificationLevel selectedNotificationLevel) {
        String key = mSettingItemsList.get(position).getKey();
        NotificationType notificationType = new NotificationTypeLocalEntityMapper().toEntity(key);
        // A key that maps to no type sends no update to the view model.
        if (notificationType != null) {
            NotificationConfig notificationConfig = new NotificationConfig(notificationType, selectedNotificationLevel);
            mViewModel.getValue().updateConfig(notificationConfig);
        }
    }

    private String getOffLabel() {
        return getString(R.string.settings_push_config_common_desc_off);
    }

    private String getOnLabel(NotificationType notificationType) {
        if (notificationType != null) {
            switch (notificationType) {
                case LEADS:
                    // Every on text fills one common template with a type-specific phrase. LEADS
                    // has a single phrase, while the other kinds pick an agent or client version.
                    return getString(R.string.settings_push_config_common_desc_on, getString(R.string.settings_push_config_new_leads_desc_on));
                case AGENT_MESSAGES:
                case CONTACT_MESSAGES:
                    return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_messages_desc_on_agent, R.string.settings_push_config_new_messages_desc_on_client));
                case AGENT_FAVORITES:
                case CONTACT_FAVORITES:
                    return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_favorites_desc_on_agent, R.string.settings_push_config_new_favorites_desc_on_client));
                case AGENT_POSSIBILITIES:
                case CONTACT_POSSIBILITIES:
                    return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_possibilities_desc_on_agent, R.string.settings_push_config_new_possibilities_desc_on_client));
                case AGENT_DISCARDED:
                case CONTACT_DISCARDED:
                    return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_rejected_desc_on_agent, R.string.settings_push_config_new_rejected_desc_on_client));
                case AGENT_SUGGESTIONS:
                    return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_suggested_desc_on_agent, R.string.settings_push_config_new_suggested_desc_on_client));
            }
        }
        // Reached for a null type or for a type without a case.
        return "";
    }

    private String getAgentVsClientString(int agentStringRef, int consumerStringRef) {
        // Queries the interactor on each call, so the choice follows the current application
        // config. A consumer config selects the client string. Both variants are formatted with
        // the same agent word from UIUtil.getAgentString.
        if (getCurrentApplicationConfigInteractor.getValue().execute().isConsumer()) {
            return getString(consumerStringRef, UIUtil.getAgentString(getResources(), false));
        } else {
            return getString(agentStringRef, UIUtil.getAgentString(getResources(), false));
        }
    }
}
