/*
 * Drives a palm selection screen: clicks on four option views write either a gender or a
 * born-or-future value into PalmitryViewModel, and updateSelectionViews reads both back to color
 * the options and to switch between two sets of hint views. Views are redrawn once in initViews
 * and again whenever the view model emits a Refresh effect, while a ShowDialog effect opens
 * DialogPalm. The Continue button forwards SelvelinEvent.Continue to onIntent, and onStart marks
 * the palmitry item as selected in the shared menu state.
 */
package app.selvelin.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.model.ViewState
import app.databinding.PalmitryBinding
import app.horoscope.ui.BaseSlidingFragment
import app.horoscope.ui.menu.MenuState
import androidx.core.content.ContextCompat.getColor
import kotlinx.android.synthetic.main.fragment_palmitry.*
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.dialog.DialogPalm
import pl.seltatix.ui.screens.palmitry.PalmitryViewModel
import text.util.setHiddenKeepSpace

/**
 * Screen where a gender option and a palm option are picked; colors and visible sections are
 * redrawn from viewModel's gender and born-or-future choice.
 */
class SelvelinFragment : BaseSlidingFragment<PalmitryViewModel, PalmitryBinding>() {

    /**
     * Returned by getLayoutId; nothing in this class reassigns it.
     */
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
        // Logged on every initViews call, so the event fires again each time the view is
        // recreated.
        inAppLab.logEvent(Const.EVENT_PALM_MAIN)

        // Draws whatever selection the view model already holds before any click, so a recreated
        // view matches its saved choices.
        updateSelectionViews()

        // These function references fit OnClickListener because each handler takes a single View.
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
                // Tying observation to viewLifecycleOwner stops effects from reaching views after
                // the view is destroyed; null effects are skipped.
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
        // Only the born-or-future value changes; nothing is redrawn here, since the views update
        // only when updateSelectionViews runs, for example on a Refresh effect.
        viewModel.setBornOrFuture(Const.BORN)
    }

    private fun onGenderSecondClick(view: View) {
        viewModel.setBornOrFuture(Const.FUTURE)
    }

    /**
     * Picking a gender always resets the born-or-future choice to born.
     */
    private fun onPalmFirstClick(view: View) {
        viewModel.setBornOrFuture(Const.BORN)
        // With BORN and GENDER_MALE set, the next redraw checks both first options and shows the
        // left hand hint.
        viewModel.setGender(Const.GENDER_MALE)
    }

    private fun onPalmSecondClick(view: View) {
        viewModel.setBornOrFuture(Const.BORN)
        viewModel.setGender(Const.GENDER_FEMALE)
    }

    private fun dispatchEffect(effect: SelvelinEffect) {
        // Each effect maps to exactly one UI action.
        when (effect) {
            is SelvelinEffect.ShowDialog -> showPalmDialog()
            is SelvelinEffect.Refresh -> updateSelectionViews()
        }
    }

    private fun showPalmDialog() {
        // requireActivity throws if the fragment is no longer attached when the effect arrives.
        DialogPalm.show(requireActivity())
    }

    private fun updateSelectionViews() {
        // Any value other than BORN highlights the second option.
        when (viewModel.getBornOrFuture()) {
            Const.BORN -> {
                // A checked option gets black text on the checked background; the other gets white
                // text on the normal one.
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

        // Which section is shown depends on both the gender and the born-or-future choice
        when (viewModel.getGender()) {
            Const.GENDER_MALE -> {
                // Male with BORN shows the left hint, while male with any other value shows the
                // right one; female reverses this, so female with BORN shows the right hint.
                when (viewModel.getBornOrFuture()) {
                    Const.BORN -> showLeftHandHint()
                    else -> showRightHandHint()
                }
                palmFirstTextView.setTextColor(getColor(requireContext(), R.color.black))
                palmFirstTextView.setBackgroundResource(R.drawable.bg_gender_item_checked)
                palmSecondTextView.setTextColor(getColor(requireContext(), R.color.white))
                palmSecondTextView.setBackgroundResource(R.drawable.bg_gender_item_normal)
            }
            Const.GENDER_FEMALE -> {
                when (viewModel.getBornOrFuture()) {
                    Const.BORN -> showRightHandHint()
                    else -> showLeftHandHint()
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
        // Events are not handled in the fragment; the view model decides what Continue does.
        viewModel.onIntent(event)
    }

    /**
     * Shows the left hand's hint (rightPalmTextView) and the future image, and hides the born
     * views; showRightHandHint does the reverse.
     */
    private fun showLeftHandHint() {
        bornTextView.setHiddenKeepSpace(true)
        bornImageView.setHiddenKeepSpace(true)
        rightPalmTextView.setHiddenKeepSpace(false)
        futureImageView.setHiddenKeepSpace(false)
    }

    private fun showRightHandHint() {
        bornTextView.setHiddenKeepSpace(false)
        bornImageView.setHiddenKeepSpace(false)
        rightPalmTextView.setHiddenKeepSpace(true)
        futureImageView.setHiddenKeepSpace(true)
    }

    override fun getSlidableView(): ConstraintLayout {
        return vdb.palmitryConstraintLayout
    }

    /**
     * Every ViewState is ignored here; this screen reacts only through the effect sources.
     */
    override fun handleEvent(state: ViewState) {
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so returning to this screen highlights navigation_palmitry again in
        // the shared menu.
        sharedViewModel.menuState.value = MenuState.SelectItemMenuState(R.id.navigation_palmitry)
    }
}
