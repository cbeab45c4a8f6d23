/*
 * Validates a birthday typed during onboarding and shows the matching zodiac icon as the text
 * changes. On continue it reports an age bracket, saves the date to the session settings and moves
 * to the profile screen. birthdayText starts from the stored birthday, so continuing without edits
 * validates the saved value.
 */
package pl.seltatix.ui.screens.auth_birthday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.NavProfile
import app.palm.model.ZodiacDates
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import text.util.parseStrictDate
import text.util.yearsSince
import pl.seltatix.R
import pl.seltatix.common.BaseViewModel

class AuthBirthdayViewModel : BaseViewModel() {

    private var sources: List<LiveData<ViewState>> = emptyList()

    private val zodiacIcon = MutableLiveData<Int>()

    private val zodiacIconState: LiveData<Int> = zodiacIcon

    private val profileName = sessionStore.settingsState.name

    private var birthdayText = sessionStore.settingsState.birthday

    fun isValidBirthday(text: String) : Boolean {
        val date = text.parseStrictDate()
        val age = date?.yearsSince()
        // Both ends are inclusive: an age of 0 or 100 passes, while 101 or text that does not
        // parse fails.
        return age != null && (age in 0..100)
    }

    override fun bindData(appIntent: ViewIntent) {}

    fun getBirthdayText() = birthdayText

    fun getZodiacIconState() = zodiacIconState

    fun getProfileName() = profileName

    fun onContinue() {
        if (!isValidBirthday(birthdayText)) {
            errorCodeEvent.value = R.string.error_profile_birthday
        } else {
            val date = birthdayText.parseStrictDate()
            if (date != null) {
                val age = date.yearsSince()

                // The brackets are inclusive: age 18 sends "0-18", 19 sends "19-24", 50 sends
                // "35-50", and 51 up to 100 send "50+".
                inAppLab.updateProfileField(
                    1L,
                    when (age) {
                        in 0..18 -> {
                            "0-18"
                        }
                        in 19..24 -> {
                            "19-24"
                        }
                        in 25..34 -> {
                            "25-34"
                        }
                        in 35..50 -> {
                            "35-50"
                        }
                        else -> {
                            "50+"
                        }
                    }
                )
            }
            sessionStore.settingsState.birthday = birthdayText
            router.navigateTo(NavProfile())
        }
    }

    fun onBack() {
        router.exit()
    }

    fun onBirthdayChanged(text: String) {
        birthdayText = text
        // The icon is refreshed on every change, and the second argument is true whenever the text
        // fails isValidBirthday.
        val zodiacSign = ZodiacDates.findSignByDate(text, !isValidBirthday(text))
        zodiacIcon.value = zodiacSign.iconId
    }

    override fun getLiveDataList(): List<LiveData<ViewState>> = sources

}
