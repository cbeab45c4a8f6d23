package sdk.inapp.core

import pl.seltatix.R

/**
 * Colour resource of the highlighted "write to us" part of the rate dialog.
 */
object ResourceColors {
    const val highlightColor = R.color.highlightColor
}
