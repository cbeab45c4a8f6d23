/*
 * Shows the horoscope home screen. A zodiac icon pager picks the sign and fills its name and date
 * period, while a tabbed ViewPager shows one page of horoscope items per day. initViews sets up
 * the pager from viewModel.signIndex and forwards premium navigation and billing session events as
 * intents. HoroscopeDataState builds the day pages, and ProgressState shows or hides the avi
 * loader. Scrolling inside a day page feeds adjustHeaderOffset, and changing pages resets that
 * offset, updates the date title, may show an interstitial and reports the position to the view
 * model.
 */
package horoscope.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.billing.model.ViewState
import app.databinding.HoroscopeHomeBinding
import app.horoscope.repo.response.HoroscopeItemResponse
import app.horoscope.ui.BaseDualSharedFragment
import app.palm.model.ZodiacData
import app.palm.model.ZodiacDates.zodiacDates
import app.resources2.ViewIds
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.google.android.material.tabs.TabLayout
import app.horoscope.ui.menu.MenuState
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.screens.horoscope.HoroscopeViewModel
import pl.seltatix.utils.TabLayoutEx
import pl.seltatix.widgets.ZodiacIconsWidget

internal class HoroscopeFragment : BaseDualSharedFragment<HoroscopeViewModel, HoroscopeHomeBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        sharedViewModel.menuState.value = MenuState.SelectItemMenuState(
            R.id.navigation_horoscope
        )
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        inAppLab.logEvent(Const.EVENT_MAIN)
        setupZodiacIcons(viewModel.signIndex)
        // Only an explicit true starts the premium intent; null or false is ignored.
        sharedViewModel.navigateEvent.observe(viewLifecycleOwner, Observer { isPremium ->
            if (isPremium == true) dispatchIntent(HoroscopeIntent.PremiumIntent)
        })
        // Only a session state with isUpdateUI true opens the premium dialog.
        billingViewModel.sessionEvent.observe(viewLifecycleOwner, Observer { premiumItemState ->
            if (premiumItemState?.isUpdateUI == true) {
                dispatchIntent(HoroscopeIntent.PremiumDialogIntent)
            }
        })
    }

    override fun handleEvent(state: ViewState) {
        when (state) {
            is HoroscopeState.HoroscopeDataState -> showHoroscopes(
                state.dates, state.datesTitle, state.horoscopeResults
            )
            is HoroscopeState.ProgressState -> with(vdb.avi) { if (state.isShow) show() else hide() }
        }
    }

    private fun setupZodiacIcons(signIndex: Int) {
        val widget = requireView().findViewById<ZodiacIconsWidget>(ViewIds.zodiacIconsWidget)
        widget.setupPager(
            signIndex = signIndex,
            translationFactor = 0.35f,
            pageMargin = 10,
            widgetHeight = resources.dpToPx(120),
            infinityScroll = true,
            first = false,
            callback = NoOpBooleanCallback
        ) { position ->
            val actualPosition = position % 12
            // The raw position is stored, not the wrapped one, so with infinite scroll it can
            // exceed 11.
            viewModel.signIndex = position

            // subList skips the first zodiacDates entry and wraps the position into 0..11. For
            // example, position 13 gives actualPosition 1, which is zodiacDates[2]. zodiacDates
            // must therefore have at least 13 entries.
            val zodiac: ZodiacData =
                zodiacDates.subList(1, zodiacDates.size)[actualPosition]
            requireView().findViewById<TextView>(ViewIds.horoscopeNameTextView).text = getString(zodiac.nameId)
            requireView().findViewById<TextView>(ViewIds.horoscopePeriodTextView).text = zodiac.periodText
        }
    }

    private fun showHoroscopes(
        dates: List<String>, datesTitle: List<String>,
        horoscopeResults: List<List<HoroscopeItemResponse>>
    ) {
        // Labels are matched by value, so dates needs at least two entries. Any later date equal
        // to dates[0] or dates[1] is also relabelled.
        val daysTitles = dates.map {
            when (it) {
                dates[0] -> getString(R.string.todey)
                dates[1] -> getString(R.string.tomorrow)
                else -> it
            }
        }
        val horoscopeResultsAdapter =
            HoroscopeResultsAdapter(daysTitles, horoscopeResults) {
                // A scroll inside a day page moves the header with it.
                adjustHeaderOffset(it.scroll)
            }
        with(requireView().findViewById<ViewPager>(ViewIds.horoscopeViewPager)) {
            adapter = horoscopeResultsAdapter
            // The parent listener keeps the tab indicator in step with the pager, which is why
            // super.onPageSelected is called first.
            addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayoutEx>(ViewIds.horoscopeTabLayout)) {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // An interstitial is shown on any page other than the first until one was shown
                    // here, and the answer is stored.
                    if (position != 0 && !sharedViewModel.horoscopeInterstitialShown) {
                        inAppLab.showInterstitial(requireActivity(), 2) {
                            // The callback's result is stored, so a false value lets a later page
                            // change try again.
                            sharedViewModel.horoscopeInterstitialShown = it
                        }
                    }
                    adjustHeaderOffset(0)

                    val viewPager = requireView().findViewById<ViewPager>(ViewIds.horoscopeViewPager)
                    // Only the page views currently attached to the pager are reset to the top,
                    // matching the header reset above.
                    for (index in 0 until viewPager.childCount) {
                        val view = viewPager.getChildAt(index)
                        view.findViewById<NestedScrollView>(ViewIds.horoscopeScrollView).scrollTo(0, 0)
                    }

                    requireView().findViewById<TextView>(ViewIds.horoscopeTitleDateTextView)
                        .text = datesTitle[position]
                    dispatchIntent(HoroscopeIntent.OnPosition(position))
                }
            })
            // This restores the saved day after the listener is attached.
            currentItem = viewModel.selectedDayIndex
        }
        requireView().findViewById<TabLayoutEx>(ViewIds.horoscopeTabLayout).setupWithViewPager(
            requireView().findViewById(ViewIds.horoscopeViewPager)
        )
        // The title is set directly so it matches the selected day even if no page change event
        // follows.
        requireView().findViewById<TextView>(ViewIds.horoscopeTitleDateTextView).text =
            datesTitle[viewModel.selectedDayIndex]
    }

    /**
     * Scrolls the icon widget by dy and lowers the sign name's top margin by dy, down to a floor
     * of 100dp. For example, with a dimension of 300px, dy of 120 and 100dp equal to 200px, yPos
     * is 180 and the margin becomes 200.
     */
    private fun adjustHeaderOffset(dy: Int) {
        // Adjust the margin based on the scroll position
        requireView().findViewById<ZodiacIconsWidget>(ViewIds.zodiacIconsWidget).scrollTo(0, dy)
        val yPos = resources.getDimension(R.dimen.horoscope_name_margin).toInt() - dy
        val minimum = resources.dpToPx(100)
        val y = if (minimum < yPos) {
            yPos
        } else {
            minimum
        }

        requireView().findViewById<TextView>(ViewIds.horoscopeNameTextView).apply {
            // The cast requires the name view to sit in a ConstraintLayout. Assigning the params
            // back is what applies the new margin.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, y, 0, 0)
            requireView().findViewById<TextView>(ViewIds.horoscopeNameTextView).layoutParams = params
        }
    }

    override fun createInitialViewModel(): HoroscopeViewModel {
        return createViewModel(HoroscopeViewModel::class.java)
    }

    companion object {
        fun create(): HoroscopeFragment {
            return HoroscopeFragment()
        }
    }
}
