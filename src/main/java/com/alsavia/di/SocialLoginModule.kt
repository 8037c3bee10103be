package com.alsavia.di

import com.quanelor.datasource.local.sociallogin.SocialLoginConfigLocalDataSource
import com.quanelor.datasource.local.sociallogin.SocialLoginInfoLocalDataSource
import com.quanelor.interactor.sociallogin.ClearSocialLoginConfigInteractor
import com.quanelor.interactor.sociallogin.ClearSocialLoginInfoInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginConfigInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor
import com.quanelor.interactor.sociallogin.UpdateSocialLoginConfigInteractor
import com.quanelor.interactor.sociallogin.UpdateSocialLoginInfoInteractor
import com.quanelor.interactor.sociallogin.impl.ClearSocialLoginConfigInteractorImpl
import com.quanelor.interactor.sociallogin.impl.ClearSocialLoginInfoInteractorImpl
import com.quanelor.interactor.sociallogin.impl.GetSocialLoginConfigInteractorImpl
import com.quanelor.interactor.sociallogin.impl.GetSocialLoginInfoInteractorImpl
import com.quanelor.interactor.sociallogin.impl.IsSocialLoginAvailableInteractorImpl
import com.quanelor.interactor.sociallogin.impl.UpdateSocialLoginConfigInteractorImpl
import com.quanelor.interactor.sociallogin.impl.UpdateSocialLoginInfoInteractorImpl
import com.quanelor.localdatasource.sociallogin.SocialLoginConfigLocalDataSourceImpl
import com.quanelor.localdatasource.sociallogin.SocialLoginInfoLocalInfoSourceImpl

import org.koin.dsl.module

/**
 * Every binding is a factory, so each get() builds a new instance. Interactors never share a data
 * source object, only whatever storage the data source reads through the context.
 */
val socialLoginModule = module {

    /* Локальное хранилище информации о способе входа в аккаунт */
    factory<SocialLoginInfoLocalDataSource> {
        // The context is resolved by type, so some loaded module must provide it before any social
        // login binding is requested.
        SocialLoginInfoLocalInfoSourceImpl(
            context = get()
        )
    }

    /** Получить информацию о способе входа в аккаунт */
    factory<GetSocialLoginInfoInteractor> {
        GetSocialLoginInfoInteractorImpl(
            socialLoginInfoLocalDataSource = get()
        )
    }

    /** Сохранить информацию о способе входа в аккаунт */
    factory<UpdateSocialLoginInfoInteractor> {
        UpdateSocialLoginInfoInteractorImpl(
            socialLoginInfoLocalDataSource = get()
        )
    }

    /** Удалить информацию о способе входа в аккаунт */
    factory<ClearSocialLoginInfoInteractor> {
        ClearSocialLoginInfoInteractorImpl(
            socialLoginInfoLocalDataSource = get()
        )
    }

    /** Конфиг, предоставляющий информацию о методах входа в аккаунт */
    factory<SocialLoginConfigLocalDataSource> {
        // The config data source is separate from the info data source, so clearing one never
        // touches the other.
        SocialLoginConfigLocalDataSourceImpl(
            context = get()
        )
    }

    /** Получить конфиг, предоставляющий информацию о методах входа в аккаунт */
    factory<GetSocialLoginConfigInteractor> {
        GetSocialLoginConfigInteractorImpl(
            socialLoginConfigLocalDataSource = get()
        )
    }

    /** Установить конфиг, предоставляющий информацию о методах входа в аккаунт */
    factory<UpdateSocialLoginConfigInteractor> {
        UpdateSocialLoginConfigInteractorImpl(
            socialLoginConfigLocalDataSource = get()
        )
    }

    /** Удалить конфиг, предоставляющий информацию о методах входа в аккаунт */
    factory<ClearSocialLoginConfigInteractor> {
        ClearSocialLoginConfigInteractorImpl(
            socialLoginConfigLocalDataSource = get()
        )
    }

    /** Проверяет доступно ли использование SocialLogin */
    factory<IsSocialLoginAvailableInteractor> {
        // Both dependencies are resolved by type when this factory runs, so an unregistered one
        // fails at injection time rather than when the module is loaded.
        IsSocialLoginAvailableInteractorImpl(
            getCurrentApplicationConfigInteractor = get(),
            getSocialLoginConfigInteractor = get()
        )
    }

}
