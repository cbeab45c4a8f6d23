/*
 * Gives subclassing view models lazy Koin lookups of the app and SDK shared view models, the
 * horoscope repository and the Cicerone router. Each resolves on first access, so Koin must
 * already be started, as App.onCreate does.
 */
package pl.seltatix.common

import app.horoscope.repo.HoroscopeRepository
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import ru.terrakok.cicerone.Router
import pl.seltatix.data.SharedViewModel

abstract class BaseViewModel : SdkBaseViewModel() {

    val sharedViewModel: SharedViewModel by lazy {
        getKoin().get(SharedViewModel::class, null, null)
    }

    val sdkSharedViewModel: SdkBaseSharedViewModel by lazy {
        getKoin().get(SdkBaseSharedViewModel::class, null, null)
    }

    val sessionStore: HoroscopeRepository by lazy {
        getKoin().get(HoroscopeRepository::class, null, null)
    }

    val router: Router by lazy {
        getKoin().get(Router::class, null, null)
    }
}
