/*
 * States the view model emits for LoveMatchFragment.handleState, which has no branch for
 * ShowProgressSearchCounter.
 */
package garrorio.ui

import app.palm.model.ProgressSearchResult
import app.palm.model.ZodiacData

sealed class LoveMatchState {
    data class ShowProgressSearchCounter(val counter: Int): LoveMatchState()
    data class ShowProgressSearch(val zodiacData: ZodiacData): LoveMatchState()
    object ShowProgress : LoveMatchState()
    data class ShowProgressSearchResult(val result: ProgressSearchResult): LoveMatchState()
    data class ShowLoveContProListLinearLayout(
        val pair: List<Pair<String, String>>,
        var isPro: Boolean,
    ): LoveMatchState()
}
