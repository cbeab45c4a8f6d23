package app.horoscope.di

import app.billing.model.ConfigInAppLabSDK
import app.core.main.billing.data.config.BuildConfigType
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import com.facebook.appevents.AppEventsLogger
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import pl.seltatix.data.SharedViewModel
import storage.cache.store.CacheStore

/**
 * The SDK's configuration and services, the shared view model and the navigation. Loaded after
 * sdkModule: its SdkBaseSharedViewModel is overridden here by the SharedViewModel instance, so
 * what AppSdk posts (referrer, attribution) reaches the one RootActivity observes.
 */
val coreModule = module {
    single {
        ConfigInAppLabSDK(
            "seltatix",
            // Both HTTP APIs are reached under this address.
            System.getProperty("seltatix.api.url", "http://127.0.0.1:8089/"),
            "",
            BuildConfigType.RELEASE,
            "koseltatix",
            "seltatix"
        )
    }
    single { AppEventsLogger.newLogger(androidContext()) }
    single { InAppLab(androidApplication(), get(), get(), get(), get()) }
    single { CacheStore() }
    single { SharedViewModel(get()) }
    single<SdkBaseSharedViewModel>(override = true) { get<SharedViewModel>() }
    single { Router() }
    single { NavigatorHolder(get()) }
    // The rate-app sheet's Play review (a run without the Play Store can put the library's fake here).
    single<ReviewManager> { ReviewManagerFactory.create(androidContext()) }
}
