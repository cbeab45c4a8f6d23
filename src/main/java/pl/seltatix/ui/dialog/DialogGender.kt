/*
 * Centered dialog that shows a GenderWidget bound to the given GenderData. When the widget reports
 * a choice, the callback receives it and the dialog closes.
 */
package pl.seltatix.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.resources2.ViewIds
import app.palm.model.GenderData
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import pl.seltatix.R
import pl.seltatix.widgets.GenderWidget

class DialogGender : SdkBaseDialog() {
    companion object DialogLauncher {
        fun show(activity: FragmentActivity?, genderData: GenderData, action: (GenderData) -> Unit) {
            // A null activity means no dialog and no callback.
            activity?.supportFragmentManager?.let {
                val dialog = DialogGender()
                dialog.genderData = genderData
                dialog.action = action
                dialog.show(it, DialogGender::class.java.name)
            }
        }
    }

    override val gravity: Int
        get() = Gravity.CENTER
    override val layoutId: Int = R.layout.dialog_gender
    private lateinit var action: (GenderData) -> Unit
    private lateinit var genderData: GenderData

    override fun bindView(view: View) {
        // Dismisses right after the callback, so each reported choice closes the dialog.
        view.findViewById<GenderWidget>(ViewIds.genderWidget).bind(genderData) {
            action.invoke(it)
            dismiss()
        }
    }

}
