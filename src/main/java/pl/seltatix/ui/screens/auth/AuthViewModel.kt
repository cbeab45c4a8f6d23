package pl.seltatix.ui.screens.auth

import androidx.lifecycle.LiveData
import app.main.NavAuthNext
import app.billing.model.AnalyticsCallback
import app.billing.model.BillingCallback
import pl.seltatix.common.BaseViewModel

/**
 * Exposes no LiveData and ignores every intent; it can only move on to the next step.
 */
class AuthViewModel : BaseViewModel() {

    private var sources: List<LiveData<AnalyticsCallback>> = emptyList()

    fun openNextStep() {
        router.navigateTo(NavAuthNext())
    }

    override fun bindData(appIntent: BillingCallback) {

    }

    override fun getLiveDataList(): List<LiveData<AnalyticsCallback>> = sources

}
