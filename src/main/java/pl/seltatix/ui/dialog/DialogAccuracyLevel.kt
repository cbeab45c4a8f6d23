/*
 * Centered confirmation dialog. The launcher stores a callback and shows the dialog, and tapping
 * the confirm label runs that callback and then dismisses.
 */
package pl.seltatix.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources2.ViewIds
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import pl.seltatix.R

class DialogAccuracyLevel : SdkBaseDialog() {
    companion object DialogLauncher {
        fun show(activity: FragmentActivity?, action: () -> Unit) {
            // With a null activity nothing is shown, and the callback is dropped.
            activity?.supportFragmentManager?.let {
                val dialog = DialogAccuracyLevel()
                dialog.action = action
                dialog.show(it, DialogAccuracyLevel::class.java.name)
            }
        }
    }

    override val gravity: Int
        get() = Gravity.CENTER
    override val layoutId: Int = R.layout.dialog_accuracy_level
    /**
     * Set by show before the dialog is displayed, so it is ready before any click can call it.
     */
    private lateinit var action: () -> Unit

    override fun bindView(view: View) {
        view.findViewById<TextView>(ViewIds.accuracyLevelConfirm).setOnClickListener {
            action()
            dismiss()
        }
    }
}
