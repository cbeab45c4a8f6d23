package app.widget.settings

/** Result of verifying a purchase: the premium status and when it expires (epoch ms). */
data class TransactionResult(val status: String? = null, val expiration: Long = 0L)
