package app.sdk.core

import pl.seltatix.R

/**
 * Colours of an unselected pay wall plan card.
 */
object ColorResources {
    const val pay_wall_card_background = R.color.pay_wall_card_background
    const val pay_wall_text = R.color.pay_wall_text
}
