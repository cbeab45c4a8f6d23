/*
 * Records app launch statistics in preferences: the first launch time, set once, and a running
 * launch count. It also writes two boolean preference flags.
 */
package app.billing.model

import app.prefs.AppPreferences

class UsageDayTracker(private val prefs: AppPreferences) {

    private val dayMSec: Int = 86400000 // 1 day

    fun getFirstLaunchTime(): Long {
        return prefs.firstTimeStartApp
    }

    fun recordLaunch() {
        // A stored 0 means no time is recorded yet, so only the first recordLaunch stamps the
        // clock.
        if (getFirstLaunchTime() == 0L) setFirstLaunchTime(System.currentTimeMillis())
        incrementCounter(1)
    }

    fun incrementCounter(num: Int) {
        prefs.countStartApp += num
    }


    fun setFirstLaunchTime(time: Long) {
        prefs.firstTimeStartApp = time
    }

    fun setEnabledFlag(enabled: Boolean) {
        prefs.loveMatch = enabled
    }

    fun setActiveFlag(active: Boolean) {
        prefs.photoPalm = active
    }


}
