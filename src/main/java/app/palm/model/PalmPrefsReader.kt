package app.palm.model

import app.prefs.AppPreferences

class PalmPrefsReader(private val prefs: AppPreferences) {

    /**
     * name is stored under the birthday preference and savedValue under name. Keep these pairings.
     */
    var name: String
        get() = prefs.getBirthday()
        set(value) { prefs.setBirthday(value) }

    var containerInfo: GenderData
        get() = GenderData(prefs.getContainerId(), prefs.getNameId())
        set(value) {
            prefs.setContainerId(value.contenerId)
            prefs.setNameId(value.nameId)
        }

    var savedValue: String
        get() = prefs.getName()
        set(value) { prefs.setName(value) }

    var isEnabled: Boolean
        get() = prefs.getSubscription()
        set(value) { prefs.setSubscription(value) }

    /**
     * True only with both strings non-empty, nameId not 0, and subscription enabled.
     */
    fun isComplete() = savedValue.isNotEmpty() && name.isNotEmpty() && containerInfo.nameId != 0 && isEnabled
}
