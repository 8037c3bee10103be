/*
 * Base activity that screens extend to get shared window setup and background behaviour. Creation
 * caps the font scale, tints the status bar and toolbar with the brand colour, optionally inflates
 * a data-binding layout and starts watching the location view model for permission errors. Each
 * resume syncs the app locale, listens for the lead-to-contact broadcast when the user is a lead,
 * and shows any pending branding-change message; pause removes the listener. Subclasses hook in
 * through getActivityLayout, isAutoFillEnabled and onBrandingChangeDialogClosed.
 */
package com.alsavia.ui.common

import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.toolbox.ImageLoader
import com.google.android.material.appbar.MaterialToolbar
import com.alsavia.firebase.analytics.ScreenViewLogger
import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.location.LocationPermissionException
import com.quanelor.data.user.User
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.localization.locale.GetCurrentLocaleInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.lead.ClearLeadConvertedToContactMessageInteractor
import com.quanelor.interactor.user.lead.GetLeadConvertedToContactMessageInteractor
import com.quanelor.presentation.ui.searchresult.CurrentLocationViewModel
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.alsavia.R
import com.alsavia.permission.LocationPermissionController
import com.alsavia.permission.PermissionResult
import com.alsavia.ui.broadcastReceiver.LeadToContactBroadcast
import com.alsavia.ui.broadcastReceiver.LeadToContactBroadcastReceiver
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.utils.ColorUtil
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.dialog.ErrorDialogs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

abstract class BaseAppCompatActivity: AppCompatActivity() {

    companion object {
        /**
         * Upper bound for the font scale: a user setting of 1.3 is cut to 1.1, while 1.0 is left
         * as it is.
         */
        private const val USER_FONT_SCALE_MAX = 1.1F
    }

    /**
     * Worked out on the first isTablet call and cached for the life of the activity.
     */
    private val tablet: Boolean by lazy {
        UIUtil.isTablet(resources)
    }

    protected fun isTablet():Boolean {
        return tablet
    }

