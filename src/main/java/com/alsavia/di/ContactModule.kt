/*
 * Registers six Koin ViewModel factories. Each get() is looked up by type in the Koin graph only
 * when that ViewModel is created, so any module that provides those types must be loaded before
 * these screens open.
 */
package com.alsavia.di

import com.alsavia.ui.contact.ContactInfoFragmentViewModel
import com.alsavia.ui.contact.ContactListFragmentViewModel
import com.alsavia.ui.contact.ContactsActivityViewModel
import com.alsavia.ui.contact.edit.ContactEditFragmentViewModel
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.EditBrandingViewModel
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.preset.BrandingPresetsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val contactModule: Module = module {
    // These two take no constructor arguments, so they depend on no other Koin definition.
    viewModel { ContactListFragmentViewModel() }
    viewModel { ContactInfoFragmentViewModel() }
    viewModel { ContactEditFragmentViewModel(get()) }
    viewModel { ContactsActivityViewModel(get()) }
    viewModel { EditBrandingViewModel(get(), get()) }
    viewModel { BrandingPresetsViewModel(get()) }
}
