// Stand-in for the Kochava attribution tracker (com.kochava.base), not served here: it is
// configured as the app asks, sends nothing, and so never gets an attribution to report.
package com.kochava.base

import android.content.Context

object Tracker {
    fun configure(configuration: Configuration) {}

    fun setIdentityLink(identityLink: IdentityLink) {}

    class Configuration(context: Context) {
        fun setAppGuid(appGuid: String) = this

        fun setAttributionUpdateListener(listener: AttributionUpdateListener) = this
    }

    fun interface AttributionUpdateListener {
        fun onAttributionUpdated(attribution: String)
    }

    class IdentityLink {
        fun add(key: String, value: String) = this
    }
}
