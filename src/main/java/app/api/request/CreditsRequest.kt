package app.api.request

/**
 * A purchase to verify: the placement it was made from (null when none is stored), the purchase
 * as JSON and its product id.
 */
data class CreditsRequest(val placement: Int?, val purchase: String, val productId: String)
