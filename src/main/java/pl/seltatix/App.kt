package pl.seltatix

import app.horoscope.di.coreModule
import app.horoscope.di.dataModule
import client.boonbon.boonbonsdk.AppSdk
import app.di.sdkModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : AppSdk() {

    override fun onCreate() {
        startKoin {
            androidContext(this@App)
            // Koin 2's logger fails with newer Kotlin at its default level; errors only avoids it.
            androidLogger(Level.ERROR)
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
