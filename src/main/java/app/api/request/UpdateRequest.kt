package app.api.request

/** New value of one profile field (the field is named by the call's path). */
data class UpdateRequest(val value: String)
