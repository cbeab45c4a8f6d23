package pl.seltatix.ui.screens.garrorio

import androidx.lifecycle.LiveData
import app.horoscope.Navigate
import app.horoscope.repo.response.CompatibilityResponse
import app.palm.model.ProgressSearchResult
import app.palm.model.ZodiacData
import app.palm.model.ZodiacDates
import garrorio.ui.LoveMatchIntent
import garrorio.ui.LoveMatchState
import app.billing.model.AnalyticsCallback
import app.billing.model.BillingCallback
import app.ui.base.LiveEvent
import c.r.u
import pl.seltatix.R
import pl.seltatix.common.BaseViewModel

internal class LoveMatchViewModel : BaseViewModel() {
    private val statusEvents = LiveEvent<LoveMatchState>()
    private val resultsData = u<LoveMatchState>()
    private val selectionData = u<LoveMatchState>()
    private val overviewData = u<LoveMatchState>()
    val initialSign = ZodiacDates.findSignByDate(sessionStore.settingsState.birthday, false)
    var selectedSign = ZodiacDates.zodiacDates[0]
        private set
    private var percent = 0
    private var matchResult: CompatibilityResponse? = null
    private var enabled = false
    override fun getLiveDataList(): List<LiveData<AnalyticsCallback>> = listOf()

    fun onIntent(loveMatchIntent: LoveMatchIntent) {
        when (loveMatchIntent) {
            is LoveMatchIntent.SubscriptionRequired -> {
                sessionStore.prefs.placement = 1
                navigator.d(Navigate())
            }
            is LoveMatchIntent.ItemClick -> {
                selectSign(loveMatchIntent.zodiacData)
            }
            is LoveMatchIntent.LoveResultClick -> {
                startMatch()
            }
        }
    }

    fun startMatch() {
        percent = 0
        if (selectedSign.iconId == R.drawable.ic_help_icon_zodiac) {
            errorCodeEvent.n(R.string.error_love_matn)
            return
        }
        statusEvents.n(LoveMatchState.ShowProgress)
        sharedViewModel.paywallData.n(LoveMatchState.ShowProgressSearchCounter(percent))
        matchResult = null
        safeLaunch(
            { sessionStore.getCompatibility(initialSign.sign + 1, selectedSign.sign + 1) },
            { matchResult = it },
            { it?.message },
        )
        animateProgress()
    }

    fun selectSign(zodiacData: ZodiacData) {
        selectedSign = zodiacData
        selectionData.n(LoveMatchState.ShowProgressSearch(zodiacData))
    }

    // Advances the counter every 100 ms; once it passes 100 the loaded result is shown.
    private fun animateProgress() {
        sdkDelay(100) {
            percent++
            sharedViewModel.paywallData.n(LoveMatchState.ShowProgressSearchCounter(percent))
            if (percent < 101) {
                animateProgress()
            } else {
                matchResult?.let {
                    val items = it.response
                    val match = items.first { result -> result.type == "Overview" }
                    overviewData.n(LoveMatchState.ShowProgressSearchResult(ProgressSearchResult(match.value, match.type, match.content)))
                    inAppLab.checkEntitlements(listOf("")) { isActive ->
                        resultsData.n(
                            LoveMatchState.ShowLoveContProListLinearLayout(
                                items.filterNot { result -> result.type == "Overview" }.map { item -> Pair(item.type, item.content) },
                                isActive,
                            ),
                        )
                        setEnabled(isActive)
                    }
                }
                if (matchResult == null) {
                    errorCodeEvent.n(R.string.error_network_unavailable)
                }
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        this@LoveMatchViewModel.enabled = enabled
    }

    override fun destroySomething() {
        super.destroySomething()
        sharedViewModel.horoscopeState.n(enabled)
    }

    override fun bindData(appIntent: BillingCallback) {}

    fun dispatchSources(parameterizedAction: (List<u<LoveMatchState>>) -> Unit) {
        parameterizedAction(
            listOf(
                selectionData,
                overviewData,
                statusEvents,
                resultsData,
            ),
        )
    }
}
