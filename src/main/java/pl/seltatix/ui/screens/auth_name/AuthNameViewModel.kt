/*
 * Tracks the typed name and, on continue or skip, saves a non-empty name to the session settings
 * and navigates on. Typed text only updates userName; nameState is pushed at creation and after a
 * successful continue.
 */
package pl.seltatix.ui.screens.auth_name

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.NavNameDone
import onboarding.name.NameAction
import onboarding.name.NameViewState
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import pl.seltatix.R
import pl.seltatix.common.BaseViewModel

class AuthNameViewModel : BaseViewModel() {

    private lateinit var sources: List<LiveData<ViewState>>

    private var userName = ""

    private val nameState = MutableLiveData<ViewState>()

    init {
        userName = sessionStore.settingsState.name
        nameState.value = NameViewState.NameTextState(sessionStore.settingsState.name)

        sources = listOf(nameState)
    }

    override fun getLiveDataList(): List<LiveData<ViewState>> = sources

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is NameAction.OnAfterTextChanged -> {
                userName = appIntent.text
            }
            is NameAction.BackClick -> {
                router.exit()
            }
            is NameAction.SkipClick -> {
                // Skip runs the same check as continue, so skipping with an empty name still shows
                // the name error.
                onContinue()
            }
        }
    }

    fun onContinue() {
        // Only the empty string is rejected; a name made of spaces passes.
        if (userName.isEmpty()) {
            errorCodeEvent.value = R.string.error_profile_name
        } else {
            nameState.value = NameViewState.NameTextState(userName)
            sessionStore.settingsState.name = userName
            router.navigateTo(NavNameDone())
        }
    }
}
