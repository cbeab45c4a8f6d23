/*
 * Shows a non-cancelable centered counter that ticks from 1 to 100 by rescheduling itself through
 * the shared view model's delay, then dismisses itself. The caller's onFinish runs when the
 * dialog's view is torn down.
 */
package pl.seltatix.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources2.ViewIds
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import org.koin.android.ext.android.inject
import pl.seltatix.R
import pl.seltatix.data.SharedViewModel

class DialogLineProgress : SdkBaseDialog() {

    override fun onDestroyView() {
        // Runs before super, so the callback fires whenever the view is destroyed, both on the
        // normal dismiss after 100 and on any other teardown.
        onFinish?.invoke()
        super.onDestroyView()
    }

    private val sharedViewModel: SharedViewModel by inject()
    override val layoutId = R.layout.love_progress_dialog
    private var onFinish: (() -> Unit)? = null

    override val gravity = Gravity.CENTER

    companion object {
        fun show(activity: FragmentActivity?, onFinish: (() -> Unit)?) {
            if (activity?.supportFragmentManager != null) {
                DialogLineProgress().apply {
                    this.onFinish = onFinish
                }.show(activity.supportFragmentManager, DialogLineProgress::class.java.name)
            }
        }
    }

    override fun bindView(view: View) {
        isCancelable = false
        startProgressAnimation(view)
    }

    private var progress = 0

    // Counts up to 100 in 100 ms steps, then closes the dialog
    private fun startProgressAnimation(parent: View) {
        sharedViewModel.sdkDelay(100) {
            ++progress
            // The 101st tick ends the chain. Dismissing only while added and with a live activity
            // avoids acting on a detached dialog.
            if (progress < 101) {
                parent.findViewById<TextView>(ViewIds.progressTextView).text = progress.toString()
                startProgressAnimation(parent)
            } else if (isAdded && !requireActivity().isFinishing) dismiss()
        }
    }
}
