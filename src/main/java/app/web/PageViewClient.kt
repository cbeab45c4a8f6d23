package app.web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.prefs.ResourceIds

/**
 * Keeps navigation inside the WebView and shows the progress bar of the given dialog view while a
 * page loads.
 */
class PageViewClient(private val view: View) : WebViewClient() {

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        view.findViewById<ProgressBar>(ResourceIds.progressBar)?.visibility = View.VISIBLE
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        view.findViewById<ProgressBar>(ResourceIds.progressBar)?.visibility = View.INVISIBLE
    }
}
