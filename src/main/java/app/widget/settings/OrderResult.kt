package app.widget.settings

/** Answer to a profile field update; it carries nothing the app reads. */
class OrderResult
