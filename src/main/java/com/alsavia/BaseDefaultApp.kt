/*
 * Sets up the Android application when the process starts: it initializes the Places SDK, starts
 * Koin with two batches of modules, and runs subclass hooks that configure the app and its string
 * resources. It then starts a background Realist session refresh, logs a startup screen event,
 * registers a shared lifecycle handler, applies Firebase collection flags and builds the tracker
 * dispatcher. Subclasses supply the maps key, the app configs, the string catalog and the version
 * code. The order in onCreate matters: every `by inject()` here resolves from Koin, so Koin must
 * already be started. The companion exposes the context and the dispatcher statically, and both
 * are lateinit fields that onCreate fills.
 */
package com.alsavia

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.stringresource.StringResourceInitializerInteractor
import com.quanelor.interactor.searchresult.map.layer.HasRealistPermissionInteractor
import com.quanelor.interactor.searchresult.map.layer.UpdateRealistSessionIdInteractor
import com.quanelor.interactor_old.tracker.AppStatsEventLogger
import com.quanelor.interactor_old.tracker.AppStatsEventLoggerDispatcher
import com.quanelor.logger.interactor.datacollection.IsAnalyticsCollectionEnabledInteractor
import com.quanelor.logger.interactor.datacollection.IsCrashLoggerCollectionEnabledInteractor
import com.quanelor.logger.interactor.datacollection.IsPerformanceCollectionEnabledInteractor
import com.quanelor.mobile.presentation.di.applicationModule
import com.quanelor.mobile.presentation.di.boardModule
import com.quanelor.mobile.presentation.di.brandingModules
import com.quanelor.mobile.presentation.di.commonModule
import com.quanelor.mobile.presentation.di.createListingModule
import com.quanelor.mobile.presentation.di.dataMigrationModules
import com.quanelor.mobile.presentation.di.favoriteModules
import com.quanelor.mobile.presentation.di.languageModule
import com.quanelor.mobile.presentation.di.leadModule
import com.quanelor.mobile.presentation.di.loginModule
import com.quanelor.mobile.presentation.di.menuModules
import com.quanelor.mobile.presentation.di.refValueModule
import com.quanelor.mobile.presentation.di.syncConfigModule
import com.quanelor.mobile.presentation.di.userModule
import com.quanelor.mobile.presentation.di.utilModule
import com.quanelor.mobile.presentation.di.viewTourModule
import com.alsavia.di.agentModule
import com.alsavia.di.calculatorModule
import com.alsavia.di.cartModule
import com.alsavia.di.contactModule
import com.alsavia.di.hotsheetModule
import com.alsavia.di.lastSearchCriteriaModule
import com.alsavia.di.listingModule
import com.alsavia.di.offMarketListingModule
import com.alsavia.di.phoneTypeLabelModule
import com.alsavia.di.preferencesModule
import com.alsavia.di.realistModule
import com.alsavia.di.remoteConfigModule
import com.alsavia.di.savedSearchesModule
import com.alsavia.di.searchModule
import com.alsavia.di.searchResultModules
import com.alsavia.di.serviceModule
import com.alsavia.di.sortFilterModule
import com.alsavia.di.statsModule
import com.alsavia.di.storeReviewModule
import com.alsavia.di.suggestionModule
import com.alsavia.di.userInfoModule
import com.alsavia.di.versionChangeModule
import com.alsavia.firebase.tracker.FirebaseAppStatsEventLogger
import com.alsavia.repository.repositoryModule
import com.alsavia.ui.common.ApplicationLifecycleHandler
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.review.StoreReviewAppStatsEventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.java.KoinJavaComponent

/**
 * Abstract base, so each concrete app subclass supplies its keys, configs and catalog while
 * sharing this start-up sequence.
 */
abstract class BaseDefaultApp : MultiDexApplication() {
    /**
     * Read by initPlaces, which runs before Koin starts, so an override must not depend on
     * injected objects.
     */
    abstract val mapsApiKey: String

    protected abstract fun initializeApplicationType()

    abstract val supportedApplicationConfigs: List<ApplicationConfig>

    /**
     * Handed as is to StringResourceInitializerInteractor during initializeComposeApp.
     */
    abstract val applicationSpecificOverridenResourceCatalog: Map<StringId, Pair<String, String>>

