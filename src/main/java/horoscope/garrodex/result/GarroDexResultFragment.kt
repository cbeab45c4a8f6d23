/*
 * Shows a result screen for a pattern string. newInstance stores the pattern in the fragment
 * arguments, and initViews reads it back and sends it to the view model as an intent. A
 * GarroDexResultServers state then fills the title and body text. After that, an ad unit lookup
 * may append a native ad below the result. On start the dream book menu item is marked selected,
 * and on resume the host's bottom menu is shown.
 */
package horoscope.garrodex.result

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import ads.ui.NativeAdContainer
import app.billing.model.ViewState
import app.databinding.GarroDexResultBinding
import app.horoscope.ui.BaseSlidingFragment
import app.resources2.ViewIds
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import app.horoscope.ui.menu.MenuState
import pl.seltatix.R
import pl.seltatix.ui.root.RootActivity
import pl.seltatix.ui.screens.dream_book.result.GarroDexResultViewModel
import text.util.setVisibleOrInvisible

internal class GarroDexResultFragment :
    BaseSlidingFragment<GarroDexResultViewModel, GarroDexResultBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_result_dream_book

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // If there are no arguments or no "pattern" key, no intent is dispatched and the screen
        // never receives a result.
        arguments?.getString("pattern", null)?.let { pattern ->
            dispatchIntent(GarroDexResultIntent.GarroDexResultPatternIntent(pattern))
        }
    }

    override fun getSlidableView(): ConstraintLayout {
        return vdb.garroDexResultConstraintLayout
    }

    /**
     * Only GarroDexResultServers is handled; any other state passed here is ignored.
     */
    override fun handleEvent(state: ViewState) {
        when (state) {
            is GarroDexResultState.GarroDexResultServers -> handleResult(state)
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as RootActivity).setBottomMenuVisible(true)
    }

    override fun onStart() {
        super.onStart()
        sharedViewModel.menuState.value = MenuState.SelectItemMenuState(
            R.id.navigation_dream_book
        )
    }

    override fun createInitialViewModel(): GarroDexResultViewModel {
        return createViewModel(GarroDexResultViewModel::class.java)
    }

    private fun handleResult(state: GarroDexResultState.GarroDexResultServers) {
        showResult(state)
    }

    private fun showResult(state: GarroDexResultState.GarroDexResultServers) {
        // A result has arrived, so the garroDexResultAvi view is hidden before the title and
        // content are filled in.
        requireView().findViewById<View>(ViewIds.garroDexResultAvi)
            .setVisibleOrInvisible(false)
        requireView().findViewById<AppCompatTextView>(ViewIds.garroDexResultTitle).text =
            state.result
        requireView().findViewById<AppCompatTextView>(ViewIds.garroDexResultContent).text =
            state.content

        // The callback gets null when no ad unit is found, and then nothing is added to the
        // layout.
        inAppLab.findAdUnitId("NATIVE", 4) {
            if (it != null) {
                val mNativeAdContainer = NativeAdContainer(requireContext()).apply {
                    // The margins are 16dp on the sides and top and 0 at the bottom, so the ad
                    // sits below the preceding content with a gap.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also { lp ->
                        lp.setMargins(
                            context.dpToPx(16),
                            context.dpToPx(16),
                            context.dpToPx(16),
                            context.dpToPx(0)
                        )
                    }
                }
                mNativeAdContainer.loadAd(4)
                // Each state delivered here adds another ad container, because earlier ones are
                // never removed.
                requireView().findViewById<LinearLayout>(ViewIds.garroDexResultContainer)
                    .addView(mNativeAdContainer)
            }
        }
    }

    companion object {
        /**
         * The pattern is stored under the same "pattern" key that initViews reads.
         */
        fun newInstance(pattern: String): GarroDexResultFragment {
            val fragment = GarroDexResultFragment()
            fragment.arguments =
                bundleOf("pattern" to pattern)
            return fragment
        }
    }
}
