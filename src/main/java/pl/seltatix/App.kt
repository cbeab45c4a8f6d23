package pl.seltatix

import app.horoscope.di.coreModule
import app.horoscope.di.dataModule
import client.boonbon.boonbonsdk.AppSdk
import app.di.sdkModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class App : AppSdk() {

    override fun onCreate() {
        startKoin {
            androidContext(this@App)
            androidLogger()
            modules(
                listOf(
                    sdkModule,
                    coreModule,
                    dataModule
                )
            )
        }

        // Koin is started before super.onCreate(), so anything resolved from Koin during AppSdk's
        // onCreate finds the modules registered.
        super.onCreate()
    }
}
