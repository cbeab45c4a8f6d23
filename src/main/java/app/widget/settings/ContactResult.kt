package app.widget.settings

/** Answer to the contact form. */
data class ContactResult(val isSuccess: Boolean = false)
