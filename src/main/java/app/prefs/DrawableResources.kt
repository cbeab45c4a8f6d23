package app.prefs

import pl.seltatix.R

/**
 * Backgrounds of a selected and an unselected pay wall trial card.
 */
object DrawableResources {
    const val pay_wall_selected_background = R.drawable.pay_wall_selected_background
    const val pay_wall_unselected_background = R.drawable.pay_wall_unselected_background
}
