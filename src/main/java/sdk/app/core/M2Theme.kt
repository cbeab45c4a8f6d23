/*
 * Twelve accent themes as compile-time constants, so each can go where Kotlin needs a constant,
 * such as a when branch.
 */
package sdk.app.core

import pl.seltatix.R

/**
 * Dialog themes, one per accent colour, that SdkBaseDialog picks from the accent passed to it.
 */
object M2Theme {
    /**
     * Each name needs a matching M2Theme_Accent_ style resource, or R.style has no such field and
     * this fails to compile.
     */
    object Accent {
        const val DEFAULT = R.style.M2Theme_Accent_DEFAULT
        const val TEAL = R.style.M2Theme_Accent_TEAL
        const val CYAN = R.style.M2Theme_Accent_CYAN
        const val GREEN = R.style.M2Theme_Accent_GREEN
        const val LIGHT_GREEN = R.style.M2Theme_Accent_LIGHT_GREEN
        const val PURPLE = R.style.M2Theme_Accent_PURPLE
        const val PINK = R.style.M2Theme_Accent_PINK
        const val RED = R.style.M2Theme_Accent_RED
        const val ORANGE = R.style.M2Theme_Accent_ORANGE
        const val BLUE = R.style.M2Theme_Accent_BLUE
        const val INDIGO = R.style.M2Theme_Accent_INDIGO
        const val BROWN = R.style.M2Theme_Accent_BROWN
    }
}
