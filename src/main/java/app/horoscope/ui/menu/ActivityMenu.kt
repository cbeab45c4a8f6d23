package app.horoscope.ui.menu

import c.o.d.e_2
import p.a.a.h.a.b_2

/**
 * Passes the activity and menu id to the base class unchanged.
 */
class ActivityMenu(
        activity: e_2,
        menuId: Int
) : b_2(activity, menuId)
