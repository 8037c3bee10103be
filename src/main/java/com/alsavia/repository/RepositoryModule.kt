/*
 * Koin module: each injection of these four repositories builds a new instance, and none is
 * shared.
 */
package com.alsavia.repository

import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule: Module = module {
    factory<ShareListingRepository> { ShareListingRepository() }
    factory<CartRepository> { CartRepository() }
    factory<ContactRepository> { ContactRepository() }
    factory<ListingRepository> { ListingRepository() }
}
