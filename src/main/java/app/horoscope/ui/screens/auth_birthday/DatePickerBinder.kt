/*
 * Static helpers for the birthday screen: one sets up the date picker and keeps the view model's
 * birthday text in step with it, the other shows a zodiac drawable.
 */
package app.horoscope.ui.screens.auth_birthday

import android.widget.ImageView
import androidx.lifecycle.LiveData
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import text.util.formatSimpleDate
import text.util.parseStrictDate
import text.util.setHiddenKeepSpace
import pl.seltatix.R
import pl.seltatix.ui.screens.auth_birthday.AuthBirthdayViewModel
import java.util.Calendar

object DatePickerBinder {
    @JvmStatic
    fun bindDatePicker(
            timePickerSingleDateAndTimePicker: SingleDateAndTimePicker,
            viewModel: AuthBirthdayViewModel
    ) {
        val birthday = viewModel.getBirthdayText()

        val calendar = Calendar.getInstance()
        timePickerSingleDateAndTimePicker.maxDate = calendar.time
        // With no stored birthday the default is today minus 30 years; otherwise the stored text
        // is parsed.
        calendar.add(Calendar.YEAR, -30)
        val defaultDateTime = if (birthday.isEmpty()) calendar.time else birthday.parseStrictDate()

        // The default is written back at once so the view model holds a birthday even if the user
        // never scrolls the picker.
        viewModel.onBirthdayChanged(defaultDateTime.formatSimpleDate())
        timePickerSingleDateAndTimePicker.setDefaultDate(defaultDateTime)
        timePickerSingleDateAndTimePicker.addOnDateChangedListener { _, date ->
            viewModel.onBirthdayChanged(date.formatSimpleDate())
        }
        timePickerSingleDateAndTimePicker.invalidate()
    }

    @JvmStatic
    fun bindDrawable(imageView: ImageView, drawableIdLiveData: LiveData<Int>) {
        drawableIdLiveData.value?.let { drawableId ->
            val selected = drawableId != R.drawable.taurus
            // The taurus drawable is hidden with its space kept, leaving the image and tag as they
            // were; any other id is shown and its tag set to true.
            imageView.setHiddenKeepSpace(hide = drawableId == R.drawable.taurus)
            if (drawableId != R.drawable.taurus) {
                imageView.setImageResource(drawableId)
                imageView.tag = selected
            }
        }
    }
}
