package app.api.request

/** The advertising id of the device. */
data class DeleteRequest(val advertisingId: String)
