/*
 * Holds the palm-reading choices, with gender seeded from stored settings and born-or-future
 * starting at Const.BORN. A ShowDialog event is emitted on creation, and each setter emits
 * Refresh. On Continue, the screen navigates to the result screen with the current choices.
 */
package pl.seltatix.ui.screens.palmitry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.horoscope.ShowResult
import app.selvelin.ui.SelvelinEffect
import app.selvelin.ui.SelvelinEvent
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import app.ui.base.LiveEvent
import pl.seltatix.common.BaseViewModel
import pl.seltatix.data.models.Const

class PalmitryViewModel : BaseViewModel() {
    private val stateData = MutableLiveData<SelvelinEffect>()
    private val events = LiveEvent<SelvelinEffect>()
    private val name = sessionStore.settingsState.name
    private var gender = sessionStore.settingsState.gender.nameId
    private var bornOrFuture = Const.BORN

    init {
        // Set during construction, before the view can subscribe through dispatchSources.
        events.value = SelvelinEffect.ShowDialog
    }

    override fun getLiveDataList(): List<LiveData<ViewState>> = listOf()

    fun getGender(): Int = gender

    fun getBornOrFuture(): Int = bornOrFuture

    fun onIntent(intent: SelvelinEvent) {
        when (intent) {
            is SelvelinEvent.Continue -> {
                requestResult()
            }
        }
    }

    fun dispatchSources(parameterizedAction: (List<MutableLiveData<SelvelinEffect>>) -> Unit) {
        parameterizedAction(
            listOf(
                stateData,
                events,
            ),
        )
    }

    /**
     * Refresh carries no value, and the new choice is exposed through getGender.
     */
    fun setGender(value: Int) {
        gender = value
        stateData.value = SelvelinEffect.Refresh
    }

    /**
     * Emits the same Refresh as setGender, and the new value is read back through getBornOrFuture.
     */
    fun setBornOrFuture(value: Int) {
        bornOrFuture = value
        stateData.value = SelvelinEffect.Refresh
    }

    fun requestResult() {
        // Passes the current gender and born-or-future choice, plus a fixed 1.
        router.navigateTo(ShowResult(gender, bornOrFuture, 1))
    }

    override fun bindData(appIntent: ViewIntent) {}
}
