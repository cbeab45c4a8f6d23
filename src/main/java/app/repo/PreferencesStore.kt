package app.repo

import app.palm.model.PalmCounterUpdater
import app.palm.model.PalmPrefsReader
import app.prefs.AppPreferences

/**
 * The repository's view of the stored settings: the horoscope page counter, the profile and the
 * raised accuracy level.
 */
class PreferencesStore(private val prefs: AppPreferences) {
    private val counter = PalmCounterUpdater(prefs)

    fun incrementHoroscopePageCounter() = counter.incrementCounter()

    fun resetHoroscopePageCounter() = counter.reset()

    fun getProfile() = PalmPrefsReader(prefs)

    fun isNotificationEnabled(): Boolean = prefs.isAccuracyLevelPremium()

    /**
     * True once the profile is complete, so the tabs open instead of the onboarding.
     */
    fun isProfileComplete(): Boolean = getProfile().isComplete()

    fun setNotificationEnabled(enabled: Boolean) = prefs.setAccuracyLevelPremium(enabled)
}
