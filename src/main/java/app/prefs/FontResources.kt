package app.prefs

import pl.seltatix.R

/**
 * Font of the highlighted part of a text (Context.highlightText).
 */
object FontResources {
    const val highlightFont = R.font.highlight_font
}
