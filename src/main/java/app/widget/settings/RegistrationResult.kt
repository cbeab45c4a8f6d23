package app.widget.settings

/** Answer to registration: the auth token (a JWT) and the product ids of the app. */
data class RegistrationResult(val token: String? = null, val skuList: List<String>? = null)
