/*
 * Keeps the selected gender pair in LiveData, seeded from the session settings. On continue it
 * reports the choice, stores it back to the settings and moves on. Selection changes only update
 * genderState, and nothing is saved until onContinue succeeds.
 */
package pl.seltatix.ui.screens.auth_gender

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.NavGenderDone
import onboarding.gender.GenderAction
import onboarding.gender.GenderState
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import pl.seltatix.R
import pl.seltatix.common.BaseViewModel
import pl.seltatix.data.models.Const

class AuthGenderViewModel : BaseViewModel() {

    private lateinit var sources: List<LiveData<ViewState>>

    private val genderState = MutableLiveData<ViewState>()

    private val profileName = sessionStore.settingsState.name

    init {
        val pair = sessionStore.settingsState.gender
        genderState.value = GenderState.AuthGenderPairState(pair)

        sources = listOf(genderState)
    }

    override fun getLiveDataList(): List<LiveData<ViewState>> = sources

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is GenderAction.OnGender -> {
                onGenderChanged(appIntent)
            }
        }
    }

    fun getProfileName() = profileName

    fun onContinue() {
        val pair = (genderState.value as GenderState.AuthGenderPairState).pair
        // A nameId of 0 counts as no selection and shows the gender error instead of continuing.
        if (genderState.value == null || pair.nameId == 0) {
            errorCodeEvent.value = R.string.error_gender
        } else {
            // The three gender codes map to the reported labels. Any other id is sent as "error".
            inAppLab.updateProfileField(
                2L,
                when (pair.nameId) {
                    Const.GENDER_MALE -> "male"
                    Const.GENDER_FEMALE -> "female"
                    Const.GENDER_OTHER -> "other"
                    else -> "error"
                }
            )
            // The pair is stored after the report call and only on this path, so backing out keeps
            // the previously saved gender.
            sessionStore.settingsState.gender = pair
            router.navigateTo(NavGenderDone())
        }
    }

    fun onBack() {
        router.exit()
    }

    fun onGenderChanged(action: GenderAction.OnGender) {
        // Each selection replaces the state with a new pair state, which the view observes through
        // getLiveDataList.
        genderState.value = GenderState.AuthGenderPairState(action.genderData)
    }

}
