// Stand-in for the Amplitude analytics SDK (com.amplitude:android-sdk), not served here: the client
// is set up as the app asks and records no event.
package com.amplitude.api

import android.app.Application
import android.content.Context

object Amplitude {
    private val client = AmplitudeClient()

    fun getInstance(): AmplitudeClient = client
}

class AmplitudeClient internal constructor() {
    fun initialize(context: Context, apiKey: String): AmplitudeClient = this

    fun enableForegroundTracking(app: Application): AmplitudeClient = this

    fun logEvent(eventType: String) {}
}
