package app.api.request

/** The push token of this install. */
data class AppDataRequest(val pushToken: String)
