/*
 * Gathers small helpers for views, text, keyboard, colour, dates and JSON through Gson. A few of
 * them chain. yearsSince calls yearsBetween, which uses toCalendar. setLinkText runs
 * replaceUrlSpans, which swaps each URLSpan for a UrlClickSpan plus a ColorUrlSpan. Several
 * helpers register listeners, and the layout ones remove themselves after their first callback.
 */
package text.util

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ResourceIds
import client.boonbon.boonbonsdk.utilities.ext.highlightText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import text.spans.ColorUrlSpan
import text.spans.UrlClickSpan
import java.io.UnsupportedEncodingException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

fun parseList(value: String): List<String> {
    // The anonymous TypeToken subclass keeps the full List<String> type at runtime, which Gson
    // needs to build a typed list despite erasure.
    val listType = object : TypeToken<List<String>>() {}.type
    return Gson().fromJson(value, listType)
}

fun Any.toJson():String{
    return Gson().toJson(this)
}

fun View.setVisibleOrInvisible(visible:Boolean, useInvisible:Boolean = false){
    // true gives VISIBLE. false gives GONE, or INVISIBLE (which keeps the space) when useInvisible
    // is true.
    visibility = if (visible) View.VISIBLE else if (!useInvisible) View.GONE else View.INVISIBLE
}

fun logDebug(text:String){
    Log.d("TAG_APP_SDK", text)
}

fun String.isValidEmail(): Boolean {
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun now():Date{
    return Calendar.getInstance().time
}

fun Date.toCalendar():Calendar{
    val c = Calendar.getInstance()
    c.time = this
    return c
}

fun Date.yearsSince():Int{
    return yearsBetween(now())
}

/**
 * Takes the year difference, less one when date has not yet reached this date's month and day. For
 * example, the 20th of a month to the 19th of the same month 24 years later gives 24 - 1 = 23.
 */
fun Date.yearsBetween(date:Date):Int{
    val c1 = this.toCalendar()
    val c2 = date.toCalendar()
    var toret =(c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR))
    if (c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH) || (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(Calendar.DAY_OF_MONTH) > c2.get(Calendar.DAY_OF_MONTH))){
        toret--
    }
    return toret
}

fun EditText.addTextWatcher(parameterizedAction: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        // Only this callback forwards text, after each edit is applied. A null Editable would
        // arrive as the string "null".
        override fun afterTextChanged(s: Editable?) {
            parameterizedAction(s.toString())
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    })
}

fun String.decodeBase64(): String? {
    try {
        val data = Base64.decode(this, Base64.NO_WRAP)
        // The decoded bytes are read as UTF-8. Sequences that are not valid UTF-8 become
        // replacement characters rather than failing.
        return String(data, Charsets.UTF_8)
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }

    return null
}



// RecyclerView extension for detecting touch events
fun RecyclerView.setTouchCallbacks(actionDown: () -> Unit, actionUp: () -> Unit) {
    val touchListener = object : RecyclerView.OnItemTouchListener {
        // Returning false never claims the gesture, so item clicks and scrolling still run. The
        // callbacks only observe ACTION_DOWN and ACTION_UP as they pass.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Handle touch down event
                    actionDown()
                }
                MotionEvent.ACTION_UP -> {
                    // Handle touch up event
                    actionUp()
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // Not used
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // Not used
        }
    }

    addOnItemTouchListener(touchListener)
}


@ColorInt
fun alphaColor(alpha: Float, baseColorString: String): Int {
    // alpha is expected in 0..1. For example, 0.5 × 255 = 127.5 rounds to 128, hex "80". 0.02
    // gives 5, which is padded to "05", so the alpha keeps two hex digits.
    val alphaFixed = (alpha * 255).roundToInt()
    var alphaHex = Integer.toHexString(alphaFixed).uppercase(Locale.ENGLISH)
    if (alphaHex.length == 1) {
        alphaHex = "0$alphaHex"
    }
    // The base must be "#RRGGBB". Every "#" gets the alpha after it, giving the #AARRGGBB form
    // that Color.parseColor reads.
    val colorString = baseColorString.replace("#", "#$alphaHex")
    return Color.parseColor(colorString)
}

fun View.hideKeyboard() {
    // The view's window token selects which window's keyboard is hidden.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.toggleKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Toggles the input method as a whole; the view only supplies the context.
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}

fun View.setHiddenKeepSpace(hide: Boolean) {
    visibility = if (hide) View.INVISIBLE else View.VISIBLE
}

fun View.onLayoutReady(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            action()
            // Removing itself right after the first callback makes this one-shot, so action runs
            // once, after the next layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

fun Drawable.tint(color: Int) {
    // BlendModeColorFilter needs API 29 (Q); older versions use the PorterDuff overload. SRC_ATOP
    // keeps the drawable's shape.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}


fun BottomSheetDialog.stabilityHeight() {
    // The lookup runs when the dialog is shown. If no view has ResourceIds.bottomSheetContainer,
    // nothing changes.
    setOnShowListener {
        val bottomSheet =
            findViewById<FrameLayout>(ResourceIds.bottomSheetContainer)
                ?: return@setOnShowListener

        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Wait for layout
        bottomSheet.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Setting peekHeight to the measured height makes the collapsed state show the whole
            // sheet.
            override fun onGlobalLayout() {
                // Remove listener immediately (one-shot)
                bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Lock height dynamically after measurement
                behavior.peekHeight = bottomSheet.height
            }
        })
    }
}


fun replaceUrlSpans(
    spannableText: Spannable,
    @ColorInt color: Int,
    listener: ((url: String) -> Unit)?
): Spannable {
    // Spans are collected before the loop, so the new ones are not revisited. The Spannable is
    // edited in place and the same object is returned.
    val spans = spannableText.getSpans(0, spannableText.length, URLSpan::class.java)
    for (span in spans) {
        val start = spannableText.getSpanStart(span)
        val end = spannableText.getSpanEnd(span)

        spannableText.removeSpan(span)

        // Both new spans take the old span's url and its exact start and end. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the clickable range.
        spannableText.setSpan(UrlClickSpan(span.url, listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(ColorUrlSpan(span.url, color), start, end, 0)
    }
    return spannableText
}
/**
 * Convenient extension function to set link text with an optional listener
 */
fun TextView.setLinkText(
    textLinks: Spannable,
    @ColorInt color: Int,
    listener: ((link: String) -> Unit)? = null
) {
    // LinkMovementMethod routes taps to ClickableSpans such as UrlClickSpan; without it, onClick
    // is never called.
    movementMethod = LinkMovementMethod.getInstance()
    text = replaceUrlSpans(textLinks, color, listener)
}



fun TextView.highlightText(pattern: String, fullText: String, color: Int?, ignoreCase: Boolean = true) {
    // fullText goes before pattern in this call. SPANNABLE keeps the result stored as a Spannable.
    setText(
        SpannableStringBuilder().append(
            this.context.highlightText(
                fullText,
                pattern,
                ignoreCase,
                color
            )
        ),
        TextView.BufferType.SPANNABLE
    )
}
