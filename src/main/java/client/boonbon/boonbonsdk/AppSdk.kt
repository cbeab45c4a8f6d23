/*
 * Application subclass that, at process start, sets up the Kochava tracker and reads the Play
 * install referrer, posting both results to the shared view model as events. Its three lazy
 * properties resolve from the Koin container on first read, so Koin must be started before they
 * are first touched, which happens in onCreate. Tracker setup happens only when a Kochava app GUID
 * is configured. The referrer lookup repeats on each launch until one successful read sets a
 * preference flag that makes later launches skip it.
 */
package client.boonbon.boonbonsdk

import android.app.Application

import androidx.annotation.Keep

import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import app.prefs.AppPreferences
import app.api.request.AttributionData
import app.api.request.QueryRequest
import app.billing.model.ConfigInAppLabSDK
import text.util.logDebug

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.annotation.KeepName
import com.kochava.base.Tracker

import org.json.JSONObject
import org.koin.android.ext.android.get

open class AppSdk : Application() {

    val settings by lazy { get<AppPreferences>() }
    val sharedViewModel by lazy { get<SdkBaseSharedViewModel>() }
    val config by lazy { get<ConfigInAppLabSDK>() }

    override fun onCreate() {
        super.onCreate()
        trackerConfigure()
        playInstallReferrerLibrary()
    }

    @Keep
    @KeepName
    private fun trackerConfigure() {
        if (config.appGuidKochava.isNotEmpty()) {
            // postValue can be called from any thread; JSONObject throws JSONException if the
            // attribution string is not valid JSON.
            val trackerConfig = Tracker.Configuration(applicationContext)
                .setAppGuid(config.appGuidKochava)
                .setAttributionUpdateListener { attribution ->
                    sharedViewModel.attributionEvent.postValue(AttributionData(JSONObject(attribution)))
                }
            Tracker.configure(trackerConfig)
        }
    }

    @Keep
    @KeepName
    private fun playInstallReferrerLibrary() {
        // The flag is set only after a successful read, so unsupported or unavailable results are
        // retried on the next launch.
        if (settings.isPlayInstallReferrerLibraryDisabled()) return
        // Initialize a new InstallReferrerClient instance
        val referrerClient = InstallReferrerClient.newBuilder(applicationContext).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Other response codes fall through without a log, and the connection is ended in
                // every case.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established
                        sharedViewModel.referrerEvent.postValue(QueryRequest(referrerClient.installReferrer.installReferrer))
                        settings.setPlayInstallReferrerLibraryDisabled(true)
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> logDebug("API not available on the current Play Store app.")
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> logDebug("Connection couldn't be established.")
                }
                // End connection, whatever the result
                referrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
                logDebug("Google Play by calling the startConnection() method.")
            }
        })
    }

}
