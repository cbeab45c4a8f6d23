// Stand-in for the Kotlin Android Extensions' synthetic views (kotlin-android-extensions, not
// available here) of layout activity_root: each view is looked up by its id on access.
package kotlinx.android.synthetic.main.activity_root

import android.app.Activity
import client.boonbon.boonbonsdk.widgets.BottomMenuWidget
import pl.seltatix.R

val Activity.navigationBottomNavigationView: BottomMenuWidget
    get() = findViewById(R.id.navigationBottomNavigationView)!!
