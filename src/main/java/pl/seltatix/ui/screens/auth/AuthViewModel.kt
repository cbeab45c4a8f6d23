/*
 * Holds no state and handles no intents; its only action pushes the next sign-in step, and it
 * exposes an empty LiveData list.
 */
package pl.seltatix.ui.screens.auth

import androidx.lifecycle.LiveData
import app.main.NavAuthNext
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import pl.seltatix.common.BaseViewModel

class AuthViewModel : BaseViewModel() {

    private var sources: List<LiveData<ViewState>> = emptyList()

    fun openNextStep() {
        router.navigateTo(NavAuthNext())
    }

    override fun bindData(appIntent: ViewIntent) {

    }

    override fun getLiveDataList(): List<LiveData<ViewState>> = sources

}
