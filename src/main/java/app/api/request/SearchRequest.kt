package app.api.request

/** UTM parameters of the install link. */
data class SearchRequest(
    val utmSource: String?,
    val utmMedium: String?,
    val utmCampaign: String?,
    val utmTerm: String?,
    val utmContent: String?
)
