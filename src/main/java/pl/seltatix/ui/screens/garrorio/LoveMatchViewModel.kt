/*
 * Runs a zodiac love-compatibility screen. selectSign stores the partner sign. startMatch then
 * fetches compatibility for the birthday-derived sign and that partner sign, while a counter
 * animates from 0 to 101 in 100 ms steps. When the counter finishes, the stored response is split
 * into one overview entry and the remaining type/content pairs. The pairs are published along with
 * an entitlement flag, which is also kept so onDestroyed can push it into shared premium state.
 * The view receives all four LiveData sources through dispatchSources.
 */
package pl.seltatix.ui.screens.garrorio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.horoscope.Navigate
import app.horoscope.repo.response.CompatibilityResponse
import app.palm.model.ProgressSearchResult
import app.palm.model.ZodiacData
import app.palm.model.ZodiacDates
import garrorio.ui.LoveMatchIntent
import garrorio.ui.LoveMatchState
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import app.ui.base.LiveEvent
import pl.seltatix.R
import pl.seltatix.common.BaseViewModel
import pl.seltatix.data.models.Const

class LoveMatchViewModel : BaseViewModel() {
    private val statusEvents = LiveEvent<LoveMatchState>()
    private val resultsData = MutableLiveData<LoveMatchState>()
    private val selectionData = MutableLiveData<LoveMatchState>()
    private val overviewData = MutableLiveData<LoveMatchState>()
    /**
     * Worked out once at construction from the stored birthday, so a later change to that setting
     * does not reach this instance.
     */
    val initialSign = ZodiacDates.findSignByDate(sessionStore.settingsState.birthday, false)
    /**
     * Holds the first zodiacDates entry until selectSign replaces it.
     */
    var selectedSign = ZodiacDates.zodiacDates[0]
        private set
    private var percent = 0
    /**
     * Cleared on every startMatch, so an earlier run's response is never shown for a new match.
     */
    private var matchResult: CompatibilityResponse? = null
    /**
     * Last entitlement result from animateProgress, read only by onDestroyed.
     */
    private var enabled = false
    override fun getLiveDataList(): List<LiveData<ViewState>> = listOf()

    fun onIntent(loveMatchIntent: LoveMatchIntent) {
        when (loveMatchIntent) {
            is LoveMatchIntent.SubscriptionRequired -> {
                sessionStore.prefs.placement = 1
                router.navigateTo(Navigate())
            }
            is LoveMatchIntent.OnItemClick -> {
                selectSign(loveMatchIntent.zodiacData)
            }
            is LoveMatchIntent.LoveResultClick -> {
                startMatch()
            }
        }
    }

    fun startMatch() {
        percent = 0
        // A sign carrying the help icon is rejected with an error before any progress or request
        // starts.
        if (selectedSign.iconId == R.drawable.ic_help_icon_zodiac) {
            errorCodeEvent.value = R.string.error_love_matn
            return
        }
        statusEvents.value = LoveMatchState.ShowProgress
        sharedViewModel.loveProgressState.value = LoveMatchState.ShowProgressSearchCounter(percent)
        matchResult = null
        // The request runs alongside the animation, and its result is only read once the counter
        // ends; the request's error callback just returns the message.
        safeLaunch(
            { sessionStore.getCompatibility(initialSign.sign + 1, selectedSign.sign + 1) },
            { matchResult = it },
            { it?.message },
        )
        animateProgress()
    }

    fun selectSign(zodiacData: ZodiacData) {
        selectedSign = zodiacData
        selectionData.value = LoveMatchState.ShowProgressSearch(zodiacData)
    }

    // Advances the counter every 100 ms; once it passes 100 the loaded result is shown.
    private fun animateProgress() {
        sdkDelay(100) {
            percent++
            sharedViewModel.loveProgressState.value = LoveMatchState.ShowProgressSearchCounter(percent)
            // Counting starts at 0 and is incremented before this check, so the 101st tick (about
            // 10.1 s) is the first to skip rescheduling.
            if (percent < 101) {
                animateProgress()
            } else {
                matchResult?.let {
                    val items = it.response
                    // The response must contain an entry of TYPE_OVERVIEW, because first throws if
                    // none matches.
                    val match = items.first { result -> result.type == Const.TYPE_OVERVIEW }
                    overviewData.value = LoveMatchState.ShowProgressSearchResult(ProgressSearchResult(match.value, match.type, match.content))
                    inAppLab.checkEntitlements(listOf("")) { isActive ->
                        resultsData.setValue(
                            LoveMatchState.ShowLoveContProListLinearLayout(
                                items.filterNot { result -> result.type == Const.TYPE_OVERVIEW }.map { item -> Pair(item.type, item.content) },
                                isActive,
                            ),
                        )
                        // Stored so onDestroyed can publish the latest entitlement.
                        setEnabled(isActive)
                    }
                }
                // A null result here means the request failed or had not finished within the
                // animation, and both cases show the same network error.
                if (matchResult == null) {
                    errorCodeEvent.value = R.string.error_network_unavailable
                }
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        this@LoveMatchViewModel.enabled = enabled
    }

    override fun onDestroyed() {
        super.onDestroyed()
        // Publishes the last known entitlement to the shared state when this screen is torn down,
        // or false if no check completed.
        sharedViewModel.premiumState.value = enabled
    }

    override fun bindData(appIntent: ViewIntent) {}

    /**
     * Sources are always handed over in this fixed order: selection, overview, status events,
     * results.
     */
    fun dispatchSources(parameterizedAction: (List<MutableLiveData<LoveMatchState>>) -> Unit) {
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
