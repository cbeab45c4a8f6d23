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

    fun clearCache() = counter.incrementCounter()

    fun clearHistory() = counter.reset()

    fun getReminderSettings() = PalmPrefsReader(prefs)

    fun isNotificationEnabled(): Boolean = prefs.isAccuracyLevelPremium()

    /**
     * True once the profile is complete, so the tabs open instead of the onboarding.
     */
    fun isReminderSet(): Boolean = getReminderSettings().isComplete()

    fun setNotificationEnabled(enabled: Boolean) = prefs.setAccuracyLevelPremium(enabled)
}
