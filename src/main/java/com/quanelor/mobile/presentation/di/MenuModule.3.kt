package com.quanelor.mobile.presentation.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each injection builds a new instance and nothing is shared
 * between callers. Declaration order does not matter, because get() runs only when an instance is
 * requested.
 */
private val menuModule = module {

    factory(definition = menuTypeMapperDefinition)
    factory(definition = menuIdMapperDefinition)

    factory(definition = getMenusInteractorDefinition)
    factory(definition = getMenusInitializeInteractorDefinition)
    factory(definition = getMenuStackInteractorDefinition)
    factory(definition = menuNavigationFactoryDefinition)
    factory(definition = deepLinkNavigationFactoryDefinition)

    factory(definition = menuEventInteractorDefinition)
    factory(definition = menuEventConfirmationInteractorDefinition)

    factory(definition = deepLinkLocalDataSourceDefinition)
    factory(definition = getDeepLinkNavigationInteractorDefinition)
    factory(definition = updateDeepLinkNavigationInteractorDefinition)
    factory(definition = clearDeepLinkNavigationInteractorDefinition)

    factory(definition = webMessageControllerDefinition)
}

private val menuPreviewModule = module {
}

fun getMenuModules(): Array<Module> = arrayOf(
    menuModule,
    menuPreviewModule
)
