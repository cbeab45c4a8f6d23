/*
 * User events the fragment hands to the view model's onIntent; Continue is the only one.
 */
package app.selvelin.ui

sealed class SelvelinEvent {
    object Continue : SelvelinEvent()
}
