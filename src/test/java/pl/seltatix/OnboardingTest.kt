/*
 * Robolectric tests that walk onboarding: the welcome screen and its policy links, the name,
 * gender and birthday steps, the counting report, and the main tabs on the next start. The helpers
 * chain together: toName launches and taps past the welcome, toGender types "Ada" and goes on, and
 * toBirthday picks female and goes on. Each of them waits for the fragment in R.id.rootContainer
 * before it returns. Every click is followed by runner.idle() so that navigation settles. Errors
 * are read from the DialogMessage fragment found by tag and then dismissed. Sent requests are
 * checked in runner.server.bodies, keyed by method and path, and the birthday picker is driven by
 * scrolling the NumberPicker wheels inside SingleDateAndTimePicker.
 */
package pl.seltatix

import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.horoscope.ui.screens.auth.AuthFragment
import app.horoscope.ui.screens.auth_birthday.AuthBirthdayFragment
import app.palm.model.ZodiacDates
import client.boonbon.boonbonsdk.dialog.DialogMessage
import client.boonbon.boonbonsdk.dialog.DialogWebView
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import horoscope.home.HoroscopeFragment
import horoscope.info.InfoFragment
import onboarding.gender.AuthGenderFragment
import onboarding.name.AuthNameFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.settings.SettingsFragment
import text.util.formatDayMonthFullDate
import text.util.formatSimpleDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class OnboardingTest {
    /**
     * The server starts while the runner is built, before any launch; stop() ends it after each
     * test.
     */
    private val runner = AppRunner().apply { server.start() }

    @After
    fun stop() {
        runner.stop()
    }

    private val activity get() = runner.activity as FragmentActivity
    /**
     * A getter, so it always returns the fragment currently in the root container, or null when
     * there is none.
     */
    private val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.rootContainer)

    private inline fun <reified T : Fragment> await(): T {
        // The view is also required, because a fragment can sit in the container before
        // onCreateView, and find() needs requireView.
        val shown = runner.waitUntil { screen is T && screen!!.view != null }
        // On timeout the message names both classes, for example "AuthNameFragment expected,
        // AuthFragment shown".
        assertTrue("${T::class.simpleName} expected, ${screen?.javaClass?.simpleName} shown", shown)
        return screen as T
    }

    /**
     * Searches only the current screen's view, so ids in dialogs or outside the root fragment are
     * not found here.
     */
    private fun <T : View> find(id: Int): T = screen!!.requireView().findViewById(id)

    /**
     * After the click, runner.idle() runs the transactions and messages it posted, so the next
     * step sees their result.
     */
    private fun click(view: View) = view.performClick().also { runner.idle() }

    private fun click(id: Int) = click(find<View>(id))

    /** The message of the error dialog on top, which is then closed; null without one. */
    private fun takeError(): String? {
        // The dialog is found by its class name used as the tag; when none is shown, the nullable
        // cast gives null and the method returns null.
        val dialog = activity.supportFragmentManager.findFragmentByTag(DialogMessage::class.java.name) as DialogFragment? ?: return null
        val message = dialog.requireView().findViewById<TextView>(R.id.dialogMessageText).text.toString()
        // Dismissing and then idling lets the following await see the step itself instead of a
        // pending dismissal.
        dialog.dismiss()
        runner.idle()
        return message
    }

    private val picker get() = find<SingleDateAndTimePicker>(R.id.authBirthdayDatePicker)

    /** Turns a wheel of the date picker (1 month, 2 year) by [steps] rows, back when negative. */
    private fun turn(wheel: Int, steps: Int) {
        val numbers = picker.getChildAt(wheel) as NumberPicker
        // Negative steps scroll by +height/3 and positive steps by -height/3, one third of the
        // wheel per step, so a step is one row while three rows are visible.
        repeat(Math.abs(steps)) { numbers.scrollBy(0, if (steps < 0) numbers.height / 3 else -numbers.height / 3) }
        runner.idle()
    }

    private fun toName() {
        runner.launch()
        // The welcome screen moves on when the descriptionTextView of its binding is tapped.
        click(await<AuthFragment>().vdb.descriptionTextView)
        await<AuthNameFragment>()
    }

    private fun toGender() {
        toName()
        find<EditText>(R.id.editTextTextPersonName).setText("Ada")
        click(R.id.authNameButton)
        await<AuthGenderFragment>()
    }

    private fun toBirthday() {
        toGender()
        click(R.id.authGenderFemaleTextView)
        click(R.id.authGenderButton)
        await<AuthBirthdayFragment>()
    }

    /** The body of the request [key] once the stand-in server has it. */
    private fun sent(key: String): String? {
        // The wait's result is ignored: a body that never arrives comes back as null and fails the
        // caller's assertEquals.
        runner.waitUntil(5) { key in runner.server.bodies }
        return runner.server.bodies[key]
    }

    /**
     * The expected icon is the drawable of the sign that ZodiacDates finds for the date string;
     * comparing constantState matches two drawables loaded from the same resource.
     */
    private fun signIcon(date: String) = ContextCompat.getDrawable(activity, ZodiacDates.findSignByDate(date, false).iconId)!!.constantState

    @Test
    fun welcomeLinksOpenTheirDocumentAndStartOpensTheNameStep() {
        runner.launch()
        await<AuthFragment>()
        runner.screenshot("onboarding-welcome")
        val policy = find<TextView>(R.id.authPolicyTextView)
        assertEquals("By continuing you accept our Privacy Policy and Terms of Use", policy.text.toString())
        val text = policy.text as Spanned
        // The spans are sorted by start, so links[0] is the one earlier in the sentence, Privacy
        // Policy.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("Privacy Policy", "Terms of Use"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // The first link is clicked through its span's onClick, with the policy view as argument.
        links[0].onClick(policy)
        runner.idle()
        // single() requires exactly one web dialog to be open.
        val document = activity.supportFragmentManager.fragments.filterIsInstance<DialogWebView>().single()
        // The shadow records the URL the WebView was asked to load, so the document is checked
        // without any network.
        assertTrue(shadowOf(document.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl.contains("/documents/privacy"))
        click(document.requireView().findViewById<View>(R.id.dialogWebViewClose))
        // After the document is closed, the start link on the welcome screen must still lead to
        // the name step.
        click((screen as AuthFragment).vdb.descriptionTextView)
        await<AuthNameFragment>()
    }

    @Test
    fun theTypedNameIsKeptAndGreetsOnTheGenderStep() {
        toGender()
        runner.screenshot("onboarding-gender")
        assertTrue(find<TextView>(R.id.authGenderNameTextView).text.contains("Ada"))
    }

    @Test
    fun theClickedGenderIsMarkedSentAndTheBirthdayStepOpens() {
        toGender()
        click(R.id.authGenderFemaleTextView)
        // A selected option is told apart by black text, so only the female option, the middle
        // one, must be black.
        val black = ContextCompat.getColor(activity, R.color.black)
        assertEquals(listOf(false, true, false), listOf(R.id.authGenderMaleTextView, R.id.authGenderFemaleTextView, R.id.authGenderOtherTextView)
            .map { find<TextView>(it).currentTextColor == black })
        click(R.id.authGenderButton)
        await<AuthBirthdayFragment>()
        // The chosen gender is sent in lowercase as the JSON value of a PUT to sdk/v1/profile/2,
        // while Settings later shows it capitalised.
        assertEquals("""{"value":"female"}""", sent("PUT sdk/v1/profile/2"))
    }

    @Test
    fun theSignIconFollowsThePickedDateAndTheReportOpens() {
        toBirthday()
        val icon = find<ImageView>(R.id.authBirthdayZodiacImageView)
        // The picked date in the string form that the sign lookup takes, read before the wheel
        // moves.
        val before = picker.date.formatSimpleDate()
        assertEquals(View.VISIBLE, icon.visibility)
        assertEquals(signIcon(before), icon.drawable.constantState)
        // One row on the month wheel must change the date, and the sign icon must follow the new
        // date.
        turn(1, 1)
        val after = picker.date.formatSimpleDate()
        assertTrue(before != after)
        assertEquals(signIcon(after), icon.drawable.constantState)
        runner.screenshot("onboarding-birthday")
        click(R.id.authBirthdayButton)
        await<InfoFragment>()
        // sent() waits for the body, so this PUT may arrive after the report screen is already
        // open.
        assertEquals("""{"value":"25-34"}""", sent("PUT sdk/v1/profile/1"))
    }

    @Test
    fun theReportCountsToAHundredThenTheMainScreenOpensAndTheNextStartSkipsOnboarding() {
        toBirthday()
        // The date is captured in the day-month format that Settings shows, before the step is
        // left.
        val picked = picker.date.formatDayMonthFullDate()
        click(R.id.authBirthdayButton)
        await<InfoFragment>()
        val lines = find<LinearLayout>(R.id.authInfoContainer)
        val counter = find<TextView>(R.id.authPercentValueTextView)
        val opened = mutableListOf<Fragment>()
        // From here on every fragment whose view gets created is recorded; false leaves out
        // fragments nested in child managers.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) { opened += f }
        }, false)
        // Waiting for three report lines only times the screenshot; the result is not asserted.
        runner.waitUntil(8) { lines.childCount == 3 }
        runner.screenshot("onboarding-report")
        // The new root first unwinds the back stack to the welcome screen it started from.
        assertTrue(runner.waitUntil(30) { opened.any { it !is AuthFragment } })
        // The first fragment after the report that is not the welcome screen must be
        // HoroscopeFragment.
        assertEquals(HoroscopeFragment::class.java, opened.first { it !is AuthFragment }.javaClass)
        // When the main screen opens, the counter must read exactly 100.
        assertEquals("100", counter.text.toString())
        val expected = listOf(R.string.auth_info0, R.string.auth_info1, R.string.auth_info2, R.string.auth_info3, R.string.auth_info4, R.string.auth_info5)
        // By then all six info lines must be present in resource order, each read from its
        // infoTextView.
        assertEquals(expected.map { activity.getString(it) }, (0 until lines.childCount).map { lines.getChildAt(it).findViewById<TextView>(R.id.infoTextView).text.toString() })

        // The activity is taken through pause, stop and destroy, so the next launch is a new start
        // that has only what the app stored.
        runner.controller!!.pause().stop().destroy()
        runner.launch()
        // The tabs open, not the welcome screen, and Settings shows the profile typed in.
        await<HoroscopeFragment>()
        click(R.id.settingsImageView)
        await<SettingsFragment>()
        // Name and gender typed during onboarding must reappear in Settings, the gender
        // capitalised as "Female".
        assertEquals(listOf("Ada", "Female"), listOf(find<EditText>(R.id.nameEditText).text.toString(), find<TextView>(R.id.settingsGenderValueTextView).text.toString()))
        assertEquals(picked, find<TextView>(R.id.birthdayText).text.toString())
    }

    @Test
    fun anEmptyNameNoGenderAndADate120YearsAgoEachShowTheirErrorAndStay() {
        toName()
        click(R.id.authNameButton)
        // Without a name, the name error shows and the name step stays open.
        assertEquals(activity.getString(R.string.error_profile_name), takeError())
        await<AuthNameFragment>()
        find<EditText>(R.id.editTextTextPersonName).setText("Ada")
        click(R.id.authNameButton)
        await<AuthGenderFragment>()
        click(R.id.authGenderButton)
        // Going on with no gender chosen shows the gender error; picking "other" then lets the
        // step go on.
        assertEquals(activity.getString(R.string.error_gender), takeError())
        click(R.id.authGenderOtherTextView)
        click(R.id.authGenderButton)
        await<AuthBirthdayFragment>()
        // Ninety rows back on the year wheel; the next line requires the picker to show the year
        // 120 before the current one.
        turn(2, -90)
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 120, Calendar.getInstance().apply { time = picker.date }.get(Calendar.YEAR))
        click(R.id.authBirthdayButton)
        // Such a birthday shows the birthday error, and the birthday step stays open.
        assertEquals(activity.getString(R.string.error_profile_birthday), takeError())
        await<AuthBirthdayFragment>()
    }
}
