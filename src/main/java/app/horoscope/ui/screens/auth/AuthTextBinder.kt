/*
 * Builds the auth footer from a string resource formatted with the privacy policy and EULA links,
 * parses it as legacy-mode HTML, and hands the spannable to setLinkText with -1.
 */
package app.horoscope.ui.screens.auth

import android.text.Spannable
import android.widget.TextView
import androidx.core.text.HtmlCompat
import text.util.setLinkText
import pl.seltatix.R

object AuthTextBinder {
    @JvmStatic
    fun setBottomText(textView: TextView, privacyPolicyLink: String, eulaLink: String) {
        textView.setLinkText(
                HtmlCompat.fromHtml(
                        textView.context.getString(R.string.auth_bottom_text, privacyPolicyLink, eulaLink),
                        HtmlCompat.FROM_HTML_MODE_LEGACY) as Spannable,
                -1
        )
    }
}
