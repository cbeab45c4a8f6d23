/*
 * Centered dialog for picking a birth date. The launcher passes in a starting Date and a callback,
 * and bindView caps the picker at the present and preselects the given date. The confirm label
 * hands the picker's current date to the callback before dismissing. The close icon dismisses
 * without a result.
 */
package pl.seltatix.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources2.ViewIds
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import java.util.Calendar
import java.util.Date
import pl.seltatix.R

class DialogBirthDay : SdkBaseDialog() {
    override val gravity: Int
        get() = Gravity.CENTER

    override val layoutId: Int = R.layout.dialog_birth_day

    companion object DialogLauncher {
        fun show(activity: FragmentActivity?, date: Date, action: (Date) -> Unit) {
            // With a null activity the dialog is not shown, and the callback never runs.
            activity?.supportFragmentManager?.let {
                val dialog = DialogBirthDay()
                dialog.apply {
                    this.date = date
                    this.action = action
                }
                dialog.show(it, DialogBirthDay::class.java.name)
            }
        }
    }

    private lateinit var date: Date
    private lateinit var action: (Date) -> Unit
    override fun bindView(view: View) {

        // Taken once at bind time, so the maximum date is the moment the view was bound.
        val instance: Calendar = Calendar.getInstance()
        // Birth dates cannot lie in the future
        view.findViewById<SingleDateAndTimePicker>(ViewIds.dialogBirthDaySingleDateAndTimePicker).setMaxDate(instance.time)
        instance.add(Calendar.YEAR, -30)
        view.findViewById<ImageView>(ViewIds.birthDayClose).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(ViewIds.birthDayConfirm).setOnClickListener {
            // The picker's Date is passed as it is, with its time of day, not reduced to the
            // calendar day.
            action(view.findViewById<SingleDateAndTimePicker>(ViewIds.dialogBirthDaySingleDateAndTimePicker).date)
            dismiss()
        }
        view.findViewById<SingleDateAndTimePicker>(ViewIds.dialogBirthDaySingleDateAndTimePicker).setDefaultDate(date)
        view.findViewById<SingleDateAndTimePicker>(ViewIds.dialogBirthDaySingleDateAndTimePicker)
            .addOnDateChangedListener { _, _ -> }
        view.findViewById<SingleDateAndTimePicker>(ViewIds.dialogBirthDaySingleDateAndTimePicker).invalidate()
    }
}
