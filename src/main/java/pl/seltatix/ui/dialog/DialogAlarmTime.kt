/*
 * Centered dialog for choosing a daily time. It parses an "HH:mm" string into a Calendar and
 * preselects that time in the picker. On confirm, it formats the picked time back to "HH:mm" and
 * passes it to the caller's callback before dismissing. The close icon dismisses without calling
 * back.
 */
package pl.seltatix.ui.dialog

import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources2.ViewIds
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import java.util.Calendar
import pl.seltatix.R

class DialogAlarmTime : SdkBaseDialog() {

    companion object DialogLauncher {
        /**
         * A null activity shows nothing.
         */
        fun show(activity: FragmentActivity?, time: String, action: (String) -> Unit) {
            activity?.supportFragmentManager?.let {
                val dialog = DialogAlarmTime()
                dialog.time = time
                dialog.action = action
                dialog.show(it, DialogBirthDay::class.java.name)
            }
        }
    }

    override val gravity: Int
        get() = Gravity.CENTER
    override val layoutId: Int = R.layout.dialog_alarm_time
    private lateinit var action: (String) -> Unit
    /**
     * Must split on ":" into at least two integer parts, or bindView throws while parsing.
     */
    private lateinit var time: String

    override fun bindView(view: View) {
        // The 12-hour layout needs different margins for this label
        if (!DateFormat.is24HourFormat(requireContext())) {
            view.findViewById<TextView>(ViewIds.alarmTimeLabel).apply {
                val params = view.findViewById<TextView>(ViewIds.alarmTimeLabel).layoutParams
                params as FrameLayout.LayoutParams

                val start = requireContext().dpToPx(-40)
                val bottom = requireContext().dpToPx(4)

                params.setMargins(start, 0, 0, bottom)
                layoutParams = params
            }
        }

        // The stored time has the "HH:mm" form
        val time = time.split(":")

        // Only the hour and minute are replaced, so the calendar keeps today's date and the
        // current seconds.
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, time[0].toInt())
        calendar.set(Calendar.MINUTE, time[1].toInt())
        view.findViewById<ImageView>(ViewIds.alarmTimeClose).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(ViewIds.alarmTimeConfirm).setOnClickListener {
            val date = view.findViewById<SingleDateAndTimePicker>(ViewIds.alarmTimePicker).date
            // Reuses the same calendar to read the hour and minute fields out of the picked Date.
            calendar.time = date
            val minute = calendar.get(Calendar.MINUTE)
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // Pads single digits: hour 9 and minute 5 give "09:05", while 14 and 30 stay "14:30".
            val formattedHour = if (hour < 10) "0$hour" else hour
            val formattedMinute = if (minute < 10) "0$minute" else minute
            val fullTime = "$formattedHour:$formattedMinute"
            action(fullTime)
            dismiss()
        }
        // Set after the listeners so the picker opens on the stored time, and invalidate then
        // redraws it.
        view.findViewById<SingleDateAndTimePicker>(ViewIds.alarmTimePicker).setDefaultDate(calendar.time)
        view.findViewById<SingleDateAndTimePicker>(ViewIds.alarmTimePicker).invalidate()
    }
}
