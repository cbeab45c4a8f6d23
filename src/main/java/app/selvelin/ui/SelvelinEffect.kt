/*
 * Effects that SelvelinFragment maps either to opening the palm dialog or to redrawing its
 * selection views.
 */
package app.selvelin.ui

sealed class SelvelinEffect {
    object ShowDialog : SelvelinEffect()
    object Refresh : SelvelinEffect()
}
