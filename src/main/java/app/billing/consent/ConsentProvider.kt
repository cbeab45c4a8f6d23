/*
 * Callback contract for fetching consent information for a hashed id, reporting through onSuccess
 * or onError.
 */
package app.billing.consent

import android.app.Activity

interface ConsentProvider {
    fun getConsentInformation(
        hashedId: String,
        activity: Activity,
        isDebug: Boolean = false,
        onSuccess: () -> Unit,
        onError: () -> Unit
    )
}
