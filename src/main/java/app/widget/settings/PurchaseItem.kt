package app.widget.settings

/** One ad unit: its type ("INTER", "REWARDED", "NATIVE", "BANNER"), the placements it serves and its id. */
data class PurchaseItem(
    val type: String = "",
    val placements: List<Int> = emptyList(),
    val adUnitId: String = ""
)
