/*
 * Pager adapter that builds one scrollable horoscope page per date. It uses the date as the tab
 * title and reads the result list at the same position. Each page is inflated with data binding
 * and bound to the injected preferences and shared view model. It is filled with type and content
 * pairs, and it reports its scroll offset with its page position through the constructor callback.
 * The inflated root is added to the container and also returned as the page key, so
 * isViewFromObject can compare by identity and destroyItem can remove it directly.
 */
package horoscope.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.resources2.ViewIds
import app.databinding.HoroscopeResultBindingImpl
import app.palm.model.ScrollYAction
import app.horoscope.repo.response.HoroscopeItemResponse
import app.prefs.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.seltatix.R
import pl.seltatix.data.SharedViewModel
import pl.seltatix.widgets.ListingWidget

/**
 * horoscopeResults is read at the same position as dates, so it needs at least as many entries as
 * getCount reports.
 */
class HoroscopeResultsAdapter(
    private val dates: List<String>,
    private val horoscopeResults: List<List<HoroscopeItemResponse>>,
    private val scrollYAction: (ScrollYAction) -> Unit
) : PagerAdapter(), KoinComponent {

    private val repository: AppPreferences by inject()
    private val sharedViewModel by inject<SharedViewModel>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // This cast relies on the layout root returned by instantiateItem being a
        // NestedScrollView.
        val view = obj as NestedScrollView
        container.removeView(view)
    }

    override fun getCount(): Int {
        return dates.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return dates[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val binding = DataBindingUtil.inflate<HoroscopeResultBindingImpl>(
            inflater,
            R.layout.raw_horoscope_result,
            container,
            false
        )
        binding.setHoroscope(repository)
        binding.setSharedViewModel(sharedViewModel)

        val view = binding.root

        // The placement preference is written before the dialog event is raised, so code reacting
        // to the event sees the new value.
        view.findViewById<TextView>(ViewIds.increaseAccuracyTextView).setOnClickListener {
            sharedViewModel.repo.prefs.placement = 1
            sharedViewModel.accuracyDialogEvent.value = true
        }

        val horoscopeResult = horoscopeResults[position]

        view.findViewById<ListingWidget>(ViewIds.contHoroscopeListingWidget).populateRows(
            horoscopeResult.map { it.type to it.content },
            dataCurrentIndex = 1,
            rowNumber = 1
        )

        view.findViewById<NestedScrollView>(ViewIds.shopNestedScrollView).setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            scrollYAction(
                ScrollYAction(
                    scrollY,
                    position
                )
            )
        }

        // Holds the most recently instantiated page, which may be a neighbour built ahead of the
        // visible one.
        currentView = view

        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    var currentView: View? = null
}
