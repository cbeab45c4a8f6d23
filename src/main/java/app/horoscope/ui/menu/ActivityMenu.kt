package app.horoscope.ui.menu

import androidx.fragment.app.FragmentActivity
import p.a.a.h.a.b_2

/**
 * Passes the activity and menu id to the base class unchanged.
 */
class ActivityMenu(
        activity: FragmentActivity,
        menuId: Int
) : b_2(activity, menuId)
