// Stand-in for the Cicerone-style navigation library (not served): a screen is what the router opens;
// it makes the fragment that the navigator puts into the container.
package p.a.a.h.a

import androidx.fragment.app.Fragment

open class SupportAppScreen {
    open fun getFragment(): Fragment? = null
}
