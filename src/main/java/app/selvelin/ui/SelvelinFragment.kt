package app.selvelin.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.model.AnalyticsCallback
import app.databinding.PalmitryBinding
import app.horoscope.ui.BaseSlidingFragment
import app.horoscope.ui.menu.MenuState
import androidx.core.content.ContextCompat.getColor
import kotlinx.android.synthetic.main.fragment_palmitry.*
import pl.seltatix.R
import pl.seltatix.ui.dialog.DialogPalm
import pl.seltatix.ui.screens.palmitry.PalmitryViewModel
import text.util.setHiddenKeepSpace

/**
 * Screen where a gender option and a palm option are picked; colors and visible sections are
 * redrawn from viewModel.firstValue and secondValue.
 */
class SelvelinFragment : BaseSlidingFragment<PalmitryViewModel, PalmitryBinding>() {

    private var layoutId = R.layout.fragment_palmitry

    companion object {
        fun create() = SelvelinFragment()
    }

    override fun createInitialViewModel(): PalmitryViewModel {
        return createViewModel(PalmitryViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        inAppLab.logEvent("palm_main")

        // Draws the current view model state before any click, so a recreated view matches the
        // stored selection.
        updateSelectionViews()

        continueButton.setOnClickListener(::onContinueClick)
        genderFirstTextView.setOnClickListener(::onGenderFirstClick)
        genderSecondTextView.setOnClickListener(::onGenderSecondClick)
        palmFirstTextView.setOnClickListener(::onPalmFirstClick)
        palmSecondTextView.setOnClickListener(::onPalmSecondClick)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every effect source exposed by the view model is observed with the view's lifecycle
        viewModel.dispatchSources { sources ->
            for (source in sources) {
                // Tying observers to viewLifecycleOwner stops effects reaching the synthetic views
                // after the view is destroyed; null effects are skipped.
                source.observe(viewLifecycleOwner) { effect ->
                    effect?.let(::dispatchEffect)
                }
            }
        }
    }

    private fun onContinueClick(view: View) {
        sendEvent(SelvelinEvent.Continue)
    }

    private fun onGenderFirstClick(view: View) {
        viewModel.setSecondValue(0)
    }

    private fun onGenderSecondClick(view: View) {
        viewModel.setSecondValue(1)
    }

    /**
     * Picking a palm always resets the gender choice to the first option.
     */
    private fun onPalmFirstClick(view: View) {
        viewModel.setSecondValue(0)
        viewModel.setFirstValue(1)
    }

    private fun onPalmSecondClick(view: View) {
        viewModel.setSecondValue(0)
        viewModel.setFirstValue(2)
    }

    private fun dispatchEffect(effect: SelvelinEffect) {
        when (effect) {
            is SelvelinEffect.ShowDialog -> showPalmDialog()
            is SelvelinEffect.Refresh -> updateSelectionViews()
        }
    }

    private fun showPalmDialog() {
        DialogPalm.show(requireActivity())
    }

    private fun updateSelectionViews() {
        // Any value other than 0 highlights the second gender option.
        when (viewModel.getSecondValue()) {
            0 -> {
                genderFirstTextView.setTextColor(getColor(requireContext(), R.color.black))
                genderFirstTextView.setBackgroundResource(R.drawable.bg_gender_item_checked)
                genderSecondTextView.setTextColor(getColor(requireContext(), R.color.white))
                genderSecondTextView.setBackgroundResource(R.drawable.bg_gender_item_normal)
            }
            else -> {
                genderFirstTextView.setTextColor(getColor(requireContext(), R.color.white))
                genderFirstTextView.setBackgroundResource(R.drawable.bg_gender_item_normal)
                genderSecondTextView.setTextColor(getColor(requireContext(), R.color.black))
                genderSecondTextView.setBackgroundResource(R.drawable.bg_gender_item_checked)
            }
        }

        // Which section is shown depends on both the palm choice and the gender choice
        when (viewModel.getFirstValue()) {
            1 -> {
                when (viewModel.getSecondValue()) {
                    0 -> showBornSection()
                    else -> showPalmSection()
                }
                palmFirstTextView.setTextColor(getColor(requireContext(), R.color.black))
                palmFirstTextView.setBackgroundResource(R.drawable.bg_gender_item_checked)
                palmSecondTextView.setTextColor(getColor(requireContext(), R.color.white))
                palmSecondTextView.setBackgroundResource(R.drawable.bg_gender_item_normal)
            }
            2 -> {
                when (viewModel.getSecondValue()) {
                    0 -> showPalmSection()
                    else -> showBornSection()
                }
                palmSecondTextView.setTextColor(getColor(requireContext(), R.color.black))
                palmSecondTextView.setBackgroundResource(R.drawable.bg_gender_item_checked)
                palmFirstTextView.setTextColor(getColor(requireContext(), R.color.white))
                palmFirstTextView.setBackgroundResource(R.drawable.bg_gender_item_normal)
            }
            else -> Unit
        }
    }

    private fun sendEvent(event: SelvelinEvent) {
        viewModel.onIntent(event)
    }

    /**
     * Hides the born views and shows the right-palm and future views; showPalmSection does the
     * reverse.
     */
    private fun showBornSection() {
        bornTextView.setHiddenKeepSpace(true)
        bornImageView.setHiddenKeepSpace(true)
        rightPalmTextView.setHiddenKeepSpace(false)
        futureImageView.setHiddenKeepSpace(false)
    }

    private fun showPalmSection() {
        bornTextView.setHiddenKeepSpace(false)
        bornImageView.setHiddenKeepSpace(false)
        rightPalmTextView.setHiddenKeepSpace(true)
        futureImageView.setHiddenKeepSpace(true)
    }

    override fun getSlidableView(): ConstraintLayout {
        return vdb.palmitryConstraintLayout
    }

    override fun handleEvent(state: AnalyticsCallback) {
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen re-selects its menu item.
        sharedViewModel.menuState.value = MenuState.SelectItemMenuState(R.id.navigation_palmitry)
    }
}
