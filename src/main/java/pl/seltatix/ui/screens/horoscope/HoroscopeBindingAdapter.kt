/*
 * Binding helpers set a TextView from a Boolean flag: one picks a string resource, and the other
 * either picks an accuracy label or, for views tagged "button", changes visibility instead.
 */
package pl.seltatix.ui.screens.horoscope

import android.widget.TextView
import androidx.annotation.Keep
import com.google.android.gms.common.annotation.KeepName
import pl.seltatix.R
import text.util.setVisibleOrInvisible

fun bindEnabledText(textView: TextView, isEnabled: Boolean) {
    textView.text = textView.context.getString(if (isEnabled) R.string.disabled else R.string.enabled)
}

@Keep
@KeepName
fun accuracyLevelPremiumBindingAdapter(textView: TextView, isEnabled: Boolean) {
    if (textView.tag != "button") {
        textView.text = textView.context.getString(
            if (isEnabled) R.string.accuracy_level_premium else R.string.accuracy_level_default
        )
    } else {
        // Views tagged "button" keep their text and get only the negated flag for visibility.
        textView.setVisibleOrInvisible(!isEnabled)
    }
}
