package app.widget.settings

/** One paywall component: the card layout id (1 plan, 2 period, 4 trial) and its style. */
data class PayWallComponent(val id: Int = 1, val style: PayWallStyle? = null)