    /**
     * Koin is started before any step that injects, and updateDataCollectionEnabled runs last so
     * the tracker dispatcher is set only after all earlier steps.
     */
    override fun onCreate() {
        super.onCreate()
        // Assigned first because the currentContext fallback, updateAnalyticsCollectionEnabled and
        // SettingsHelper all read it later in this method.
        appContext = this
        initPlaces()
        // Must precede initializeComposeApp, resetRealistSessionId and
        // logApplicationInitialization, which all resolve interactors from Koin.
        startKoinDependencyInjection()
        initializeComposeApp()
        // The returned Job is not kept, so the session refresh runs concurrently with the rest of
        // onCreate and is not awaited.
        resetRealistSessionId()
        logApplicationInitialization()
        // The same handler object receives both activity and component callbacks, and the
        // companion reads its state through wasInBackground and currentContext.
        registerActivityLifecycleCallbacks(applicationLifecycleHandler)
        registerComponentCallbacks(applicationLifecycleHandler)
        SettingsHelper.initInstance(appContext)
        updateDataCollectionEnabled()
    }

    private fun logApplicationInitialization() {
        // `by inject()` is lazy, so the Koin lookup happens on the next line when the delegate is
        // first read.
        val logScreenInteractor: LogScreenInteractor by inject()
        logScreenInteractor.execute(Screen.ApplicationStartup)
    }

    private fun initializeComposeApp() {
        // The subclass hook runs after Koin has started, so it may inject, and it runs before the
        // string catalog is applied.
        initializeApplicationType()
        initializeStringResources()
    }

    private fun initPlaces() {
        // Initialize the SDK
        Places.initialize(applicationContext, mapsApiKey)
    }

    /**
     * The returned KoinApplication is ignored by onCreate, which calls this for its side effect of
     * starting the global Koin context.
     */
    private fun startKoinDependencyInjection(): KoinApplication {
        // start Koin context
        return startKoin {
            // Only error-level Koin messages reach the Android log.
            androidLogger(Level.ERROR)
            androidContext(this@BaseDefaultApp)

            // Spread operators flatten the array-valued module groups into one list alongside the
            // single modules.
            loadKoinModules(
                listOf(
                    utilModule,
                    commonModule,
                    *applicationModule,
                    languageModule,
                    boardModule,
                    *userModule,
                    leadModule,
                    loginModule,
                    *brandingModules,
                    *refValueModule,
                    *menuModules,
                    *favoriteModules,
                    syncConfigModule,
                    *dataMigrationModules,
                    createListingModule
                )
            )

            // Second batch, loaded after the first; the fully qualified com.alsavia names keep
            // these modules apart from the same-named quanelor modules imported above.
            loadKoinModules(
                listOf(
                    *com.alsavia.di.refValueModule,
                    *com.alsavia.di.applicationModule,
                    serviceModule,
                    repositoryModule,
                    userInfoModule,
                    com.alsavia.di.brandingModule,
                    contactModule,
                    lastSearchCriteriaModule,
                    cartModule,
                    searchModule,
                    *searchResultModules,
                    offMarketListingModule,
                    realistModule,
                    remoteConfigModule,
                    phoneTypeLabelModule,
                    suggestionModule,
                    versionChangeModule,
                    com.alsavia.di.leadModule,
                    sortFilterModule,
                    listingModule,
                    viewTourModule,
                    com.alsavia.di.utilModule,
                    statsModule,
                    agentModule,
                    storeReviewModule,
                    preferencesModule,
                    calculatorModule,
                    hotsheetModule,
                    contactModule,
                    savedSearchesModule
                )
            )
        }
    }

    private fun initializeStringResources() {
        // Resolved lazily from Koin, which is already running because this is reached through
        // initializeComposeApp after startKoinDependencyInjection.
        val stringResourceInitializerInteractor: StringResourceInitializerInteractor by inject()
        stringResourceInitializerInteractor.execute(applicationSpecificOverridenResourceCatalog)
    }

    // Refreshes the Realist session id in the background when the user has Realist permission
    private fun resetRealistSessionId(): Job {
        // A new scope on the IO dispatcher keeps the permission check and update off the main
        // thread, and it is not bound to any lifecycle.
        return CoroutineScope(Dispatchers.IO + SupervisorJob())
            .launch {
                val hasRealistPermissionInteractor: HasRealistPermissionInteractor by inject()
                val updateRealistSessionIdInteractor: UpdateRealistSessionIdInteractor by inject()
                // The session id is updated only when the permission check returns true; otherwise
                // the coroutine ends without doing anything.
                if (hasRealistPermissionInteractor.execute()) {
                    updateRealistSessionIdInteractor.execute()
                }
            }
    }

