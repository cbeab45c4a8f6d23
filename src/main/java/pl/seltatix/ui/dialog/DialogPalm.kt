/*
 * Shows a non-cancelable centered dialog from the activity_dialog layout that closes only through
 * its close text, and lets the caller attach a callback to dismissal.
 */
package pl.seltatix.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources2.ViewIds
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import pl.seltatix.R

class DialogPalm : SdkBaseDialog() {

    companion object {
        fun show(activity: FragmentActivity?, onDismissCallback: (() -> Unit)? = null) {
            if (activity?.supportFragmentManager != null) {
                DialogPalm().apply {
                    // The callback defaults to null, in which case dismissing calls nothing extra.
                    this.onDismissCallback = onDismissCallback
                }.show(activity.supportFragmentManager, DialogPalm::class.java.name)
            }
        }
    }

    override val layoutId = R.layout.activity_dialog

    private var onDismissCallback: (() -> Unit)? = null

    override val gravity = Gravity.CENTER

    override fun bindView(view: View) {
        isCancelable = false

        view.findViewById<TextView>(ViewIds.closeDialogTextView)
            .setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling, on any dismissal, including the close button.
        onDismissCallback?.invoke()
    }
}
