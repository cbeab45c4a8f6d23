/*
 * Changes the page counter in AppPreferences: incrementCounter reads the stored value and writes
 * it plus one, and reset also sets the first-show flag.
 */
package app.palm.model

import app.prefs.AppPreferences

class PalmCounterUpdater(private val prefs: AppPreferences) {

    fun incrementCounter() {
        prefs.setCounterHoroscopePages(prefs.getCounterHoroscopePages() + 1)
    }

    fun reset() {
        prefs.setFirstShowHoroscope(true)
        prefs.setCounterHoroscopePages(0)
    }

}
