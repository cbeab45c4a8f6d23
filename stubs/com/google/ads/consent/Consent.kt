// Stand-in for Google's consent library (com.google.android.ads.consent:consent-library), which is
// not served here. No consent server is reached: the status is the one the user last chose in the
// form (kept in the app's preferences, UNKNOWN at first), and the user counts as "in the EEA or
// unknown" when the device's country is an EEA country or is not set. The form is a plain dialog
// with the options the app asked for.
package com.google.ads.consent

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.URL
import java.util.Locale

enum class ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }

interface ConsentInfoUpdateListener {
    fun onConsentInfoUpdated(consentStatus: ConsentStatus)
    fun onFailedToUpdateConsentInfo(errorDescription: String)
}

abstract class ConsentFormListener {
    open fun onConsentFormLoaded() {}
    open fun onConsentFormOpened() {}
    open fun onConsentFormClosed(consentStatus: ConsentStatus, userPrefersAdFree: Boolean) {}
    open fun onConsentFormError(errorDescription: String) {}
}

class ConsentInformation private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE)

    var consentStatus: ConsentStatus
        get() = ConsentStatus.valueOf(prefs.getString("status", null) ?: ConsentStatus.UNKNOWN.name)
        set(value) = prefs.edit().putString("status", value.name).apply()

    val isRequestLocationInEeaOrUnknown: Boolean
        get() = Locale.getDefault().country.let { it.isEmpty() || it in EEA }

    fun requestConsentInfoUpdate(publisherIds: Array<String>, listener: ConsentInfoUpdateListener) {
        Handler(Looper.getMainLooper()).post { listener.onConsentInfoUpdated(consentStatus) }
    }

    companion object {
        private val EEA = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE",
            "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE"
        )
        private var instance: ConsentInformation? = null

        @Synchronized
        fun getInstance(context: Context): ConsentInformation =
            instance ?: ConsentInformation(context.applicationContext).also { instance = it }
    }
}

class ConsentForm private constructor(
    private val context: Context,
    private val listener: ConsentFormListener?,
    private val options: List<Pair<String, ConsentStatus?>>
) {
    fun load() {
        Handler(Looper.getMainLooper()).post { listener?.onConsentFormLoaded() }
    }

    /** Shows the options; picking one stores its status (the ad-free one leaves it unchanged). */
    fun show() {
        val info = ConsentInformation.getInstance(context)
        AlertDialog.Builder(context)
            .setTitle("Ads consent")
            .setItems(options.map { it.first }.toTypedArray()) { _, which ->
                val status = options[which].second
                if (status != null) info.consentStatus = status
                listener?.onConsentFormClosed(info.consentStatus, status == null)
            }
            .setOnCancelListener { listener?.onConsentFormClosed(info.consentStatus, false) }
            .show()
        listener?.onConsentFormOpened()
    }

    class Builder(private val context: Context, privacyUrl: URL?) {
        private var listener: ConsentFormListener? = null
        private val options = mutableListOf<Pair<String, ConsentStatus?>>()

        fun withListener(listener: ConsentFormListener) = apply { this.listener = listener }
        fun withPersonalizedAdsOption() = apply { options += "Personalized ads" to ConsentStatus.PERSONALIZED }
        fun withNonPersonalizedAdsOption() =
            apply { options += "Non-personalized ads" to ConsentStatus.NON_PERSONALIZED }
        fun withAdFreeOption() = apply { options += "Ad-free version" to null }
        fun build() = ConsentForm(context, listener, options)
    }
}
