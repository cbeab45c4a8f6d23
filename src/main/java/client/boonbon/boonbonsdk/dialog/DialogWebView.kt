/*
 * Shows a full-screen dialog that loads a given URL in a WebView and runs a caller callback when
 * it closes. show passes the URL through the arguments bundle and keeps the callback in a field.
 * bindView stretches the WebView to the display size and, only when a URL is present, calls
 * setupWebView. That method sets up JavaScript, zoom, caching and the page clients before loading.
 * onDismiss then invokes the callback.
 */
package client.boonbon.boonbonsdk.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.prefs.LayoutIds
import app.prefs.ResourceIds
import app.web.GeoChromeClient
import app.web.PageViewClient
import app.web.WebDefaults
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import text.util.setHiddenKeepSpace

class DialogWebView : SdkBaseDialog() {

    // region | Initializing

    private var dismissCallback: (() -> Unit)? = null

    // endregion

    // region | Overrides

    override val gravity = Gravity.TOP

    override val layoutId = LayoutIds.dialog_web_view

    override fun bindView(view: View) {

        view.findViewById<WebView>(ResourceIds.webView).apply {
            // The cast requires the WebView's parent to be a FrameLayout. Width and height become
            // the raw display size in pixels, so the view fills the screen whatever the layout
            // file says.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = view.resources.displayMetrics.widthPixels
                height = view.resources.displayMetrics.heightPixels
            }
        }

        // Without a "url" argument setupWebView is skipped and no page is loaded.
        arguments?.getString("url")?.let {
            setupWebView(view, it)
        }
        isCancelable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    // endregion

    // region | Methods

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled", "JavascriptInterface")
    fun setupWebView(view: View, url: String) {

        view.findViewById<ImageView>(ResourceIds.dialogWebViewClose).setOnClickListener {
            dismiss()
        }

        val progressBar = view.findViewById<ProgressBar>(ResourceIds.progressBar)

        // Hidden at the start, before loading begins.
        progressBar.setHiddenKeepSpace(true)

        view.findViewById<WebView>(ResourceIds.webView).apply{

            settings.apply {

                javaScriptEnabled = true
                useWideViewPort = true
                defaultTextEncodingName = "utf-8"
                builtInZoomControls = true
                userAgentString = "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:28.0) Gecko/20100101 Firefox/28.0"
                // Together with the app cache being off and clearCache(true) below, this makes
                // each load fetch from the network rather than from stored copies; true also
                // removes cached files on disk.
                cacheMode = WebSettings.LOAD_NO_CACHE
                defaultZoom = WebSettings.ZoomDensity.FAR
            }

            settings.setAppCacheEnabled(false)
            webViewClient = PageViewClient(view)
            webChromeClient = GeoChromeClient()
            // Exposes a WebDefaults instance to page scripts as the global object WebInjector.
            addJavascriptInterface(WebDefaults(), "WebInjector")
            // A scale of 1 percent is below any usable zoom, so with the wide viewport the page
            // opens zoomed out as far as the WebView allows.
            setInitialScale(1)
            clearCache(true)

            loadUrl(url)
        }
    }

    // endregion

    // region | Launcher

    companion object launcher {

        /**
         * Unlike DialogMessage, a callback is required here; a null activity or fragment manager
         * shows nothing.
         */
        fun show(activity: FragmentActivity?, url: String, onDismiss: () -> Unit) {
            activity?.supportFragmentManager?.let {
                DialogWebView().apply {
                    dismissCallback = onDismiss
                    arguments = bundleOf(
                        "url" to url
                    )
                }.show(
                    it,
                    DialogWebView::class.java.name
                )
            }
        }
    }

    // endregion
}
