package app.api.request

/** The contact form: name, e-mail and message. */
data class ContactRequest(val name: String, val email: String, val message: String)
