/*
 * Looks up a BrandingColorProvider in the Koin scope of the stored ComponentCallbacks each time it
 * is invoked, so resolution happens at call time rather than when this object is built.
 */
package com.alsavia.ui.contact

import android.content.ComponentCallbacks
import com.alsavia.ui.common.color.BrandingColorProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * An Injector for BrandingColorProvider which stores its dependencies.
 */
@OptIn(KoinInternalApi::class)
class BrandingColorProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BrandingColorProvider {
    /**
     * A null qualifier selects the unqualified definition, and null parameters pass nothing to it.
     * If no matching definition exists, Koin throws from this call.
     */
    override fun invoke(): BrandingColorProvider =
        callbacks.getKoinScope().get(BrandingColorProvider::class, qualifier, parameters)
}
