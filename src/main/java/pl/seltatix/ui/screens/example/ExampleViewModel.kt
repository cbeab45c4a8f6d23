/*
 * Exposes one LiveData to the base class and answers every intent, whatever its type, by setting
 * it to the empty GarroDex state, so each bind resets the screen.
 */
package pl.seltatix.ui.screens.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import horoscope.garrodex.state.GarroDexState
import pl.seltatix.common.BaseViewModel

class ExampleViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<ViewState>()
    private var liveDataSources: List<LiveData<ViewState>> = listOf(resultLiveData)

    override fun getLiveDataList(): List<LiveData<ViewState>> = liveDataSources

    override fun bindData(appIntent: ViewIntent) {
        resultLiveData.value = GarroDexState.EmptyState
    }
}
