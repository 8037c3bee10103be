/*
 * Supplies Koin with a DefaultStringResourceCatalog built from its no-argument constructor, so
 * resolving it needs no other registered dependency.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.stringresource.DefaultStringResourceCatalog
import org.koin.core.definition.Definition

val DefaultStringResourceCatalogDefinition : Definition<DefaultStringResourceCatalog> = {
    DefaultStringResourceCatalog()
}
