/*
 * Stand-alone extension helpers for the SDK's UI: they convert dp to pixels, read colours and the
 * status bar height, inflate data-binding layouts, style part of a text, tint images and show
 * centred toasts. None of them holds state. tintImage calls tintDrawable on older platform
 * versions.
 */
package client.boonbon.boonbonsdk.utilities.ext

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.Keep

import app.prefs.FontResources
import app.prefs.ResourceStrings
import text.spans.TypefaceSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
/**
 * applyDimension returns a float and toInt truncates it, so at density 2.75, 3 dp gives 8.25 and
 * then 8.
 */
fun Context.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
}
/**
 * Same conversion as Context.dpToPx, for callers that hold only Resources.
 */
fun Resources.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
}
/**
 * attachToRoot is false, so parent only supplies layout params, and the caller must add the root
 * view itself.
 */
fun <T : ViewDataBinding> Context.inflate(layoutRes: Int, parent: ViewGroup? = null): T {
    return DataBindingUtil.inflate(LayoutInflater.from(this), layoutRes, parent, false)
}
fun Context.highlightText(fullText: String, pattern: String, withFont: Boolean, color: Int?): SpannableString {
    val spannable = SpannableString(fullText)
    // An empty pattern, or one the text does not hold, returns the text unstyled. Otherwise only the
    // first occurrence is styled.
    if (pattern.isNotEmpty() && fullText.contains(pattern)) {
        // With "Save 50% now" and pattern "50%", start is 5 and end is 8, so the span covers
        // exactly those three characters.
        val startIndex = fullText.indexOf(pattern)
        val endIndex = startIndex + pattern.length
        if (withFont) {
            // The !! turns a null font into a NullPointerException.
            val customFont = ResourcesCompat.getFont(this, FontResources.highlightFont)!! // Get the custom font
            val typefaceSpan: TypefaceSpan = TypefaceSpan(customFont)
            // EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted later at either
            // edge of the match.
            spannable.setSpan(typefaceSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        color?.let {
            spannable.setSpan(ForegroundColorSpan(it), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannable
}
fun tintDrawable(icon: Drawable, colorStateList: ColorStateList): Drawable =
    DrawableCompat.wrap(icon).mutate().also {
        DrawableCompat.setTintList(it, colorStateList)
        DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_IN)
    }

@Keep
fun Context.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when no resource matches these names, and the check below then
    // leaves the result at 0.
    val resourceId: Int = resources.getIdentifier(
        getString(ResourceStrings.statusBarResName),
        getString(ResourceStrings.statusBarResType),
        getString(ResourceStrings.statusBarResPackage)
    )
    var result = 0
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}
fun ImageView.tintImage(tint: Int) {
    val tintList = ColorStateList.valueOf(tint)
    // ImageView has no imageTintList before Lollipop, so there the current drawable is wrapped and
    // tinted instead. It must be non-null in that case.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        setImageDrawable(tintDrawable(drawable, tintList))
    } else {
        imageTintList = tintList
    }
}
fun Context.showToast(messageId: Int) {
    val toast = Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT)
    // Centred on both axes, with zero offsets.
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun Context.showToastText(textFromRes: String) {
    val toast = Toast.makeText(this, textFromRes, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}
