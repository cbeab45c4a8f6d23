package pl.seltatix.ui.screens.palmitry

import androidx.lifecycle.LiveData
import app.horoscope.ShowResult
import app.selvelin.ui.SelvelinEffect
import app.selvelin.ui.SelvelinEvent
import app.billing.model.AnalyticsCallback
import app.billing.model.BillingCallback
import app.ui.base.LiveEvent
import c.r.u
import pl.seltatix.common.BaseViewModel

internal class PalmitryViewModel : BaseViewModel() {
    private val stateData = u<SelvelinEffect>()
    private val events = LiveEvent<SelvelinEffect>()
    private val name = sessionStore.settingsState.name
    private var firstValue = sessionStore.settingsState.gender.nameId
    private var secondValue = 0

    init {
        events.n(SelvelinEffect.ShowDialog)
    }

    override fun getLiveDataList(): List<LiveData<AnalyticsCallback>> = listOf()

    fun getFirstValue(): Int = firstValue

    fun getSecondValue(): Int = secondValue

    fun onIntent(intent: SelvelinEvent) {
        when (intent) {
            is SelvelinEvent.Continue -> {
                requestResult()
            }
        }
    }

    fun dispatchSources(parameterizedAction: (List<u<SelvelinEffect>>) -> Unit) {
        parameterizedAction(
            listOf(
                stateData,
                events,
            ),
        )
    }

    fun setFirstValue(value: Int) {
        firstValue = value
        stateData.n(SelvelinEffect.Refresh)
    }

    fun setSecondValue(value: Int) {
        secondValue = value
        stateData.n(SelvelinEffect.Refresh)
    }

    fun requestResult() {
        navigator.d(ShowResult(firstValue, secondValue, 1))
    }

    override fun bindData(appIntent: BillingCallback) {}
}
