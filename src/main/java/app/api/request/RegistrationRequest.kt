package app.api.request

/**
 * First-run registration: the app id, the device language and the deferred app-link parameters
 * (each null when the install came without a link).
 */
data class RegistrationRequest(
    val appId: String,
    val queryParameterId: String?,
    val language: String,
    val adId: String?,
    val accId: Int?,
    val queryParameterS1: String?,
    val queryParameterS2: String?,
    val queryParameterS3: String?,
    val queryParameterS4: String?
)
