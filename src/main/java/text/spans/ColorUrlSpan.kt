package text.spans

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.ColorInt

/**
 * Draws a link in the given colour, underlined. It takes no clicks; UrlClickSpan on the same
 * range does.
 */
class ColorUrlSpan(val url: String, @ColorInt private val color: Int) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = color
        tp.isUnderlineText = true
    }
}
