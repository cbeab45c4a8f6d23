package horoscope.info

import app.billing.model.BillingCallback

/**
 * The dismiss event carries whether the pro variant was shown.
 */
sealed class DialogEvent() : BillingCallback {
    data class OnDismissDialogInfo(
        val isPalmReport: Boolean
    ) : DialogEvent()
}
