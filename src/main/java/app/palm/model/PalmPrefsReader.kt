/*
 * Exposes onboarding values as properties that read or write AppPreferences on every access, with
 * no copy kept here, so each read reflects the latest stored value.
 */
package app.palm.model

import app.prefs.AppPreferences

class PalmPrefsReader(private val prefs: AppPreferences) {

    var birthday: String
        get() = prefs.getBirthday()
        set(value) { prefs.setBirthday(value) }

    /**
     * Each read builds a new GenderData from both stored ids. For example, a container id of 5
     * with a name id of 0 gives a gender that isComplete rejects.
     */
    var gender: GenderData
        get() = GenderData(prefs.getContainerId(), prefs.getNameId())
        set(value) {
            // Setting gender makes two separate writes, container id first and then name id.
            prefs.setContainerId(value.contenerId)
            prefs.setNameId(value.nameId)
        }

    var name: String
        get() = prefs.getName()
        set(value) { prefs.setName(value) }

    var paywallShown: Boolean
        get() = prefs.getSubscription()
        set(value) { prefs.setSubscription(value) }

    /**
     * True only with both strings non-empty, nameId not 0, and the paywall after the onboarding shown.
     */
    fun isComplete() = name.isNotEmpty() && birthday.isNotEmpty() && gender.nameId != 0 && paywallShown
}
