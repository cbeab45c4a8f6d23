package app.widget.settings

/**
 * A purchase as sent for verification (its JSON goes into CreditsRequest.purchase), and the
 * backend's answer about the user's purchases, whose entitlements are the granted ones.
 */
data class PurchaseInfo(
    val orderId: String? = null,
    val packageName: String? = null,
    val productId: String? = null,
    val purchaseTime: Long? = null,
    val purchaseType: Int? = null,
    val developerPayload: String? = null,
    val purchaseToken: String? = null,
    val entitlements: List<String>? = null
)
