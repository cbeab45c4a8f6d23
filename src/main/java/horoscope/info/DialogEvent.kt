/*
 * Defines the dismiss intent for the info dialog, carrying the palm-report flag.
 */
package horoscope.info

import app.billing.model.ViewIntent

sealed class DialogEvent() : ViewIntent {
    data class OnDismissDialogInfo(
        val isPalmReport: Boolean
    ) : DialogEvent()
}
