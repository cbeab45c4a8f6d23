/*
 * Holds the state shared between screens: flags for whether each interstitial has been shown, an
 * image to share, LiveData streams for premium, progress, horoscope, error, menu and love-match
 * state, and one-shot LiveEvents for navigation, the accuracy dialog, alarm time and alarm
 * disabling. A counter of pending requests decides when billing is released, and
 * ensureDefaultAlarmTime stores and announces a default alarm time only when none is set.
 */
package pl.seltatix.data

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.horoscope.repo.HoroscopeRepository
import app.horoscope.ui.menu.MenuState
import garrorio.ui.LoveMatchState
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import app.api.request.AttributionData
import app.ui.base.LiveEvent
import pl.seltatix.data.models.Const

class SharedViewModel(val repo: HoroscopeRepository) : SdkBaseSharedViewModel() {
    var horoscopeInterstitialShown = false
    var loveMatchInterstitialShown = false

    var dreamBookInterstitialShown = false
    var palmInterstitialShown = false

    var shareImage: Bitmap? = null

    private var pendingRequests = 0
    val premiumState = MutableLiveData<Boolean>()
    val navigateEvent = LiveEvent<Boolean>()
    val accuracyDialogEvent = LiveEvent<Boolean>()

    var premiumCloseTarget = -1

    /**
     * add may be positive or negative, and billing is released only when the running total lands
     * exactly on zero. For example, +1, +1, -1 leaves 1, and a further -1 releases it. The total
     * is never clamped, so it can go below zero.
     */
    fun adjustPendingRequests(add: Int) {
        pendingRequests += add
        if (pendingRequests == 0) {
            inAppLab.releaseBilling()
        }
    }

    val progressVisible = MutableLiveData<Boolean>()

    val horoscopeState = MutableLiveData<AttributionData>()
    val errorState = MutableLiveData<Boolean>()
    val dataState = MutableLiveData<String>()
    val menuState = MutableLiveData<MenuState>()
    val loveProgressState = MutableLiveData<LoveMatchState>()
    val timeEvent = LiveEvent<String>()
    val alarmDisabledEvent = LiveEvent<Boolean>()

    /**
     * An alarm time that is already stored is left alone and no event fires. Otherwise the default
     * is saved and then pushed through timeEvent, so observers see the value now in settings.
     */
    fun ensureDefaultAlarmTime() {
        if (settings.timeAlarmWorker == null) {
            settings.timeAlarmWorker = Const.DEFAULT_ALARM_TIME
            timeEvent.value = settings.timeAlarmWorker
        }
    }

}
