/*
 * Menu view states: whether the menu is shown, and which item is selected.
 */
package app.horoscope.ui.menu

import app.billing.model.ViewState

sealed class MenuState : ViewState {
    data class ShowMenuState(val isShow: Boolean) : MenuState()
    data class SelectItemMenuState(val item: Int) : MenuState()
}
