/*
 * Builds a TextView's text from a string resource formatted with a name, then highlights that name
 * in white; Java sees the function under TextViewUtils.
 */
@file:JvmName("TextViewUtils")

package app.horoscope.ui

import android.widget.TextView
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import text.util.highlightText
import pl.seltatix.R

fun setNamedText(textView: TextView, name: String, nameResId: Int) {
    val title = textView.context.getString(nameResId, name)
    textView.highlightText(name, title, textView.context.getColorCompat( R.color.white))
}
