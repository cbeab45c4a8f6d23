/*
 * Drives a zodiac matching screen with a horizontal sign picker, the initial and selected signs,
 * and a result area that replaces the start area once a result arrives. User actions become
 * LoveMatchIntent values sent to the view model. The view model's LiveData sources deliver
 * LoveMatchState values, and handleState routes each one to a binding helper. Ads control parts of
 * the flow: an interstitial can run before the result is shown, and a rewarded ad or a
 * subscription check stands before the detailed content.
 */
package garrorio.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.model.ViewState
import app.billing.model.UsageDayTracker
import app.databinding.LoveMatchBinding
import app.horoscope.ui.BaseSlidingFragment
import app.horoscope.ui.menu.MenuState
import app.palm.model.ZodiacDates
import app.resources2.ViewIds
import app.ui.base.ItemAdapter
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.dialog.DialogLoveProgress
import pl.seltatix.ui.screens.garrorio.LoveMatchViewModel
import pl.seltatix.widgets.ListingWidget
import text.util.setHiddenKeepSpace
import text.util.setTouchCallbacks

class LoveMatchFragment : BaseSlidingFragment<LoveMatchViewModel, LoveMatchBinding>() {

    companion object Factory {
        fun create() = LoveMatchFragment()
    }

    /**
     * Views shown before a result; listEndView holds the views shown with a result. showResult and
     * the back button switch between the two groups in opposite directions.
     */
    private lateinit var listStartView: List<View>
    private lateinit var listEndView: List<View>

    override fun getLayoutId() = R.layout.fragment_love_math
    override fun getSlidableView(): ConstraintLayout = vdb.loveMatchConstraintLayout

    override fun createInitialViewModel(): LoveMatchViewModel = createViewModel(LoveMatchViewModel::class.java)

    /**
     * Left empty because states arrive through observeViewModel and handleState instead.
     */
    override fun handleEvent(state: ViewState) {}

    /**
     * Every user action reaches the view model only through this call.
     */
    private fun dispatch(intent: LoveMatchIntent) {
        viewModel.onIntent(intent)
    }

    private fun bindHeader() {
        requireView().findViewById<ImageView>(ViewIds.selectedSignImageView).setImageResource(
            viewModel.selectedSign.iconId
        )
        // A resource id of 0 is not valid for getString, so the name and period are left as they
        // are in that case. The icon is still set.
        if(viewModel.selectedSign.nameId != 0) {
            requireView().findViewById<TextView>(ViewIds.selectedSignNameTextView).text = getString(viewModel.selectedSign.nameId)
            requireView().findViewById<TextView>(ViewIds.selectedSignPeriodTextView).text = viewModel.selectedSign.periodText
        }
    }

    private fun showResult(state: LoveMatchState.ShowProgressSearchResult) {
        // The tracker is built on inAppLab.prefs, and its flag is set to true each time a result
        // is shown.
        val usageTracker = UsageDayTracker(inAppLab.prefs)
        usageTracker.setEnabledFlag(true)
        listStartView.forEach { it.setHiddenKeepSpace(hide = true) }
        listEndView.forEach { it.setHiddenKeepSpace(hide = false) }
        // The single title/message pair fills one row of the result card.
        val pair = listOf(state.result.title to state.result.message)

        requireView().findViewById<ListingWidget>(ViewIds.horoscopeLoveResultMaterialCardView).populateRows(
            pairs = pair,
            rowNumber = 1,
            dataCurrentIndex = 3,
        )
        // A progressValue of 72, for example, displays as "72%".
        requireView().findViewById<TextView>(ViewIds.matchPercentTextView).text = "${state.result.progressValue}%"
    }

    private fun bindSignPicker() {
        bindHeader()

        val selectedSign = viewModel.initialSign
        requireView().findViewById<ImageView>(ViewIds.initialSignImageView).setImageResource(
            selectedSign.iconId
        )
        // There is no zero check here, unlike in bindHeader, so initialSign must carry a valid
        // nameId.
        requireView().findViewById<TextView>(ViewIds.initialSignNameTextView).text = getString(selectedSign.nameId)
        requireView().findViewById<TextView>(ViewIds.initialSignNameTextView).text = getString(selectedSign.nameId)
        requireView().findViewById<TextView>(ViewIds.initialSignPeriodTextView).text = selectedSign.periodText

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.zodiacRecyclerView)

        // The pixel size is computed once here and shared by every holder the adapter creates.
        val imageSize = recyclerView.context.dpToPx(80)
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // subList(1, size) leaves out the first zodiacDates entry. A list of 13 entries gives the
        // adapter the 12 at indices 1 to 12. The list must hold at least one entry, or subList
        // throws.
        recyclerView.adapter = ItemAdapter(
            layoutId = R.layout.raw_pager_horoscope,
            items = ZodiacDates.zodiacDates.subList(1, ZodiacDates.zodiacDates.size).toMutableList(),
            holderFactory = { itemView -> LoveMatchItemViewHolder(itemView, imageSize) },
            onItemClick = { item, _ -> dispatch(LoveMatchIntent.OnItemClick(item)) },
            onItemLongClick = { _, _ -> })

