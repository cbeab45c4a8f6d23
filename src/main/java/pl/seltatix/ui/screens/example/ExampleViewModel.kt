package pl.seltatix.ui.screens.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.model.AnalyticsCallback
import app.billing.model.BillingCallback
import horoscope.garrodex.state.GarroDexState
import pl.seltatix.common.BaseViewModel

class ExampleViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<AnalyticsCallback>()
    private var liveDataSources: List<LiveData<AnalyticsCallback>> = listOf(resultLiveData)

    override fun getLiveDataList(): List<LiveData<AnalyticsCallback>> = liveDataSources

    override fun bindData(appIntent: BillingCallback) {
        resultLiveData.value = GarroDexState.EmptyState
    }
}
