package app.web

/**
 * Object added to the document WebView as the "WebInjector" JavaScript interface; it exposes no
 * methods to the page.
 */
class WebDefaults
