/*
 * Turns a pattern intent into a result state: bindData sends the pattern to fetchResult, which
 * asks the session store for matching content in the background and publishes it on
 * resultLiveData, the only source the base class gets.
 */
package pl.seltatix.ui.screens.dream_book.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import horoscope.garrodex.result.GarroDexResultIntent
import horoscope.garrodex.result.GarroDexResultState
import pl.seltatix.common.BaseViewModel

class GarroDexResultViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<ViewState>()
    private var liveDataSources: List<LiveData<ViewState>> = listOf(resultLiveData)

    override fun getLiveDataList(): List<LiveData<ViewState>> = liveDataSources

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is GarroDexResultIntent.GarroDexResultPatternIntent -> fetchResult(appIntent.pattern)
        }
    }

    fun fetchResult(pattern: String) {
        safeLaunch(
            { sessionStore.getGarrodex(pattern) },
            {
                // A null response or null content leaves resultLiveData unchanged; otherwise the
                // state pairs the searched pattern with its content.
                it?.content?.let { result ->
                    resultLiveData.value =
                        GarroDexResultState.GarroDexResultServers(result = pattern, content = result)
                }
            },
            { }
        )
    }
}
