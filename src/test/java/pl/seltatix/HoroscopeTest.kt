/*
 * Tests the horoscope tab end to end: the user's sign and its week of seven day tabs, switching
 * signs in the cover flow, caching of weeks, a failed load and the consent form's ad-free choice.
 * The server's log counts GET horoscope requests, one per day, so 7, 14 and 21 mean one, two and
 * three weeks asked for. Fragment and views are looked up on each access, since a tab switch can
 * put a new fragment in rootContainer.
 */
package pl.seltatix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import ads.ui.NativeAdContainer
import app.palm.model.GenderData
import app.palm.model.PalmPrefsReader
import app.prefs.AppPreferences
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import horoscope.home.HoroscopeFragment
import me.crosswall.lib.coverflow.core.PagerContainer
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
import org.robolectric.shadows.ShadowAlertDialog
import premium.subscription.ui.PremiumSubscriptionFragment
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/**
 * Native graphics so views lay out and draw for real, which the line counts, ellipsis checks and
 * screenshots need; the qualifiers fix a 360 by 640 dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class HoroscopeTest {
    private val runner = AppRunner().apply { server.start() }

    @After
    fun stop() {
        runner.stop()
    }

    /**
     * A getter, so every read finds the fragment in rootContainer now; a stored reference would go
     * stale after a tab switch.
     */
    private val fragment: Fragment? get() =
        (runner.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.rootContainer)
    private fun <T : View> view(id: Int): T = fragment!!.requireView().findViewById(id)
    private val days: ViewPager get() = view(R.id.horoscopeViewPager)
    private val asked get() = runner.server.requests.count { it == "GET horoscope" }
    private val signName get() = view<TextView>(R.id.horoscopeNameTextView).text.toString()
    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
     */
    private val spinnerShown get() = view<View>(R.id.avi).visibility == View.VISIBLE

    /** Stores the profile as the onboarding does, starts the app and waits for the week on the horoscope tab. */
    private fun openHoroscope(birthday: String = "10.05.1990") {
        // The same fields storeProfile writes, but with the birthday open so each test picks its
        // sign.
        PalmPrefsReader(AppPreferences(RuntimeEnvironment.getApplication())).apply {
            name = "Ann"; gender = GenderData(1, 2); this.birthday = birthday; paywallShown = true
        }
        runner.launch()
        awaitWeek()
    }

    /**
     * Its Boolean is ignored, so a timeout shows up in the asserts that follow.
     */
    private fun awaitWeek(sign: String? = null) = runner.waitUntil {
        // rows() sees only pages the pager has built, so the sign check covers those days only.
        fragment is HoroscopeFragment && days.adapter?.count == 7 && (sign == null || rows().all { it.startsWith("$sign, ") })
    }

    /** Swipes the sign cover flow [by] signs on. */
    private fun swipeSigns(by: Int) = view<PagerContainer>(R.id.pagerContainer).viewPager.run { currentItem += by }

    /** The day pages built so far: their rows' texts, the topic titles left out. */
    private fun rows(): List<String> = (0 until days.childCount).flatMap { page ->
        val rows = days.getChildAt(page).findViewById<ViewGroup>(R.id.contHoroscopeListingWidget)
        (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.descriptionTextView)?.text?.toString() }
    }

    private fun tab(menuId: Int) {
        runner.activity.findViewById<View>(menuId).performClick()
        // The condition never holds, so this just runs the main thread for two seconds to let the
        // tab switch settle.
        runner.waitUntil(2) { false }
    }

    @Test
    fun theWeekOfTheUsersSignWithAdRows() {
        openHoroscope()
        runner.screenshot("horoscope")
        assertEquals("Taurus", signName)
        assertEquals("(21/4 - 21/5)", view<TextView>(R.id.horoscopePeriodTextView).text)
        val tabs = view<TabLayout>(R.id.horoscopeTabLayout)
        // The third tab is dated from today, so the test passes on any day.
        val third = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        assertEquals(listOf("Today", "Tomorrow", SimpleDateFormat("d MMMM", Locale.ENGLISH).format(third.time)),
            (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(7, tabs.tabCount)
        (0 until 7).map { tabs.getTabAt(it)!!.view.children.filterIsInstance<TextView>().first() }
            .forEach { assertTrue("${it.text} reads whole", it.lineCount == 1 && it.layout.getEllipsisCount(0) == 0) }
        assertEquals(7, asked)
        assertFalse("spinner hidden once the week is loaded", spinnerShown)
        assertTrue(rows().isNotEmpty() && rows().all { it.startsWith("Taurus, ") })
        // Each built day page has one native ad row for this user without entitlement.
        (0 until days.childCount).map { days.getChildAt(it).findViewById<ViewGroup>(R.id.contHoroscopeListingWidget) }
            .forEach { rows -> assertEquals(1, (0 until rows.childCount).count { rows.getChildAt(it) is NativeAdContainer }) }
    }

    @Test
    fun aDayTabShowsThatDay() {
        openHoroscope()
        // Selecting the tab moves the pager to the same index.
        view<TabLayout>(R.id.horoscopeTabLayout).getTabAt(2)!!.select()
        runner.idle()
        val third = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        assertEquals(2, days.currentItem)
        assertEquals(SimpleDateFormat("EEE, d MMMM yyyy", Locale.ENGLISH).format(third.time),
            view<TextView>(R.id.horoscopeTitleDateTextView).text.toString())
    }

    @Test
    fun swipingToGeminiLoadsItsWeek() {
        openHoroscope()
        // One sign on from Taurus is Gemini.
        swipeSigns(1)
        assertTrue("spinner while the week loads", runner.waitUntil(5) { spinnerShown })
        awaitWeek("Gemini")
        assertFalse(spinnerShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the cover flow's scroll ends
        runner.screenshot("horoscope-gemini")
        assertEquals("Gemini", signName)
        // Two weeks asked for: Taurus, then Gemini.
        assertEquals(14, asked)
    }

    @Test
    fun aSecondVisitTakesTheWeekFromTheCache() {
        openHoroscope()
        val week = rows()
        // Away to the love tab and back, which shows the horoscope fragment again.
        tab(R.id.navigation_garrorio)
        tab(R.id.navigation_horoscope)
        awaitWeek("Taurus")
        assertEquals(week, rows())
        // Still seven: the second visit made no request.
        assertEquals(7, asked)
    }

    @Test
    fun piscesIsFoundInItsSecondMonthAndCachedUnderItsTwoDigitSign() {
        // 1 March 1990 falls in Pisces, which spans February and March.
        openHoroscope("01.03.1990")
        assertEquals("Pisces", signName)
        assertTrue(rows().all { it.startsWith("Pisces, ") })
        swipeSigns(1)
        awaitWeek("Aries")
        swipeSigns(-1)
        awaitWeek("Pisces")
        // Pisces and Aries each asked once; going back to Pisces made no request.
        assertEquals(14, asked)
    }

    @Test
    fun aWeekWithAFailedDayIsNotCachedAndIsAskedAgain() {
        openHoroscope()
        // Only the next request fails, so one day of Gemini's week comes back as an error.
        runner.server.failNext(500, """{"error":"down"}""")
        swipeSigns(1)
        runner.waitUntil(5) { false }
        // The failed week replaces nothing: the Taurus rows stay.
        assertTrue(rows().all { it.startsWith("Taurus, ") })
        assertFalse("spinner hidden after a failed load", spinnerShown)
        swipeSigns(-1)
        swipeSigns(1)
        awaitWeek("Gemini")
        // Taurus 7, the failed Gemini week 7, its retry 7: so all seven days were asked even with
        // one failing.
        assertEquals(21, asked)
    }

    @Test
    fun inTheEeaTheAdFreeChoiceOfTheConsentFormOpensThePremiumScreen() {
        val locale = Locale.getDefault()
        // A German default locale leads this run to the consent form's EEA path.
        Locale.setDefault(Locale.GERMANY)
        try {
            openHoroscope()
            runner.waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
            assertTrue(fragment is HoroscopeFragment)
            // Item 2 is the choice this test expects to open the premium screen.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
            runner.waitUntil { fragment is PremiumSubscriptionFragment }
            assertTrue(fragment is PremiumSubscriptionFragment)
        } finally {
            // Restored so later tests in the same JVM see the old locale.
            Locale.setDefault(locale)
        }
    }
}
