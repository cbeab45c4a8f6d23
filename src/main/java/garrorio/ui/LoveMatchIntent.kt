/*
 * Actions the fragment sends to LoveMatchViewModel.onIntent through its dispatch method.
 */
package garrorio.ui

import app.palm.model.ZodiacData

sealed class LoveMatchIntent {
    object SubscriptionRequired: LoveMatchIntent()
    object LoveResultClick: LoveMatchIntent()
    data class OnItemClick(val zodiacData: ZodiacData): LoveMatchIntent()
}
