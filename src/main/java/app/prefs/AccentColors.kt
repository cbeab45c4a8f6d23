package app.prefs

import pl.seltatix.R

/**
 * Theme of the rate-app bottom sheet.
 */
object AccentColors {
    const val evaluationDialogStyle = R.style.evaluationDialogStyle
}
