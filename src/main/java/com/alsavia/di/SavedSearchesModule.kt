/*
 * Wires the saved-search feature into Koin, from the API clients through the remote and local data
 * sources and interactors up to formatters, item mappers and the two view models. Every definition
 * is a factory, so each request builds a fresh object and nothing here is shared between
 * consumers. Koin resolves constructor arguments by type when an object is requested, not when the
 * module loads, so a missing binding only throws the first time that object is built. Definitions
 * typed with an interface are registered under that interface only.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.datasource.local.savedsearch.SavedSearchLocalDataSource
import com.quanelor.datasource.local.savedsearch.SavedSearchLocalDataSourceImpl
import com.quanelor.datasource.remote.savedSearch.SavedSearchRemoteDataSource
import com.quanelor.datasource.remote.savedsearch.DeleteSavedSearchesApiClient
import com.quanelor.datasource.remote.savedsearch.GetSavedSearchesApiClient
import com.quanelor.datasource.remote.savedsearch.SavedSearchRemoteDataSourceImpl
import com.quanelor.datasource.remote.savedsearch.SetSavedSearchesApiClient
import com.quanelor.datasource.remote.savedsearch.normalizer.CityAreaKeyNormalizer
import com.quanelor.datasource.remote.savedsearch.normalizer.PropertyTypeKeyNormalizer
import com.quanelor.datasource.remote.savedsearch.response.mapper.SavedSearchRemoteEntityMapper
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.savedsearch.AddSavedSearchesInteractor
import com.quanelor.interactor.savedsearch.ClearLocalSavedSearchesInteractor
import com.quanelor.interactor.savedsearch.GetSavedSearchFilterCountInteractor
import com.quanelor.interactor.savedsearch.GetSavedSearchTypesInteractor
import com.quanelor.interactor.savedsearch.GetSavedSearchesInteractor
import com.quanelor.interactor.savedsearch.RemoveSavedSearchesInteractor
import com.quanelor.interactor.savedsearch.UpdateSavedSearchesInteractor
import com.quanelor.interactor.savedsearch.impl.AddSavedSearchesInteractorImpl
import com.quanelor.interactor.savedsearch.impl.ClearLocalSavedSearchesInteractorImpl
import com.quanelor.interactor.savedsearch.impl.GetSavedSearchTypesInteractorImpl
import com.quanelor.interactor.savedsearch.impl.GetSavedSearchesInteractorImpl
import com.quanelor.interactor.savedsearch.impl.RemoveSavedSearchesInteractorImpl
import com.quanelor.interactor.savedsearch.impl.UpdateSavedSearchesInteractorImpl
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.presentation.ui.savedsearch.SavedSearchesResultsViewModel
import com.quanelor.presentation.ui.savedsearch.SavedSearchesViewModel
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchCriteriaFormatter
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchDateFormatter
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchFilterCountFormatter
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchFromAdvancedSearchFormatter
import com.quanelor.presentation.ui.savedsearch.formatter.impl.SavedSearchDateFormatterImpl
import com.quanelor.presentation.ui.savedsearch.formatter.impl.SavedSearchFilterCountFormatterImpl
import com.quanelor.presentation.ui.savedsearch.mapper.MatrixSavedSearchItemMapper
import com.quanelor.presentation.ui.savedsearch.mapper.ProspectsSavedSearchItemMapper
import com.quanelor.presentation.ui.savedsearch.mapper.impl.MatrixSavedSearchItemMapperImpl
import com.quanelor.presentation.ui.savedsearch.mapper.impl.ProspectsSavedSearchItemMapperImpl
import com.alsavia.ui.savedsearch.formatter.impl.GetSavedSearchFilterCountInteractorImpl
import com.alsavia.ui.savedsearch.formatter.impl.SavedSearchCriteriaFormatterImpl
import com.alsavia.ui.savedsearch.formatter.impl.SavedSearchFromAdvancedSearchFormatterImpl
import org.koin.dsl.module

val savedSearchesModule = module {

	//region Api clients

	factory {
		// The three API clients take the same two dependencies. apiClientPoster is not declared in
		// this module, so another module loaded into the same Koin application must provide it.
		GetSavedSearchesApiClient(
			apiClientPoster = get(),
			savedSearchRemoteEntityMapper = get(),
		)
	}

	factory {
		SetSavedSearchesApiClient(
			apiClientPoster = get(),
			savedSearchRemoteEntityMapper = get(),
		)
	}

	factory {
		DeleteSavedSearchesApiClient(
			apiClientPoster = get(),
			savedSearchRemoteEntityMapper = get(),
		)
	}

	//endregion

	//region Remote saved search

	factory {
		// Because this is a factory, each API client above receives its own mapper, so one remote
		// data source ends up holding three separate mapper instances.
		SavedSearchRemoteEntityMapper(
			getListingStatusGroupsInteractor = get(),
			getListingStatusGroupInteractor = get(),
		)
	}

	// The normalizers take no arguments. Registering them lets the remote data source receive them
	// by type through get().
	factory {
		CityAreaKeyNormalizer()
	}

	factory {
		PropertyTypeKeyNormalizer()
	}

	// This is bound under the interface only, so get<SavedSearchRemoteDataSourceImpl>() would find
	// no definition. The interactors below request the interface type.
	factory<SavedSearchRemoteDataSource> {
		SavedSearchRemoteDataSourceImpl(
			getSavedSearchesApiClient = get(),
			setSavedSearchesApiClient = get(),
			deleteSavedSearchesApiClient = get(),
			cityAreaKeyNormalizer = get(),
			propertyTypeKeyNormalizer = get(),
		)
	}

	factory<SavedSearchLocalDataSource> {
		// The single positional get() is typed by the implementation's constructor parameter.
		SavedSearchLocalDataSourceImpl(get())
	}

	//endregion

	//region Interactors

	factory<GetSavedSearchesInteractor> {

		// The explicit type arguments must match the interface bindings above. Registering those
		// under concrete types instead would make this resolution fail.
		GetSavedSearchesInteractorImpl(
			savedSearchRemoteDataSource = get<SavedSearchRemoteDataSource>(),
			savedSearchLocalDataSource = get<SavedSearchLocalDataSource>(),
			getCurrentUserInteractor = get<GetCurrentUserInteractor>()
		)
	}

	factory<RemoveSavedSearchesInteractor> {

		RemoveSavedSearchesInteractorImpl(
			savedSearchRemoteDataSource = get<SavedSearchRemoteDataSource>(),
			savedSearchLocalDataSource = get<SavedSearchLocalDataSource>(),
			getCurrentUserInteractor = get<GetCurrentUserInteractor>()
		)
	}

	// The feature-permission and string-resource interactors are not declared in this module and
	// must be bound elsewhere.
	factory<GetSavedSearchTypesInteractor> {
		GetSavedSearchTypesInteractorImpl(
			getCurrentUserInteractor = get(),
			isUserFeatureAllowedInteractor = get(),
			getStringResourceInteractor = get(),
		)
	}

	// The implementation takes no constructor arguments, so each request constructs it directly.
	factory<GetSavedSearchFilterCountInteractor> {
		GetSavedSearchFilterCountInteractorImpl()
	}

	// Adding needs uniqueIdProvider and timeProvider besides the data sources, while updating
	// needs only timeProvider. Both providers must come from another loaded module.
	factory<AddSavedSearchesInteractor> {
		AddSavedSearchesInteractorImpl(
			savedSearchRemoteDataSource = get(),
			savedSearchLocalDataSource = get(),
			getCurrentUserInteractor = get(),
			uniqueIdProvider = get(),
			timeProvider = get()
		)
	}

	factory<UpdateSavedSearchesInteractor> {
		UpdateSavedSearchesInteractorImpl(
			savedSearchRemoteDataSource = get(),
			savedSearchLocalDataSource = get(),
			getCurrentUserInteractor = get(),
			timeProvider = get(),
		)
	}

	factory<ClearLocalSavedSearchesInteractor> {
		// Only the local data source is injected, so this interactor has no access to the remote
		// data source.
		ClearLocalSavedSearchesInteractorImpl(
			savedSearchLocalDataSource = get()
		)
	}

	//endregion

	//region User interface

	factory<SavedSearchDateFormatter> {
		SavedSearchDateFormatterImpl(get<GetCurrentLanguageInteractor>())
	}

	factory<SavedSearchCriteriaFormatter> {
		// An Android Context binding must exist in the Koin application alongside the
		// string-resource interactor.
		SavedSearchCriteriaFormatterImpl(
			get<GetStringResourceInteractor>(),
			get<Context>()
		)
	}

	factory<SavedSearchFilterCountFormatter> {
		SavedSearchFilterCountFormatterImpl(get<GetStringResourceInteractor>())
	}

	factory<SavedSearchFromAdvancedSearchFormatter> {
		SavedSearchFromAdvancedSearchFormatterImpl(
			get<IsUserFeatureAllowedInteractor>(), get<GetStringResourceInteractor>()
		)
	}

	factory<ProspectsSavedSearchItemMapper> {
		// Each of the five positional get() calls is typed by the matching constructor parameter.
		// Adding or removing a parameter requires changing the count here.
		ProspectsSavedSearchItemMapperImpl(
			get(), get(), get(), get(), get()
		)
	}

	factory<MatrixSavedSearchItemMapper> {
		MatrixSavedSearchItemMapperImpl(get())
	}

	factory {
		// The list view model combines the get and remove interactors with both item mappers
		// registered above.
		SavedSearchesViewModel(
			applicationExceptionHandlingInteractor = get(),
			getSavedSearchTypesInteractor = get(),
			getSavedSearchesInteractor = get(),
			removeSavedSearchesInteractor = get(),
			prospectsSavedSearchItemMapper = get(),
			matrixSavedSearchItemMapper = get(),
			getStringResourceInteractor = get(),
			getApplicationColorsInteractor = get(),
		)
	}

	factory {
		// This view model receives the add and update interactors, not the get or remove ones.
		SavedSearchesResultsViewModel(
			applicationExceptionHandlingInteractor = get(),
			addSavedSearchesInteractor = get(),
			updateSavedSearchesInteractor = get(),
			timeProvider = get(),
		)
	}

	//endregion
}
