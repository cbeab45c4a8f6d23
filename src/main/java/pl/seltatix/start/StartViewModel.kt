/*
 * Decides where the app goes after the splash. It takes the link uid and paywall from
 * PreloadDataIntent and posts a state that StartActivity turns into the offer screen or the root
 * screen. After a subscription check, it may also start loading ads.
 */
package pl.seltatix.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.horoscope.intent.ActivityState
import app.horoscope.intent.PreloadIntent
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import pl.seltatix.common.BaseViewModel

class StartViewModel : BaseViewModel() {
    private val offerState = MutableLiveData<ViewState>()
    private val payWallState = MutableLiveData<ViewState>()
    private val loadingState = MutableLiveData<ViewState>()
    private var stateSources: List<LiveData<ViewState>>


    init {
        // The horoscope page counter is reset each time this view model is created.
        sessionStore.resetHoroscopePageCounter()
        stateSources = arrayListOf(payWallState, loadingState, offerState)
    }

    override fun bindData(appIntent: ViewIntent) {
        if (appIntent is PreloadIntent.PreloadDataIntent) {
            checkSubscriptionThenPaywall(appIntent.uid, appIntent.payWall)
        }
    }

    fun checkSubscriptionThenPaywall(uid: String?, paywall: String?) {
        inAppLab.checkSubscriptionStatus {
            // Ads load only when the callback reports true and no session event has been set yet.
            if (it && sharedViewModel.sessionEvent.value == null) {
                inAppLab.loadAdsOnStart { }
            }
        }
        // Called right after the status check is requested, and it does not use that check's
        // result.
        checkPaywall(uid, paywall)
    }

    // A link uid opens the offer screen; otherwise the root screen is opened
    fun checkPaywall(uid: String?, paywall: String?) {
        if (uid != null) {
            offerState.value = ActivityState.ShowOfferActivityState(uid, paywall)
        } else {
            // A null result from isProfileComplete counts as false when ShowRootActivityState is
            // built.
            asyncLaunch({ sessionStore.isProfileComplete() }, { postPayWallState(it == true) })
        }
    }

    override fun getLiveDataList() = stateSources

    private fun postPayWallState(it: Boolean) {
        payWallState.value = ActivityState.ShowRootActivityState(it)
    }
}
