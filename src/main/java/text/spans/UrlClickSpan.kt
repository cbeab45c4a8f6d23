/*
 * Makes a text range clickable: a tap hands its url to the listener, or opens a web dialog when no
 * listener is set.
 */
package text.spans

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import client.boonbon.boonbonsdk.dialog.DialogWebView

class UrlClickSpan(private var url: String, private var listener: ((url: String) -> Unit)?) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        if (listener == null) {
            // The cast requires the view's context to be a FragmentActivity.
            DialogWebView.launcher.show(
                widget.context as FragmentActivity,
                url
            ) {}
        } else {
            listener!!(url)
        }
    }
}