    /**
     * Open so subclasses can change or extend the sequence; the three collection flags are set
     * before initTrackerController adds the trackers.
     */
    protected open fun updateDataCollectionEnabled() {
        updateCrashlyticsCollectionEnabled()
        updateAnalyticsCollectionEnabled()
        updatePerformanceCollectionEnabled()
        initTrackerController()
    }

    protected open fun updateCrashlyticsCollectionEnabled() {
        val isCrashLoggerCollectionEnabledInteractor: IsCrashLoggerCollectionEnabledInteractor by inject()
        // The Crashlytics flag takes whatever boolean the interactor returns at start-up.
        FirebaseCrashlytics.getInstance()
            .setCrashlyticsCollectionEnabled(isCrashLoggerCollectionEnabledInteractor.execute())
    }

    protected open fun updateAnalyticsCollectionEnabled() {
        val isAnalyticsCollectionEnabledInteractor: IsAnalyticsCollectionEnabledInteractor by inject()
        // Analytics needs a Context, so this uses appContext set at the top of onCreate.
        FirebaseAnalytics.getInstance(appContext)
            .setAnalyticsCollectionEnabled(isAnalyticsCollectionEnabledInteractor.execute())
    }

    protected open fun updatePerformanceCollectionEnabled() {
        val isPerformanceCollectionEnabledInteractor: IsPerformanceCollectionEnabledInteractor by inject()
        FirebasePerformance.getInstance()
            .setPerformanceCollectionEnabled(isPerformanceCollectionEnabledInteractor.execute())
    }

    private fun initTrackerController() {
        // Uses KoinJavaComponent's lazy delegate; the assignment below reads it, which forces
        // resolution.
        val appStatsEventLoggerDispatcher: AppStatsEventLoggerDispatcher by KoinJavaComponent.inject(
            AppStatsEventLoggerDispatcher::class.java
        )
        // Fills the companion's lateinit field; before this line, the companion accessors throw
        // UninitializedPropertyAccessException.
        Companion.appStatsEventLoggerDispatcher = appStatsEventLoggerDispatcher

        // Add default app stats trackers
        appStatsEventLoggerDispatcher.addTrackerController(FirebaseAppStatsEventLogger(currentContext))
        val storeReviewAppStatsEventLogger: StoreReviewAppStatsEventLogger by inject()
        appStatsEventLoggerDispatcher.addTrackerController(storeReviewAppStatsEventLogger)
    }

    /**
     * Abstract and not read anywhere in this class.
     */
    abstract val versionCode: Int

    companion object {
        /**
         * Set once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        protected lateinit var appContext: Context
        private lateinit var appStatsEventLoggerDispatcher: AppStatsEventLoggerDispatcher
        /**
         * Created when the companion initializes and shared by every caller, so background state
         * and current context come from one handler.
         */
        private val applicationLifecycleHandler: ApplicationLifecycleHandler =
            ApplicationLifecycleHandler()

        @JvmStatic
        fun wasInBackground(): Boolean {
            return applicationLifecycleHandler.wasInBackground()
        }

        /**
         * Returns the handler's context when it is non-null, otherwise the application context;
         * for example, with no context held by the handler, callers get appContext.
         */
        val currentContext: Context
            get() {
                return if (applicationLifecycleHandler.currentContext == null) {
                    appContext
                } else {
                    applicationLifecycleHandler.currentContext!!
                }
            }

        /**
         * Java-facing accessor; it returns the same field as trackerControllerDispatcher.
         */
        @JvmStatic
        fun getTrackerControllerDispatcher(): AppStatsEventLoggerDispatcher {
            return appStatsEventLoggerDispatcher
        }

        /**
         * The explicit JvmName keeps this property's getter from clashing on the JVM with the
         * getTrackerControllerDispatcher function above.
         */
        @get:JvmName("trackerControllerDispatcher")
        val trackerControllerDispatcher: AppStatsEventLoggerDispatcher
            get() = appStatsEventLoggerDispatcher

        /**
         * Adds to the shared dispatcher, so calling it before onCreate reaches
         * initTrackerController throws, because the field is still unset.
         */
        @JvmStatic
        fun addTrackerController(tracker: AppStatsEventLogger) {
            appStatsEventLoggerDispatcher.addTrackerController(tracker)
        }
    }
}
