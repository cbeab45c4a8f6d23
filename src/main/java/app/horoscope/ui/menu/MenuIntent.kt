/*
 * User intents for the menu: going back, closing it, or selecting an item by position.
 */
package app.horoscope.ui.menu

import app.billing.model.ViewIntent

sealed class MenuIntent : ViewIntent {
    object BackMenuIntent : MenuIntent()
    object CloseMenuIntent : MenuIntent()
    data class SelectItemMenuIntent(val position: Int) : MenuIntent()
}
