/*
 * Builds the settings screen by turning widget callbacks into SettingsEvent intents for
 * SettingsViewModel and acting on SettingsState values in handleEvent. initViews wires the switch,
 * gender picker, keyboard listener, back button and birthday views, and reads the current gender
 * and birthday from the view model. The view model keeps the birthday in the simple date format,
 * while the screen shows it in the day-month full format, so every read and write converts between
 * them. The lower list is rebuilt from scratch for each PrepareContLinksSettingLinearLayoutState,
 * with an extra GDPR row for non-pro users.
 */
package ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.resources2.ViewIds
import app.databinding.BaseSettingsBinding
import app.horoscope.ui.BaseSlidingFragment
import client.boonbon.boonbonsdk.dialog.DialogContacts
import client.boonbon.boonbonsdk.dialog.DialogWebView
import app.billing.model.ViewState
import text.util.formatDayMonthFullDate
import text.util.formatSimpleDate
import text.util.parseDayMonthFullDate
import text.util.parseStrictDate
import text.util.setHiddenKeepSpace
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.dialog.DialogAlarmTime
import pl.seltatix.ui.dialog.DialogBirthDay
import pl.seltatix.ui.dialog.DialogGender
import pl.seltatix.ui.screens.settings.SettingsViewModel

class SettingsFragment :
    BaseSlidingFragment<SettingsViewModel, BaseSettingsBinding>() {

    override fun getLayoutId() = R.layout.fragment_settings

    override fun createInitialViewModel(): SettingsViewModel {
        return createViewModel(SettingsViewModel::class.java)
    }

    override fun getSlidableView(): NestedScrollView {
        return vdb.settingsNestedScrollView
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Runs on every initViews call, so each time the view is recreated the settings event is
        // logged again.
        inAppLab.logEvent(Const.EVENT_SETTINGS)

        (this.view?.findViewById<View>(ViewIds.settingsSwitch) as SwitchCompat)
            .setOnCheckedChangeListener { _, isChecked ->
                dispatchIntent(SettingsEvent.OnCheckedChangeListener(isChecked))
            }

        (this.view?.findViewById<View>(ViewIds.genderText) as TextView)
            .setOnClickListener {
                // The picker opens on the gender stored in the view model. The dialog can return
                // after the fragment is detached, and getString in updateGenderLabel needs an
                // attached fragment, which is why the callback checks isAdded and returns early.
                DialogGender.show(requireActivity(), viewModel.gender) { gender ->
                    if (!isAdded) return@show
                    // The new value is written to the view model before the label is refreshed,
                    // because updateGenderLabel reads it from there.
                    viewModel.gender = gender
                    dispatchIntent(SettingsEvent.OnGender(gender))
                    updateGenderLabel()
                }
            }

        // Sets the label once at startup; after that, only the gender dialog callback refreshes
        // it.
        updateGenderLabel()

        // When the keyboard closes, push the edited name and birthday
        KeyboardVisibilityEvent.setEventListener(activity) { event ->
            if (!event) {
                // The name is sent first. If reading or converting the birthday throws, the
                // exception is caught, so only the birthday dispatch is skipped.
                try {
                    dispatchIntent(
                        SettingsEvent.OnSettingsEditTextTextPersonName(
                            (this.view?.findViewById<View>(ViewIds.nameEditText) as AppCompatEditText) .text .toString()))
                    // Parses the shown day-month full date and reformats it to the simple format
                    // that the view model stores.
                    dispatchIntent(
                        SettingsEvent.OnSettingsEditTextTextPersonBirthday(
                            (this.view?.findViewById<View>(ViewIds.birthdayText) as AppCompatTextView) .text .toString().parseDayMonthFullDate().formatSimpleDate()))
                }catch (e: Exception){

                }
            }
        }

        (this.view?.findViewById<View>(ViewIds.backButton) as ImageView)
            .setOnClickListener {
                dispatchIntent(SettingsEvent.BackClicked)
            }

        // Fills the birthday label from the view model and makes both the label and the birthday
        // button open the date dialog.
        initBirthdayView()
    }

    private fun initBirthdayView() {
        val birthdayView = (view?.findViewById<View>(ViewIds.birthdayText) as AppCompatTextView)
        birthdayView.text = (viewModel.birthday.parseStrictDate().formatDayMonthFullDate())
        birthdayView.setOnClickListener { showBirthdayDialog(birthdayView) }
        (view?.findViewById<View>(ViewIds.birthdayButton) as View).setOnClickListener { showBirthdayDialog(birthdayView) }
    }

    private fun updateGenderLabel() {
        (view?.findViewById<View>(ViewIds.genderText) as TextView ).text = getString(viewModel.genderLabelRes)
    }

    /**
     * Does nothing when the stored birthday fails strict parsing, because the dialog needs a
     * starting date.
     */
    private fun showBirthdayDialog(birthdayView: AppCompatTextView) {
        val date = (viewModel.birthday.parseStrictDate())
        if (date != null) {
            DialogBirthDay.show(requireActivity(), date) {
                birthdayView.text = (it.formatDayMonthFullDate())
                val simple = (it.formatSimpleDate())
                // Saving the value back to the view model makes the next dialog open on the chosen
                // date.
                viewModel.birthday = (simple)
                dispatchIntent(SettingsEvent.OnSettingsEditTextTextPersonBirthday(simple))
            }
        }
    }

    /**
     * Only the five SettingsState cases below do UI work; any other ViewState, including
     * EmptyState, is ignored.
     */
    override fun handleEvent(state: ViewState) {
        when (state) {
            is SettingsState.ShowDialogAlarmTime -> {
                // Opens the alarm picker at the time the state carries and sends the picked time
                // back as OnDialogAlarmTime.
                DialogAlarmTime.show(requireActivity(), state.time) { time ->
                    dispatchIntent(SettingsEvent.OnDialogAlarmTime(time))
                }
            }
            is SettingsState.AdState -> {
                // The first lambda is empty; only the trailing callback reports back, by
                // dispatching AdDismissed.
                inAppLab.getConsentInformation(getString(R.string.PUB_ID_AD_MOB), requireActivity(), true, {}) {
                    dispatchIntent(SettingsEvent.AdDismissed)
                }
            }
            is SettingsState.PrepareContLinksSettingLinearLayoutState -> {
                rebuildSettingsList(state.isPro)
            }
            is SettingsState.WebView -> {
                DialogWebView.launcher.show(requireActivity(), state.url){}
            }

            is SettingsState.ShowContactsState -> {
                DialogContacts.launcher.show(requireActivity())
            }

            else -> {}
        }
    }

    private fun rebuildSettingsList(isPro: Boolean) {
        val container = view?.findViewById<View>(ViewIds.settingsList) as LinearLayout
        // Clearing first keeps repeated states from stacking duplicate rows.
        container.removeAllViews()

        // A row's position in this list is the index sent in OnListInfo: contact us is 0, rate app
        // 1, EULA 2, privacy policy 3 and about subscription 4.
        val settingsListLabels = listOf(
            getString(R.string.contact_us),
            getString(R.string.rate_app),
            getString(R.string.eula),
            getString(R.string.privacy_policy),
            getString(R.string.about_subscription)
        )
        // The GDPR entry is only offered to non-pro users
        if (!isPro) {
            // The GDPR row is added first and sends index -1, which lies outside the 0 to 4 range
            // of the regular rows.
            val container2 = view?.findViewById<View>(ViewIds.settingsList) as LinearLayout
            LayoutInflater.from(context).inflate(R.layout.raw_settings_list, view?.findViewById<View>(ViewIds.settingsList) as ViewGroup?, false).apply {
                (findViewById<View>(ViewIds.itemTitle) as TextView).text = getString(R.string.gdpr)
                findViewById<View>(ViewIds.divider).setHiddenKeepSpace(true)
                (findViewById<View>(ViewIds.itemLayout) as ConstraintLayout).setOnClickListener {
                    dispatchIntent(SettingsEvent.OnListInfo(-1))
                }
                container2.addView(this)
            }
        }
        val total = settingsListLabels.size
        settingsListLabels.forEachIndexed { i, label ->
            val container2 = view?.findViewById<View>(ViewIds.settingsList) as LinearLayout
            LayoutInflater.from(context).inflate(R.layout.raw_settings_list, view?.findViewById<View>(ViewIds.settingsList) as ViewGroup?, false).apply {
                (findViewById<View>(ViewIds.itemTitle) as TextView).text = label
                // With total equal to 5, the flag is true for rows 0 to 3 and false only for the
                // last row, index 4; the GDPR row also passes true.
                findViewById<View>(ViewIds.divider).setHiddenKeepSpace(i != total - 1)
                (findViewById<View>(ViewIds.itemLayout) as ConstraintLayout).setOnClickListener { dispatchIntent(SettingsEvent.OnListInfo(i)) }
                container2.addView(this)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the screen gets all of its data from the view model.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
