/*
 * Shows a titled message dialog whose texts come from fragment arguments, and runs an optional
 * caller callback once it closes. show writes the title and message into the bundle and stores the
 * callback in a field. bindView reads the texts back by the same keys, and its button closes the
 * dialog, which leads to onDismiss and the callback.
 */
package client.boonbon.boonbonsdk.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.prefs.LayoutIds
import app.prefs.ResourceIds
import client.boonbon.boonbonsdk.common.SdkBaseDialog

class DialogMessage: SdkBaseDialog() {

    // region | Initializing

    private var dismissCallback: (() -> Unit)? = null

    // endregion

    // region | Overrides

    override val gravity = Gravity.CENTER

    override val layoutId = LayoutIds.dialog_message

    override fun bindView(view: View) {

        // Keys must match those written in show; without arguments both views get null text and
        // show nothing.
        view.findViewById<TextView>(ResourceIds.dialogMessageTitle).text = arguments?.getString("extras_title")
        view.findViewById<TextView>(ResourceIds.dialogMessageText).text = arguments?.getString("extras_message")
        view.findViewById<TextView>(ResourceIds.dialogMessageButton).setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has done its dismissal work, so the callback sees the dialog
        // already closed.
        dismissCallback?.invoke()
    }

    // endregion

    // region | Launcher

    companion object launcher {

        fun show(
            activity: FragmentActivity?,
            color: String,
            title: String,
            message: String,
            onDismiss: (() -> Unit)? = null
        ) {
            activity?.supportFragmentManager?.let {
                DialogMessage().apply {
                    arguments = bundleOf(
                        "extras_accent_color" to color,
                        "extras_title" to title,
                        "extras_message" to message
                    )
                    // Set before show is called, so it is in place whenever onDismiss fires; a
                    // null value makes dismissal run no callback.
                    dismissCallback = onDismiss
                }.show(
                    it,
                    DialogMessage::class.java.name
                )
            }
        }
    }

    // endregion
}