    /**
     * Resolved on first access, which is the initToolbar call in onCreate, and then kept.
     */
    private val applicationConfig: ApplicationConfig by lazy {
        KoinJavaComponent.inject<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java).value.execute()
    }
    private val colorProvider: BrandingColorProvider by lazy {
        KoinJavaComponent.inject<BrandingColorProvider>(BrandingColorProvider::class.java).value
    }
    private val currentLocationViewModel: CurrentLocationViewModel by viewModel()
    /**
     * Stays null when getActivityLayout returns 0, so subclasses reading it must handle null.
     */
    private var _rootBinding : ViewDataBinding? = null

    private var leadToContactBroadcastReceiver : LeadToContactBroadcastReceiver? = null

    protected fun getRootBinding() : ViewDataBinding? = _rootBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar gets a darker shade of the brand primary colour, not the colour itself.
        changeStatusBarColor(ColorUtil.getDarkerColor(colorProvider.primaryColor))

        if (!isAutoFillEnabled()){
            disableAutoFill()
        }

        // Toolbar setup has to run after the content view is set, because the toolbar is looked up
        // by id in the inflated layout; with no layout it is null and the null-safe calls do
        // nothing.
        if(getActivityLayout() != 0)
            _rootBinding =  DataBindingUtil.setContentView<ViewDataBinding>(this,getActivityLayout())
        initToolbar()
        observeLocation()
    }

    override fun attachBaseContext(newBase: Context) {
        // The capped configuration is set before super so it is in place before resources are
        // created; applying an override configuration after resources exist throws
        // IllegalStateException.
        applyConfigurationForNonScalableText(newBase)
        super.attachBaseContext(ContextWrapper(newBase))

    }

    private fun applyConfigurationForNonScalableText(context : Context){
        // Works on a copy so the base context's own configuration stays unchanged; the override is
        // applied only when the scale is above the cap.
        val configuration = Configuration(context.resources.configuration)
        if (configuration.fontScale > USER_FONT_SCALE_MAX){
            configuration.fontScale = USER_FONT_SCALE_MAX
            applyOverrideConfiguration(configuration)
        }
    }

    /**
     * 0 means no data-binding layout: onCreate skips setContentView and the subclass sets its own
     * content.
     */
    protected open fun getActivityLayout() : Int{
        return 0
    }

    protected open fun isAutoFillEnabled() : Boolean{
        return false
    }

    protected open fun onBrandingChangeDialogClosed() {}

    fun changeStatusBarColor(@ColorInt color: Int) {
        // A transparent colour switches to a translucent status bar so content draws beneath it;
        // any other colour needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for statusBarColor to be shown.
        if (color == ContextCompat.getColor(this, android.R.color.transparent)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.statusBarColor = color
    }

    /**
     * Every toolbar starts with the resource primary colour; only consumer configs without guest
     * branding get the runtime brand colour.
     */
    @JvmOverloads
    fun initToolbar(isBackArrowVisible: Boolean = true) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(isBackArrowVisible)
        supportActionBar?.setDisplayHomeAsUpEnabled(isBackArrowVisible)
        toolbar?.setBackgroundColor(resources.getColor(R.color.primary_color))
        if (applicationConfig.isConsumer() && !applicationConfig.isBrandingWithGuestAllowed()){
            toolbar?.setBackgroundColor(colorProvider.primaryColor)
        }
    }

    /**
     * Looked up again on every access, not cached.
     */
    val toolbar : MaterialToolbar?
        get() = findViewById(R.id.toolbar)

    fun setToolbarTitle(titleID:Int){
        setToolbarTitle(getString(titleID))
    }

    fun setToolbarTitle(title : String?) {
        supportActionBar?.title = title
    }

    fun setToolbarSubtitle(subtitle:String?){
        supportActionBar?.subtitle = subtitle
    }

    fun setToolbarHomeIcon(showHomeAsClose: Boolean) {
        if (showHomeAsClose) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        } else {
            supportActionBar?.setHomeAsUpIndicator(null)
        }
    }

    override fun onResume() {
        super.onResume()
        setupLocale()
        // The receiver is created only for lead users, so it calls onBrandingChangeDialogClosed
        // when the lead-to-contact broadcast arrives.
        val currentUser = KoinJavaComponent.inject<GetCurrentUserInteractor>(GetCurrentUserInteractor::class.java).value.execute()
        if (currentUser is User.Consumer.Lead) {
            val filter = IntentFilter(LeadToContactBroadcast.BROADCAST_ACTION)
            // A new receiver is made on each resume; onPause unregisters it and sets it to null,
            // so registrations do not pile up.
            leadToContactBroadcastReceiver = LeadToContactBroadcastReceiver{onBrandingChangeDialogClosed()}
            LocalBroadcastManager.getInstance(this).registerReceiver(leadToContactBroadcastReceiver!!, filter)
        }
        handleBrandingChangeDialog()
    }

    private fun setupLocale() {
        val locale = KoinJavaComponent.inject<GetCurrentLocaleInteractor>(GetCurrentLocaleInteractor::class.java).value.execute()
        val currentLocale = LocaleListCompat.forLanguageTags(locale.code)
        // Locales are set only when they differ, because setting application locales can recreate
        // running activities, and doing that on every resume would be needed only for a real
        // change.
        if (currentLocale != AppCompatDelegate.getApplicationLocales()){
            AppCompatDelegate.setApplicationLocales(currentLocale)
        }
    }

    override fun onPause() {
        super.onPause()

        // Non-null only when onResume registered a receiver, which happens just for lead users.
        if (leadToContactBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(leadToContactBroadcastReceiver!!)
            leadToContactBroadcastReceiver = null
        }
    }

    /**
     * The toolbar's up arrow acts the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Cancel the webrequest, if there is one
     */
    protected fun cancelWebRequest(getRequest : GetRequest?){
        if (getRequest != null)
            getRequest.cancel()
    }

    /**
     * A null container is ignored.
     */
    protected fun cancelWebRequest(imageRequest: ImageLoader.ImageContainer?){
        imageRequest?.cancelRequest()
    }

    private fun handleBrandingChangeDialog() {
        val brandingChangeInfo = KoinJavaComponent.inject<GetLeadConvertedToContactMessageInteractor>(GetLeadConvertedToContactMessageInteractor::class.java).value.execute()
        // The message is cleared only in the dialog callback, so until that runs it is shown again
        // on each resume.
        if (!brandingChangeInfo.isEmpty()) {
            ErrorDialogs.showErrorDialog(
                null,
                brandingChangeInfo.content,
                brandingChangeInfo.confirmationLabel,
                null,
                null,
                null
            ) { _ ->
                KoinJavaComponent.inject<ClearLeadConvertedToContactMessageInteractor>(ClearLeadConvertedToContactMessageInteractor::class.java).value.execute()
                // Subclasses are notified after the message is cleared, the same hook the
                // broadcast receiver calls.
                onBrandingChangeDialogClosed()
            }
        }
    }

    fun logScreen(screen : Screen){
        KoinJavaComponent.inject<LogScreenInteractor>(LogScreenInteractor::class.java).value.execute(screen)
    }

    /**
     * The analytics name of the screen shown; setting a new one logs it.
     */
    var currentScreenName: String = ""
        set(value) {
            // The name is stored even when the screen is not tracked; only tracked names are
            // logged.
            field = value
            if (ScreenViewLogger.isScreenMustBeTracked(value)) {
                ScreenViewLogger.logScreenName(this, value)
            }
        }

    private fun disableAutoFill() {
        // Turns autofill off for the decor view and every view beneath it.
        window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    /**
     * Runs in lifecycleScope, so collection ends when the activity is destroyed; other exception
     * types are ignored.
     */
    private fun observeLocation() = lifecycleScope.launch {
        currentLocationViewModel.exceptionThrowable.collectLatest {
            if (it is LocationPermissionException) {
                requestLocationPermission()
            }
        }
    }

    private fun requestLocationPermission() {
        // A new controller is built for each permission error.
        LocationPermissionController(
            this,
            R.string.permissions_location_rationale,
            R.string.permissions_location_rationale_when_dont_ask_again,
            R.string.permissions_location_unavailable_feature,
            31
        ).apply {
            // The activity is the lifecycle owner, so results arriving after destruction are
            // dropped; only GRANTED triggers a new location request.
            permissionResult.observe(this@BaseAppCompatActivity) {
                if (it == PermissionResult.GRANTED) {
                    currentLocationViewModel.requestLocation()
                }
            }
        }.run {
            askPermission()
        }
    }
}
