package client.boonbon.boonbonsdk.data

import androidx.lifecycle.LiveData

import c.r.u

import client.boonbon.boonbonsdk.common.SdkBaseViewModel

import org.koin.core.component.inject

import app.prefs.AppPreferences
import app.ui.base.LiveEvent
import sdk.app.core.model.api.body.AppDataRequest
import sdk.app.core.model.api.body.AttributionData
import sdk.app.core.model.api.body.QueryRequest
import sdk.app.core.model.shared.In
import sdk.app.core.model.shared.Out
import app.billing.model.SharedAction
import text.util.logDebug

open class SdkBaseSharedViewModel() : SdkBaseViewModel() {
    val settings: AppPreferences by inject()
    val tokenEvent = LiveEvent<String>()
    val attributionEvent = LiveEvent<AttributionData>()
    val loadingState = u<Boolean>()
    val referrerEvent = LiveEvent<QueryRequest>()
    val sessionEvent = LiveEvent<SharedAction>()

    var liveSources: List<LiveData<Out>> = emptyList()

    fun saveAuthToken(authToken: String) {
        settings.setBaseAuthTokenIfEmpty(authToken)
        // Data loads only when both tokens are present. Whichever token arrives second triggers
        // it.
        if(settings.getPushTokenFsm().isNotEmpty()) loadAppData(settings.getPushTokenFsm())
    }

    fun savePushToken(pushToken: String) {
        settings.setPushTokenFsm(pushToken)
        if(settings.getBaseAuthTokenBearer().isNotEmpty()) loadAppData(settings.getPushTokenFsm())
    }

    fun loadAppData(pushToken:String) {
        // Failures are only logged and not rethrown.
        safeLaunch(
            {
                app.requestSubscriptionStatus(AppDataRequest(pushToken))
            },
            {
                logDebug("$it")
            },
            {}
        )
    }

    override fun getLiveDataList()  : List<LiveData<Out>>{
        // Empty until a caller assigns liveSources.
        return liveSources
    }

    override fun bindData(appIntent: In) {

    }
}
