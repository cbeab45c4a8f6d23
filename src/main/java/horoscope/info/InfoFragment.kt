/*
 * Fragment that sets a title and then reveals six info lines one after another, picking palm or
 * report texts from a boolean argument. initViews clears the container and counters, shows the
 * first line at once, and starts a chain of 100 ms delayed ticks on the shared view model. Each
 * tick calls addInfoItem, which updates the counter text and adds a line only when the count
 * allows. When infoIndex reaches 6, the chain stops and a dismiss intent is dispatched; destroying
 * the view cancels the pending tick.
 */
package horoscope.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.resources2.ViewIds
import app.databinding.InfoBinding
import app.horoscope.ui.BaseDualSharedFragment
import app.billing.model.ViewState
import text.util.logDebug
import kotlinx.coroutines.Job
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.root.RootActivity
import pl.seltatix.ui.screens.info.InfoViewModel

internal class InfoFragment :  BaseDualSharedFragment<InfoViewModel, InfoBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_auth_info
    private var loadJob: Job? = null
    private var isPalmReport = false

    companion object Factory {
        /**
         * Stores the flag under the IS_SET_PRO key; initViews reads it back and treats missing
         * arguments as false.
         */
        fun newInstance(isPalmReport : Boolean): InfoFragment {
            val fragment =  InfoFragment()
            val bundle = bundleOf("IS_SET_PRO" to isPalmReport)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        isPalmReport = arguments?.getBoolean("IS_SET_PRO") ?: false

        // The onboarding event is logged only for the non-palm title.
        requireView().findViewById<TextView>(ViewIds.titleTextView).text = if (isPalmReport) getString(R.string.your_personal_palm) else {
            inAppLab.logEvent(Const.EVENT_ON_BOARDING_5)
            getString(R.string.your_personal_nreport)
        }


        val list = if (isPalmReport) listOf(
            R.string.palm_info0,
            R.string.palm_info1,
            R.string.palm_info2,
            R.string.palm_info3,
            R.string.palm_info4,
            R.string.palm_info5,
        ) else listOf(
            R.string.auth_info0,
            R.string.auth_info1,
            R.string.auth_info2,
            R.string.auth_info3,
            R.string.auth_info4,
            R.string.auth_info5,
        )

        // Cleared first so a rebuilt view does not keep lines from before; the count starts over.
        requireView().findViewById<LinearLayout>(ViewIds.infoContainer).removeAllViews()
        shownCount = 0
        infoIndex = 0


        // shownCount is 0 here, so the first line is added immediately without waiting for a tick.
        addInfoItem(list)
        scheduleInfoAdd(list, list.size, view)
    }

    private var shownCount = 0
    private var infoIndex = 0
    private fun addInfoItem(list : List<Int>) {
        // Returns before counting when the view is gone, so ticks during teardown change nothing.
        if ( view?.findViewById<View>(ViewIds.counterTextView) == null ) return
        requireView().findViewById<TextView>(ViewIds.counterTextView).text = (shownCount).toString()
        // a new info line is shown only on every 20th tick
        val itemVisible = shownCount % 20 == 0

        val inflater = LayoutInflater.from(context)
        val itemView: View =
            inflater.inflate(R.layout.raw_ath_info, requireView().findViewById<ViewGroup>(ViewIds.infoContainer), false)

        // Worked example: lines appear at shownCount 0, 20, 40, 60, 80 and 100, so with 100 ms
        // ticks the sixth line shows about ten seconds after the start.
        if (itemVisible) {
            logDebug("counter1 == " + infoIndex)
            itemView.findViewById<TextView>(ViewIds.infoTextView).text = getString(list[infoIndex])
            infoIndex++
        }

        if (itemVisible) {
            requireView().findViewById<LinearLayout>(ViewIds.infoContainer).addView(itemView)
        }
        shownCount++
    }

    override fun createInitialViewModel(): InfoViewModel = createViewModel(InfoViewModel::class.java)

    override fun hideBottomMenu(): Boolean = true

    override fun onDestroyView() {
        // The pending tick is cancelled before teardown so none runs against a destroyed view; the
        // bottom menu is made visible again afterwards.
        loadJob?.cancel()
        super.onDestroyView()
        (requireActivity() as RootActivity).setBottomMenuVisible(true)
    }


    // Ticks every 100 ms until all six info lines are shown, then closes the dialog
    private fun scheduleInfoAdd(
        list: List<Int>,
        itemsCount: Int,
        view: View
    ) {
        // Cancelling first keeps at most one pending tick, even if initViews runs again.
        loadJob?.cancel()
        loadJob = sharedViewModel.sdkDelay(100L) {
            addInfoItem(list)

            // The limit is the fixed six, which matches the length of both text lists.
            if (infoIndex < 6) {
                scheduleInfoAdd(list, itemsCount, view)
            } else {
                // isAdded is checked first, so requireActivity is never reached on a detached
                // fragment.
                if(isAdded && !requireActivity().isFinishing)
                    dispatchIntent(DialogEvent.OnDismissDialogInfo(isPalmReport = isPalmReport))
            }
        }
    }

    override fun handleEvent(state: ViewState) {}
}
