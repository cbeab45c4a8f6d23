package lib.sdk.core

import app.prefs.ResourceStrings

/**
 * Codes passed to the error actions of the SDK start. Each is the id of the message string shown
 * to the user.
 */
object ErrorCodes {
    val REGISTRATION_FAILED: Int get() = ResourceStrings.errorRegistration
    val PRODUCT_FETCH_FAILED: Int get() = ResourceStrings.errorProductFetch
}
