package app.widget.settings

/**
 * Monetization config: its type ("SUBSCRIPTION", "REWARDED", "NONE", ...) and the ad placements.
 * The default, used until the backend answers, has no type and no placements.
 */
data class PurchaseConfig(
    val type: String = "",
    val purchases: List<PurchaseItem> = emptyList()
)
