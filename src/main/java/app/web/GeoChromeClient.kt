package app.web

import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient

/**
 * Chrome client that answers a page's geolocation prompt: allowed for this load, not retained.
 */
class GeoChromeClient : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        callback?.invoke(origin, true, false)
    }
}
