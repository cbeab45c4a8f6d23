/*
 * Shared view model holding app-wide one-shot events for tokens, attribution, install referrer and
 * session actions, and sending the push token to inAppLab. saveAuthToken and savePushToken each
 * store their value and then check the other, so whichever arrives second triggers loadAppData.
 * Once both are present, each later call sends again.
 */
package client.boonbon.boonbonsdk.data

import androidx.lifecycle.LiveData

import androidx.lifecycle.MutableLiveData

import client.boonbon.boonbonsdk.common.SdkBaseViewModel

import org.koin.core.component.inject

import app.prefs.AppPreferences
import app.ui.base.LiveEvent
import app.api.request.AppDataRequest
import app.api.request.AttributionData
import app.api.request.QueryRequest
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import app.billing.model.SharedAction
import text.util.logDebug

open class SdkBaseSharedViewModel() : SdkBaseViewModel() {
    val settings: AppPreferences by inject()
    val tokenEvent = LiveEvent<String>()
    val attributionEvent = LiveEvent<AttributionData>()
    val evaluationState = MutableLiveData<Boolean>()
    val referrerEvent = LiveEvent<QueryRequest>()
    val sessionEvent = LiveEvent<SharedAction>()

    /**
     * Starts empty and is returned unchanged by getLiveDataList, so callers see only the sources
     * assigned here.
     */
    var liveSources: List<LiveData<ViewState>> = emptyList()

    fun saveAuthToken(authToken: String) {
        settings.setBaseAuthTokenIfEmpty(authToken)
        // Uses the stored push token, not a parameter, so nothing is sent until savePushToken has
        // stored a non-empty one.
        if(settings.getPushTokenFsm().isNotEmpty()) loadAppData(settings.getPushTokenFsm())
    }

    fun savePushToken(pushToken: String) {
        settings.setPushTokenFsm(pushToken)
        // For example, a push token arriving before the bearer is only stored and is sent later by
        // saveAuthToken.
        if(settings.baseAuthTokenBearer.isNotEmpty()) loadAppData(settings.getPushTokenFsm())
    }

    fun loadAppData(pushToken:String) {
        safeLaunch(
            {
                inAppLab.sendPushToken(AppDataRequest(pushToken))
            },
            {
                logDebug("$it")
            },
            {}
        )
    }

    override fun getLiveDataList()  : List<LiveData<ViewState>>{
        return liveSources
    }

    override fun bindData(appIntent: ViewIntent) {

    }
}
