/*
 * Cicerone navigator for the given activity, placing fragments into the container whose id is
 * menuId.
 */
package app.horoscope.ui.menu

import androidx.fragment.app.FragmentActivity
import ru.terrakok.cicerone.android.support.SupportAppNavigator

class ActivityMenu(
        activity: FragmentActivity,
        menuId: Int
) : SupportAppNavigator(activity, menuId)
