/*
 * Shows a settings screen with one switch row for each sync configuration from the view model, and
 * sends every toggle back to the view model as an updated config. onViewCreated builds the Compose
 * toolbar and the RecyclerView, logs the screen, initializes the view model and then collects its
 * syncConfigs flow; each emission rebuilds the adapter from the entries. The adapter calls back
 * into onSwitchChangeListener by row position, and that position is looked up in the view model's
 * current syncConfigs value. Rows and values therefore stay aligned only while the adapter
 * reflects the latest emission. Every visible string comes from UIUtil.getLabelOrLocalString,
 * given a label key and a local string resource for each type and state.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.syncConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.label.LabelKey
import com.quanelor.data.syncconfig.SyncConfig
import com.quanelor.data.syncconfig.SyncConfigType
import com.quanelor.data.syncconfig.SyncConfigs
import com.quanelor.mobile.presentation.ui.component.appbar.TopAppBarWithBack
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import com.quanelor.presentation.ui.syncconfig.SyncConfigViewModel
import com.alsavia.R
import com.alsavia.databinding.SettingsSyncConfigFragBinding
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.component.DividerItemDecoration
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter
import com.alsavia.ui.utils.UIUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SyncConfigFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments and sets none, so the fragment needs no Bundle to restore.
         */
        fun newInstance() = SyncConfigFragment()
    }

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsSyncConfigFragBinding

    /**
     * Obtained through Koin's viewModel delegate, so it is created lazily on first access and kept
     * for this fragment's lifetime.
     */
    private val viewModel: SyncConfigViewModel by viewModel()

    /**
     * The same list instance is cleared and refilled by initAdapter on each emission, then handed
     * to each new adapter.
     */
    private val settingItemsList = mutableListOf<SettingItemsAdapter.SettingItem>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = SettingsSyncConfigFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These steps read binding, so they can only run after onCreateView has inflated it.
        initActionBarTitle()
        initRecyclerView()
        logCurrentScreen()

        // init view model
        viewModel.initialize()
        // Collection starts only after initialize() has been called on the view model.
        observeSyncConfigs()
    }

    private fun observeSyncConfigs() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest rebuilds the whole adapter for each new SyncConfigs value. The
            // coroutine runs in the view lifecycle's scope, so it is cancelled when the
            // fragment's view is destroyed.
            viewModel.syncConfigs.collectLatest { configs ->
                initAdapter(configs)
            }
        }
    }

    /**
     * Log current screen
     */
    private fun logCurrentScreen() {
        // The helper is given activity, which can be null once the fragment is detached; the safe
        // call then skips logging.
        val baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(activity)
        // Logged under Screen.SettingsMatrixIntegration.
        baseAppCompatActivity?.logScreen(Screen.SettingsMatrixIntegration)
    }

    /**
     * Init the title of the action bar
     */
    private fun initActionBarTitle() {
        // The title is resolved once per view creation and is not recomputed while the view lives.
        val title = UIUtil.getLabelOrLocalString(
            resources,
            LabelKey.SYNC_CONFIG_TITLE,
            R.string.settings_sync_config_title,
        )

        val toolbar = binding.toolbar
        // Disposes the composition with the view tree's lifecycle, so the toolbar content is
        // released with the fragment's view rather than with the fragment.
        toolbar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        toolbar.setContent {
            ApplicationTheme {
                TopAppBarWithBack(
                    title = title,
                    onBack = { toolbar.findNavController().popBackStack() },
                )

            }
        }
    }

    /**
     * Init the recycler view.
     */
    private fun initRecyclerView() {
        // Declares that adapter content changes do not change the RecyclerView's own size, so it
        // can skip re-measuring itself.
        binding.syncConfigRecyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(context)

        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.syncConfigRecyclerView.layoutManager = linearLayoutManager
        // The divider is added here rather than in initAdapter, so rebuilding the adapter does not
        // stack extra dividers.
        binding.syncConfigRecyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
    }

    /**
     * @return Return the setting item switch for the adapter.
     */
    private fun getSettingSwitchItem(
        syncConfig: SyncConfig,
    ) = SettingItemsAdapter.SettingSwitchItem(
        syncConfig.type.name,
        getSyncConfigLabel(syncConfig),
        syncConfig.value,
        this.onSwitchChangeListener,
    )

    /**
     * @return Return the sync config label.
     */
    private fun getSyncConfigLabel(syncConfig: SyncConfig): String = when (syncConfig.type) {
        SyncConfigType.CONTACTS ->
            UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_CONTACTS_LABEL, R.string.settings_sync_config_contacts_label)

        SyncConfigType.FAVORITES ->
            UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_FAVORITES_LABEL, R.string.settings_sync_config_favorites_label)

        SyncConfigType.SAVED_SEARCHES ->
            UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_SAVED_SEARCHES_LABEL, R.string.settings_sync_config_saved_searches_label)

        SyncConfigType.CARTS ->
            UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_CARTS_LABEL, R.string.settings_sync_config_carts_label)

        SyncConfigType.BRANDING ->
            UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_BRANDING_LABEL, R.string.settings_sync_config_branding_label)
    }

    /**
     * Init the adapter
     */
    fun initAdapter(syncConfigs: SyncConfigs) {
        // An emission with no entries leaves the list empty and produces an adapter with no rows.
        settingItemsList.clear()
        settingItemsList += syncConfigs.entries.map { getSettingSwitchItem(it) }

        // A new adapter is created for every emission instead of updating the old one, so each
        // rebuild rebinds every row.
        val settingsAdapter = SettingItemsAdapter(activity, settingItemsList)

        binding.syncConfigRecyclerView.adapter = settingsAdapter
    }

    /**
     * Listener on synchronize with.
     */
    private val onSwitchChangeListener = object : SettingItemsAdapter.OnSwitchChangeListener {
        /**
         * @return Return the switch description label
         */
        override fun getSwitchLabel(position: Int, isChecked: Boolean): String {
            // A position outside the current entries throws IndexOutOfBoundsException.
            val currentConfig = viewModel.syncConfigs.value.entries[position]

            // isChecked selects the on or off description for the row's type, so the text follows
            // the switch state passed in by the adapter.
            return when (currentConfig.type) {
                SyncConfigType.CONTACTS -> getContactSyncConfigDescription(isChecked)
                SyncConfigType.FAVORITES -> getFavoritesSyncConfigDescription(isChecked)
                SyncConfigType.SAVED_SEARCHES -> getSavedSearchesSyncConfigDescription(isChecked)
                SyncConfigType.CARTS -> getCartSyncConfigDescription(isChecked)
                SyncConfigType.BRANDING -> getBrandingSyncConfigDescription(isChecked)
            }
        }

        /**
         * @see SettingItemsAdapter.OnSwitchChangeListener.onSwitchChanged
         */
        override fun onSwitchChanged(pPosition: Int, pIsChecked: Boolean) {
            // Forwarded unchanged; the view model, not settingItemsList, receives the new value.
            updateSelectedValue(pPosition, pIsChecked)
        }
    }

    /**
     * Update the selected value of the list items
     */
    private fun updateSelectedValue(configIndex: Int, value: Boolean) {
        // Reads the view model's current value at call time rather than the list the adapter was
        // built from.
        val config = viewModel.syncConfigs.value.entries[configIndex]
        // Only value changes in the copy; for a CONTACTS entry with value false that is switched
        // on, updateSyncConfig receives that entry with value true.
        viewModel.updateSyncConfig(config.copy(value = value))
    }

    /**
     * @return Return the description label for the contact sync config.
     */
    private fun getContactSyncConfigDescription(isActive: Boolean) = if (isActive) {
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_CONTACTS_DESC_ON, R.string.settings_sync_config_contacts_desc_on)
    } else {
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_CONTACTS_DESC_OFF, R.string.settings_sync_config_contacts_desc_off)
    }

    /**
     * @return Return the description label for the favorites sync config.
     */
    private fun getFavoritesSyncConfigDescription(isActive: Boolean) = if (isActive) {
        // Favorites uses its own ON and OFF label keys and resources.
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_FAVORITES_DESC_ON, R.string.settings_sync_config_favorites_desc_on)
    } else {
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_FAVORITES_DESC_OFF, R.string.settings_sync_config_favorites_desc_off)
    }

    /**
     * @return Return the description label for the saved searches sync config.
     */
    private fun getSavedSearchesSyncConfigDescription(isActive: Boolean) = if (isActive) {
        // Saved searches resolve their on and off texts the same way.
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_SAVED_SEARCHES_DESC_ON, R.string.settings_sync_config_saved_searches_desc_on)
    } else {
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_SAVED_SEARCHES_DESC_OFF, R.string.settings_sync_config_saved_searches_desc_off)
    }

    /**
     * @return Return the description label for the cart sync config.
     */
    private fun getCartSyncConfigDescription(isActive: Boolean) = if (isActive) {
        // The cart texts come from the CARTS label keys.
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_CARTS_DESC_ON, R.string.settings_sync_config_carts_desc_on)
    } else {
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_CARTS_DESC_OFF, R.string.settings_sync_config_carts_desc_off)
    }

    /**
     * @return Return the description label for the branding sync config.
     */
    private fun getBrandingSyncConfigDescription(isActive: Boolean) = if (isActive) {
        // Branding is the last type; its description is resolved the same way.
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_BRANDING_DESC_ON, R.string.settings_sync_config_branding_desc_on)
    } else {
        UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_BRANDING_DESC_OFF, R.string.settings_sync_config_branding_desc_off)
    }
}
