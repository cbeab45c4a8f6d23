// Stand-in for the Cicerone navigation library (not served): a screen is what the router opens;
// it makes the fragment that the navigator puts into the container.
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.Fragment

open class SupportAppScreen {
    open fun getFragment(): Fragment? = null
}
