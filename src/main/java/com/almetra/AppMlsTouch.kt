/*
 * Supplies the MlsTouch-specific overrides of DefaultApp: the supported agent config, string
 * overrides, Maps key, OAuth intent and version code. MlsTouchApplicationTypeFactory builds the
 * application type that feeds both the config list and the interactor call in
 * initializeApplicationType.
 */
package com.almetra

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.stringresource.MlsTouchStringResourceCatalog
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.application.type.ApplicationType
import com.quanelor.data.application.type.factory.MlsTouchApplicationTypeFactory
import com.quanelor.interactor.application.type.SetApplicationTypeInteractor
import com.alsavia.DefaultApp
import org.koin.java.KoinJavaComponent

/**
 * Application class for the MlsTouch application.
 */
class AppMlsTouch : DefaultApp() {
    /**
     * Each read builds a new factory and type, so this one-element list is rebuilt every time.
     */
    override val supportedApplicationConfigs: List<ApplicationConfig.AgentConfig>
        get() = listOf(
            MlsTouchApplicationTypeFactory().create().agentConfig
        )

    override fun initializeApplicationType() {
        val application: ApplicationType = MlsTouchApplicationTypeFactory().create()

        // inject returns a Lazy and value resolves it from Koin at once, so Koin must already hold
        // a SetApplicationTypeInteractor definition.
        KoinJavaComponent.inject<SetApplicationTypeInteractor>(SetApplicationTypeInteractor::class.java).value.execute(application)
    }

    override val applicationSpecificOverridenResourceCatalog: Map<StringId, Pair<String, String>>
        get() = MlsTouchStringResourceCatalog().stringResources

    override val mapsApiKey: String
        get() = "YOUR_MAPS_API_KEY"

    override fun getOauthIntent(): String = "mlstouchoauth://authorize"

    override val versionCode: Int
        get() = 7441
}
