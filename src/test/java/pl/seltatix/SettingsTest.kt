/*
 * Exercises the settings screen, opened from the dream-book tab's title bar. It covers profile
 * edits that survive a restart, refusal of an empty name or an age over 100, the reminder switch
 * and time as seen by WorkManager, the contact form against runner.server, the document pages, and
 * the consent row. openSettings stores a profile only while the stored name is empty, so calling
 * it a second time in one test keeps earlier edits. Dialogs are DialogFragments: dialog() waits
 * until one is the last fragment in the support FragmentManager and returns its view. Each click()
 * idles the runner so handlers finish before the test asserts.
 */
package pl.seltatix

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.palm.model.GenderData
import app.palm.model.PalmPrefsReader
import app.prefs.AppPreferences
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.gson.JsonParser
import garrodex.ui.GarroDexFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import premium.subscription.ui.PremiumSubscriptionFragment
import ui.settings.SettingsFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class SettingsTest {
    private val runner = AppRunner().apply { server.start() }
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new AppPreferences is built on each access, so reads see whatever the app has stored by
     * then.
     */
    private val prefs get() = AppPreferences(app)
    private val profile get() = PalmPrefsReader(prefs)
    private val fm get() = (runner.activity as FragmentActivity).supportFragmentManager

    @After
    fun stop() {
        runner.stop()
    }

    /** Stores the profile as onboarding does (once), starts the app and opens settings from the dream-book tab's title bar. */
    private fun openSettings() {
        if (profile.name.isEmpty()) profile.apply {
            // The birthday is stored as day.month.year, and the screen shows it as "15 May 1990".
            name = "Anna"; birthday = "15.05.1990"; gender = GenderData(R.id.authGenderFemaleTextView, 2); paywallShown = true
        }
        runner.launch()
        click(R.id.navigation_dream_book)
        runner.waitUntil { fm.findFragmentById(R.id.rootContainer) is GarroDexFragment }
        click(R.id.settingsImageView)
        runner.waitUntil { (fm.findFragmentById(R.id.rootContainer) as? SettingsFragment)?.isResumed == true }
    }

    private fun <T : View> find(id: Int): T = runner.activity.findViewById(id)
    private fun click(id: Int) = find<View>(id).performClick().also { runner.idle() }
    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick().also { runner.idle() }
    private fun text(id: Int) = find<TextView>(id).text.toString()
    /**
     * Picks the settings row whose title matches the label's string; first() throws if no row
     * matches.
     */
    private fun row(label: Int) = find<LinearLayout>(R.id.contLinksSettingLinearLayout).children
        .first { it.findViewById<TextView>(R.id.itemTitle).text == app.getString(label) }.let { click(it, R.id.itemLayout) }

    /** The view of the dialog fragment shown last. */
    private fun dialog(): View {
        runner.waitUntil { fm.fragments.lastOrNull() is DialogFragment }
        // If the wait ran out, last() or the cast fails here instead of a wrong view being
        // returned.
        return (fm.fragments.last() as DialogFragment).requireView()
    }

    private fun pick(picker: Int, confirm: Int, date: Date) = dialog().let {
        // The picker's date is set directly, then the confirm tap reads it.
        it.findViewById<SingleDateAndTimePicker>(picker).setDefaultDate(date)
        click(it, confirm)
    }

    /**
     * Calendar months start at 0, so date(1985, 3, 2) becomes 2 March 1985; seconds and
     * milliseconds keep the current time's values.
     */
    private fun date(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): Date =
        Calendar.getInstance().apply { set(year, month - 1, day, hour, minute) }.time

    /** The keyboard opens and closes: the window's root grows past its visible frame, then fits again. */
    private fun typeAndCloseKeyboard(name: String) {
        find<EditText>(R.id.nameEditText).setText(name)
        val root = runner.activity.window.decorView
        val (width, height) = root.width to root.height
        // Each resize is followed by its own global-layout dispatch, so layout listeners see the
        // height grow and then shrink back.
        root.layout(0, 0, width, height * 2)
        root.viewTreeObserver.dispatchOnGlobalLayout()
        root.layout(0, 0, width, height)
        root.viewTreeObserver.dispatchOnGlobalLayout()
        runner.idle()
    }

    /**
     * Compares the last dialog's message text with the given string resource.
     */
    private fun errorShown(message: Int) = dialog().findViewById<TextView>(R.id.dialogMessageText).text.toString() == app.getString(message)

    @Test
    fun onboardingProfileShowsAndItsEditsSurviveARestart() {
        openSettings()
        assertEquals(listOf("Anna", "15 May 1990", "Female"), listOf(text(R.id.nameEditText), text(R.id.birthdayText), text(R.id.settingsGenderValueTextView)))
        typeAndCloseKeyboard("Maria")
        click(R.id.birthdayText)
        pick(R.id.dialogBirthDaySingleDateAndTimePicker, R.id.birthDayConfirm, date(1985, 3, 2))
        click(R.id.settingsGenderValueTextView)
        click(dialog(), R.id.authGenderMaleTextView)
        runner.screenshot("settings")
        click(R.id.backSettingsImageView)
        assertTrue(runner.waitUntil { fm.findFragmentById(R.id.rootContainer) is GarroDexFragment })

        // Destroys the activity while keeping stored preferences, so the next openSettings reads
        // the edits back.
        runner.controller!!.pause().stop().destroy()
        openSettings()
        assertEquals(listOf("Maria", "2 March 1985", "Male"), listOf(text(R.id.nameEditText), text(R.id.birthdayText), text(R.id.settingsGenderValueTextView)))
    }

    @Test
    fun emptyNameAndAgeOver100AreRefused() {
        openSettings()
        // The empty name is checked when the keyboard closes, and an error dialog is shown.
        typeAndCloseKeyboard("")
        assertTrue(errorShown(R.string.error_profile_name))
        (fm.fragments.last() as DialogFragment).dismiss()
        click(R.id.birthdayText)
        // A birthday in 1900 makes the age over 100, so it is refused.
        pick(R.id.dialogBirthDaySingleDateAndTimePicker, R.id.birthDayConfirm, date(1900, 1, 1))
        assertTrue(errorShown(R.string.error_profile_birthday))
        // Neither refused value reached storage; the onboarding profile is unchanged.
        assertEquals("Anna" to "15.05.1990", profile.name to profile.birthday)
    }

    @Test
    fun reminderSwitchAndPickedTimeAreStoredAndScheduled() {
        openSettings()
        // The reminder counts as scheduled while unique work named "AlarmWorker" is enqueued;
        // get() blocks until WorkManager answers.
        val scheduled = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("AlarmWorker").get().any { it.state == WorkInfo.State.ENQUEUED } }
        assertTrue(runner.waitUntil { scheduled() })
        // Turning the switch off clears the stored flag and removes the enqueued work.
        click(R.id.settingsSwitch)
        assertFalse(prefs.isEnabledTimeAlarmWorker)
        assertTrue(runner.waitUntil { !scheduled() })

        click(R.id.settingsSwitch)
        click(R.id.settingsReminderTimeTextView)
        // Only the hour and minute matter; 7 and 5 are stored and shown as "07:05".
        pick(R.id.alarmTimePicker, R.id.alarmTimeConfirm, date(2026, 1, 1, 7, 5))
        assertEquals(true to "07:05", prefs.isEnabledTimeAlarmWorker to prefs.timeAlarmWorker)
        assertEquals("07:05", text(R.id.settingsReminderTimeTextView))
        assertTrue(runner.waitUntil { scheduled() })
    }

    @Test
    fun contactFormSendsOnlyAValidEmailAndShowsTheAnswer() {
        openSettings()
        row(R.string.contact_us)
        val form = dialog()
        val send = { email: String ->
            form.findViewById<EditText>(R.id.dialogContactsName).setText("Anna")
            form.findViewById<EditText>(R.id.dialogContactsEmail).setText(email)
            form.findViewById<EditText>(R.id.dialogContactsMessage).setText("Hello")
            click(form, R.id.dialogContactsSend)
        }
        // An address without a domain suffix is refused on the device with a toast, and no request
        // is sent.
        send("anna@example")
        assertEquals(app.getString(R.string.contacts_invalid_email), ShadowToast.getTextOfLatestToast())
        assertFalse("POST sdk/v1/contact" in runner.server.requests)

        // The next request fails with status 500, which should produce the send-error toast.
        runner.server.failNext(500, """{"error":"down"}""")
        send("anna@example.com")
        assertTrue(runner.waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.contacts_send_error) })

        // The same form sends again, this time successfully, and shows its success body.
        send("anna@example.com")
        assertTrue(runner.waitUntil { form.findViewById<View>(R.id.dialogContactsBodySuccess).visibility == View.VISIBLE })
        // The logged body for this route is parsed to confirm the email field that was sent.
        assertEquals("anna@example.com", JsonParser.parseString(runner.server.bodies["POST sdk/v1/contact"]).asJsonObject["email"].asString)
    }

    @Test
    fun documentRowsOpenTheirPages() {
        openSettings()
        for ((label, page) in listOf(R.string.eula to "terms", R.string.privacy_policy to "privacy", R.string.about_subscription to "subscription")) {
            row(label)
            val url = shadowOf(dialog().findViewById<WebView>(R.id.webView)).lastLoadedUrl
            // The URL must point at the document path for this page with an app query, and must
            // not end with the text app_id.
            assertTrue(url, url.startsWith("http://127.0.0.1:8089/documents/$page?app=") && !url.endsWith("app_id"))
            (fm.fragments.last() as DialogFragment).dismiss()
            // Idling after the dismiss lets the fragment leave before the next row opens another
            // dialog.
            runner.idle()
        }
    }

    @Test
    fun eeaUserWithoutEntitlementGetsTheConsentRowAndAdFreeOpensPremium() {
        // A German country code puts this user in the EEA, so the consent row is offered.
        Locale.setDefault(Locale("en", "DE"))
        openSettings()
        row(R.string.gdpr)
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        // The third entry of the consent list is the one that leads to the premium screen.
        shadowOf(form).clickOnItem(2)
        assertTrue(runner.waitUntil { fm.findFragmentById(R.id.rootContainer) is PremiumSubscriptionFragment })
    }
}
