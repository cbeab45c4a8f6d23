// Stand-in for the Cicerone-style navigation library (not served): the navigator holder. The
// activity sets its navigator while resumed (b) and removes it when paused (a).
package p.a.a

import p.a.a.h.a.b_2

class e_2(private val router: f_2) {
    fun b(navigator: b_2) = router.setNavigator(navigator)

    fun a() = router.setNavigator(null)
}
