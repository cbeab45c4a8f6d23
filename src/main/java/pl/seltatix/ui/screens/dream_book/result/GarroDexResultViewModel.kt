package pl.seltatix.ui.screens.dream_book.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.model.AnalyticsCallback
import app.billing.model.BillingCallback
import horoscope.garrodex.result.GarroDexResultIntent
import horoscope.garrodex.result.GarroDexResultState
import pl.seltatix.common.BaseViewModel

class GarroDexResultViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<AnalyticsCallback>()
    private var liveDataSources: List<LiveData<AnalyticsCallback>> = listOf(resultLiveData)

    override fun getLiveDataList(): List<LiveData<AnalyticsCallback>> = liveDataSources

    override fun bindData(appIntent: BillingCallback) {
        when (appIntent) {
            is GarroDexResultIntent.GarroDexResultPatternIntent -> fetchResult(appIntent.pattern)
        }
    }

    fun fetchResult(pattern: String) {
        safeLaunch(
            { sessionStore.getGarrodex(pattern) },
            {
                it?.content?.let { result ->
                    resultLiveData.value =
                        GarroDexResultState.GarroDexResultServers(result = pattern, content = result)
                }
            },
            { }
        )
    }
}
