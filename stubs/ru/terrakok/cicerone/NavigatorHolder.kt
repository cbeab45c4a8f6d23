// Stand-in for the Cicerone navigation library (not served): the navigator holder. The activity
// sets its navigator while resumed and removes it when paused.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.android.support.SupportAppNavigator

class NavigatorHolder(private val router: Router) {
    fun setNavigator(navigator: SupportAppNavigator) = router.attachNavigator(navigator)

    fun removeNavigator() = router.attachNavigator(null)
}
