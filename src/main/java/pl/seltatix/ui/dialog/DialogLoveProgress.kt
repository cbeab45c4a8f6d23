/*
 * Shows a non-cancelable centered counter driven from outside. It observes the shared
 * love-progress state, shows each search-counter value and closes when the counter reaches 101.
 */
package pl.seltatix.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources2.ViewIds
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import garrorio.ui.LoveMatchState
import org.koin.android.ext.android.inject
import pl.seltatix.R
import pl.seltatix.data.SharedViewModel

class DialogLoveProgress : SdkBaseDialog() {

    private val sharedViewModel: SharedViewModel by inject()

    override val layoutId = R.layout.love_progress_dialog

    override val gravity = Gravity.CENTER

    companion object {
        fun show(activity: FragmentActivity?) {
            if (activity?.supportFragmentManager != null) {
                DialogLoveProgress().show(activity.supportFragmentManager, DialogLoveProgress::class.java.name)
            }
        }
    }

    override fun bindView(view: View) {
        observeState(view)
        isCancelable = false
    }

    private fun observeState(parent: View) {
        // Observes with the dialog as lifecycle owner, so the observer goes with the dialog.
        sharedViewModel.loveProgressState.observe(this, { state ->
            state?.also {
                // Null values and other state types are ignored, so the text changes only on
                // counter updates.
                if (it is LoveMatchState.ShowProgressSearchCounter) {
                    updateProgress(it.counter, parent)
                }
            }
        })
    }

    private fun updateProgress(counter: Int, parent: View) {
        // Only exactly 101 closes the dialog. Any other value is just shown as text, including
        // values above 101 or below 0, so 37 shows "37".
        if (counter != 101) {
            parent.findViewById<TextView>(ViewIds.progressTextView).text = counter.toString()
        } else dismiss()
    }
}
