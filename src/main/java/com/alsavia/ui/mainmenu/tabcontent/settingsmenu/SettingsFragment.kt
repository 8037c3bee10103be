/*
 * Builds the settings screen as a vertical list of tappable rows that is cleared and rebuilt on
 * every resume. Each setup method adds its row only when its condition holds, such as a feature
 * permission, the app's free flag, the language count or the current host type. The order of calls
 * in initItems fixes the order of the rows. The comparables row first fetches its configuration
 * over the network and navigates only on success. That request is kept in a field so it can be
 * cancelled on pause or when the row is tapped again.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.navigation.fragment.findNavController

import com.quanelor.data.common.HostType
import com.quanelor.data.LabelKey
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.data.ComparableConfig
import com.alsavia.data.Device
import com.alsavia.databinding.SettingsFragBinding
import com.alsavia.firebase.analytics.ScreenNameUtil
import com.alsavia.network.GetComparablesConfig
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.mainmenu.tabcontent.moremenu.BaseMoreAndSettingsFragment
import com.alsavia.ui.utils.UIUtil

import org.koin.android.ext.android.get

class SettingsFragment : BaseMoreAndSettingsFragment() {
    /**
     * The last flag is false only for the first row added after the layout is cleared, and true
     * for every later row.
     */
    private fun addItemView(title: String, value: String, @DrawableRes icon: Int, onClickListener: View.OnClickListener) {
        with(binding) {
            addItemView(
                settingItemsLayout,
                title,
                value,
                icon,
                settingItemsLayout.childCount != 0,
                onClickListener,
            )
        }
    }

    /**
     * Rows without a current value, such as navigation-only entries, pass an empty value string.
     */
    private fun addItemView(title: String, @DrawableRes icon: Int, onClickListener: View.OnClickListener) {
        addItemView(title, "", icon, onClickListener)
    }

    /**
     * Holds the in-flight comparables request. It stays null until the first tap and is cancelled
     * both on pause and before a new request starts.
     */
    private var getComparableConfig: GetComparablesConfig? = null
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor = get()

    private lateinit var binding: SettingsFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.isEnabled = false

        binding.appVersionTextView.text = getAppVersionLabel()

        // Shown as the localized label, then a colon, then the identifier.
        binding.userDeviceIdTextView.text = getString(R.string.common_device_id) + ": " + Device.deviceIdentifier
    }

    /**
     * Rows are built here rather than in onViewCreated so that the language name, permissions and
     * host type are read again whenever the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initActionBarTitle()
        initItems()
    }

    private fun initActionBarTitle() {
        val appCompatActivity = UIUtil.getBaseAppCompatActivity(activity)
        UIUtil.setActionBarTitle(activity, getString(R.string.settings_title))
        appCompatActivity?.currentScreenName = ScreenNameUtil.TrackedScreen.SETTINGS.screenName
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here keeps a late response from navigating or showing a dialog after the
        // screen has left the foreground.
        getComparableConfig?.cancel()
    }

    private fun initItems() {
        // Without this clear, rows would pile up on every resume. It also resets the child count,
        // so the first row added gets a false flag.
        binding.settingItemsLayout.removeAllViews()
        setupLanguageOption()
        setuPushNotificationOption()
        setupComparableOption()
        setupGeneralConfigOption()
        setupBackToProd()
    }

    private fun setupLanguageOption() {
        val numberOfAvailableLanguages: Int = get<GetApplicationLanguagesInteractor>().execute().size
        // With a single available language the row is omitted, because there is nothing to choose
        // between.
        if (numberOfAvailableLanguages > 1) {
            val label = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_LANGUAGE, R.string.settings_item_language)
            val languageName = get<GetCurrentLanguageInteractor>().execute().label
            addItemView(label, languageName, R.drawable.ic_language,  object : View.OnClickListener {
                override fun onClick(v: View) {
                    openLanguageDialog()
                }
            })
        }
    }

    private fun setuPushNotificationOption() {
        // A paid app shows the row only if the user has the push permission, while a free app
        // needs complete public login information instead. For example, a free app with incomplete
        // login information shows no row, whatever the permission says.
        if ((!get<GetCurrentApplicationConfigInteractor>().execute().isFree && isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_PUSH_NOTIFICATION_AVAILABLE))
                || (get<GetCurrentApplicationConfigInteractor>().execute().isFree && SettingsHelper.hasCompletePublicLoginInfos())) {
            val label = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_PUSH_CONFIGURATION, R.string.settings_item_push_config)
            addItemView(label, R.drawable.ic_notification, object: View.OnClickListener  {
                override fun onClick(v: View) {
                    findNavController().navigate(SettingsFragmentDirections.actionSettingsFragmentToPushConfigFragment(), buildNavOption())
                }
            })
        }
    }

    private fun setupComparableOption() {
        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.COMPARABLES)) {
            val label = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_COMPARABLES, R.string.settings_item_comparables)
            addItemView(label, R.drawable.ic_comparables, object: View.OnClickListener  {
                override fun onClick(v: View) {
                    openComparablesSettings()
                }
            })
        }
    }

    private fun setupGeneralConfigOption() {
        val label = getString(R.string.settings_item_general_config)
        addItemView(label, R.drawable.ic_settings, object: View.OnClickListener  {
            override fun onClick(v: View) {
                findNavController().navigate(SettingsFragmentDirections.actionSettingsFragmentToGeneralConfigFragment(), buildNavOption())
            }
        })
    }

    private fun setupBackToProd() {
        // Shown on any host other than PROD, giving a way back from test hosts.
        if (get<GetCurrentHostTypeInteractor>().execute() != HostType.PROD) {
            val label = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_BACK_TO_PROD, R.string.settings_item_switch_to_prod)
            addItemView(label, R.drawable.ic_logout, object: View.OnClickListener  {
                override fun onClick(v: View) {
                    showBackToProdConfirmationDialog()
                }
            })
        }
    }

    private fun openComparablesSettings() {
        // A second tap drops the earlier request, so only one response can navigate.
        getComparableConfig?.cancel()

        getComparableConfig = GetComparablesConfig(context, object : GetComparablesConfig.Response {
            override fun onResponseWithError(gr: GetRequest, statusCode: Int, title: String, message: String): Boolean {
                // Cancelled requests, such as those stopped in onPause, report no error to the
                // user.
                if (!gr.isCanceled) {
                    DefaultApp.showErrorDialog(gr.context, statusCode, title, message)
                }
                return true
            }

            override fun onResponse(gr: GetRequest, config: ComparableConfig, resultsNumber: Int) {
                // The fetched configuration is passed as a navigation argument, so the comparables
                // screen starts with it already loaded.
                val fragmentDirections = SettingsFragmentDirections.actionSettingsFragmentToComparablesFragment(config)
                findNavController().navigate(fragmentDirections, buildNavOption())
            }
        })

        NetworkRequestHelper.getInstance().addToRequestQueue(getComparableConfig)
    }
}
