package app.widget.settings

/** Answer carrying the ad and monetization config. */
data class PurchaseHistory(val config: PurchaseConfig = PurchaseConfig())
