package pl.seltatix.ui.screens.palmitry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.horoscope.ShowResult
import app.selvelin.ui.SelvelinEffect
import app.selvelin.ui.SelvelinEvent
import app.billing.model.AnalyticsCallback
import app.billing.model.BillingCallback
import app.ui.base.LiveEvent
import pl.seltatix.common.BaseViewModel

class PalmitryViewModel : BaseViewModel() {
    private val stateData = MutableLiveData<SelvelinEffect>()
    private val events = LiveEvent<SelvelinEffect>()
    private val name = sessionStore.settingsState.name
    private var firstValue = sessionStore.settingsState.gender.nameId
    private var secondValue = 0

    init {
        events.value = SelvelinEffect.ShowDialog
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

    fun dispatchSources(parameterizedAction: (List<MutableLiveData<SelvelinEffect>>) -> Unit) {
        parameterizedAction(
            listOf(
                stateData,
                events,
            ),
        )
    }

    fun setFirstValue(value: Int) {
        firstValue = value
        stateData.value = SelvelinEffect.Refresh
    }

    fun setSecondValue(value: Int) {
        secondValue = value
        stateData.value = SelvelinEffect.Refresh
    }

    fun requestResult() {
        router.navigateTo(ShowResult(firstValue, secondValue, 1))
    }

    override fun bindData(appIntent: BillingCallback) {}
}