        // Lock the sliding gesture while the list is scrolled away from its first item
        recyclerView.setTouchCallbacks(
            actionDown = {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    // When slidrInterface is null, both lock and unlock are skipped. Every
                    // actionUp unlocks, whether or not a lock was made.
                    slidrInterface?.lock()
                }
            },
            actionUp = { slidrInterface?.unlock() }
        )
    }

    private fun showLoveContent(state: LoveMatchState.ShowLoveContProListLinearLayout){
        // A store config type of "NONE" forces isPro to true on the state object itself, so later
        // redraws of this same state keep that value.
        if(inAppLab.fetchStoreConfig().type == "NONE") state.isPro = true

        // isPro is passed straight through as hideLessDetails.
        val isBlured = state.isPro

        requireView().findViewById<ListingWidget>(ViewIds.loveContProListLinearLayout).populateRows(
            pairs = state.pair,
            hideLessDetails = isBlured,
            canAddAdRow = true,
            actionOnContainerClicked = {
                if(inAppLab.fetchStoreConfig().type != "SUBSCRIPTION"){
                    // On unlock, isPro is written back into the same state and this method runs
                    // again, which fills the widget a second time. A false result dispatches
                    // SubscriptionRequired.
                    inAppLab.showRewarded(requireActivity(), 16) { isUnlocked ->
                        if (isUnlocked) {
                            state.isPro = true
                            showLoveContent(state)
                        }else dispatch(LoveMatchIntent.SubscriptionRequired)
                    }
                }else {
                    dispatch(LoveMatchIntent.SubscriptionRequired)
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun handleState(state: LoveMatchState) {
        // ShowProgressSearchCounter has no branch, so the else case ignores it.
        when (state) {
            is LoveMatchState.ShowProgress -> {
                DialogLoveProgress.show(requireActivity())
            }
            is LoveMatchState.ShowProgressSearchResult -> {
                // An interstitial is shown only until one was shown here. The answer is stored, and
                // the result is shown either way once the callback returns.
                if (!sharedViewModel.loveMatchInterstitialShown) {
                    inAppLab.showInterstitial(requireActivity(), 5) { adShown ->
                        sharedViewModel.loveMatchInterstitialShown = adShown
                        // showResult calls requireView, so this callback relies on the fragment's
                        // view still being there when it returns.
                        showResult(state)
                    }
                } else showResult(state)
            }
            is LoveMatchState.ShowProgressSearch -> {
                // The header is rebound from viewModel.selectedSign; the zodiacData carried by
                // this state is not read here.
                bindHeader()
            }
            is LoveMatchState.ShowLoveContProListLinearLayout -> {
                // The event is logged each time this state is handled, and that can happen more
                // than once.
                inAppLab.logEvent(Const.EVENT_LOVE_RESULT)
                showLoveContent(state)
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The menu selection is set again on every resume, so the menu shows this screen as the
        // current one after a return from elsewhere.
        sharedViewModel.menuState.value = MenuState.SelectItemMenuState(R.id.navigation_garrorio)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        inAppLab.logEvent(Const.EVENT_LOVE_MAIN)

        viewModel.observeLifecycle(lifecycle)

        // The click listeners and showResult read these lateinit lists, so they are filled before
        // bindSignPicker.
        listStartView = listOf(
            requireView().findViewById(ViewIds.showResultTextView),
            requireView().findViewById(ViewIds.startContentView),
        )
        listEndView = listOf(
            requireView().findViewById(ViewIds.matchPercentTextView),
            requireView().findViewById(ViewIds.loveContProListLinearLayout),
            requireView().findViewById(ViewIds.resultContentView),
            requireView().findViewById(ViewIds.horoscopeLoveResultMaterialCardView),
            requireView().findViewById(ViewIds.backTextView),
        )

        // This reverses showResult: the start views come back and every result view is hidden
        // again.
        requireView().findViewById<TextView>(ViewIds.backTextView).setOnClickListener {
            listStartView.forEach { it.setHiddenKeepSpace(hide = false) }
            listEndView.forEach { it.setHiddenKeepSpace(hide = true) }
        }
        requireView().findViewById<TextView>(ViewIds.showResultTextView).setOnClickListener {
            // This tap only sends the intent. The views switch later, when a
            // ShowProgressSearchResult state reaches showResult.
            dispatch(LoveMatchIntent.LoveResultClick)
        }
        bindSignPicker()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each LiveData is observed with viewLifecycleOwner, so its observers are removed when the
        // view is destroyed.
        viewModel.dispatchSources {
            it.forEach { liveData ->
                liveData.observe(viewLifecycleOwner) {
                    // Null values are dropped before they reach handleState.
                    handleState(it ?: return@observe)
                }
            }
        }
    }
}
