/*
 * Checks RootActivity's navigation under Robolectric. It covers bottom-menu tabs and back,
 * onboarding when no profile exists, settings and the result screen's back button, the consent
 * form leading to premium, and the rate-app sheet. The current screen is the fragment in
 * rootContainer. showsScreen requires it to be the named class and resumed, then checks again
 * after a pause, so a screen that opens and is quickly replaced fails. The rate-sheet tests
 * relaunch after writing a session count and a first-start time through the AppPreferences held by
 * Koin. One of them first swaps Koin's ReviewManager for one that counts review launches.
 */
package pl.seltatix

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import client.boonbon.boonbonsdk.dialog.DialogContacts
import client.boonbon.boonbonsdk.widgets.BottomMenuWidget
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class RootTest {
    private val runner = AppRunner().apply { server.start() }
    /**
     * Fetched from Koin on each access, so it always reads the current container's instance.
     */
    private val prefs: AppPreferences get() = GlobalContext.get().get()
    /**
     * These getters run again on each access, because every launch replaces the activity and its
     * views.
     */
    private val activity get() = runner.activity as FragmentActivity
    private val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.rootContainer)
    private val menu: BottomMenuWidget get() = activity.findViewById(R.id.navigationBottomNavigationView)

    @After
    fun stop() {
        Locale.setDefault(Locale.US)
        runner.stop()
    }

    /** [name] is shown, and still is a moment later. */
    private fun showsScreen(name: String) {
        // The lambda reads screen again on each call, so the same check can be repeated after the
        // pause.
        val shown = { screen?.javaClass?.simpleName == name && screen!!.isResumed }
        runner.waitUntil(5, shown)
        // The condition never holds, so this call simply waits out its whole limit as a pause.
        runner.waitUntil(1) { false }
        assertTrue("expected $name, not ${screen?.javaClass?.simpleName}", shown())
    }

    /** Taps a tab: its screen opens, the tab is highlighted and the menu stays shown. */
    private fun tab(id: Int, name: String) {
        menu.findViewById<View>(id).performClick()
        showsScreen(name)
        // The tapped item must become the menu's selected item, not merely open its screen.
        assertEquals(id, menu.selectedItemId)
        assertEquals(View.VISIBLE, menu.visibility)
    }

    @Test
    fun tabsOpenTheirScreensHighlightedAndBackReturnsToTheScreenBefore() {
        storeProfile()
        runner.launch()
        showsScreen("HoroscopeFragment")
        assertEquals(R.id.navigation_horoscope, menu.selectedItemId)
        assertEquals(View.VISIBLE, menu.visibility)
        tab(R.id.navigation_garrorio, "LoveMatchFragment")
        tab(R.id.navigation_dream_book, "GarroDexFragment")
        // Palmistry goes through the interstitial first; the ad stand-in never fills.
        tab(R.id.navigation_palmitry, "SelvelinFragment")
        runner.screenshot("root-palmistry")
        tab(R.id.navigation_horoscope, "HoroscopeFragment")
        // Back from the horoscope tab returns to the dream-book tab opened before it, and the menu
        // selection follows the screen back.
        activity.onBackPressed()
        showsScreen("GarroDexFragment")
        assertEquals(R.id.navigation_dream_book, menu.selectedItemId)
    }

    @Test
    fun withoutAProfileTheRootOpensOnboardingWithTheMenuHiddenAndTabsIgnored() {
        runner.launch()
        showsScreen("AuthFragment")
        // Onboarding hides the menu as INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, menu.visibility)
        // A tap on a hidden tab must leave onboarding in place.
        menu.findViewById<View>(R.id.navigation_garrorio).performClick()
        showsScreen("AuthFragment")
    }

    @Test
    fun titleBarOpensSettingsAndGoesBack() {
        storeProfile()
        runner.launch()
        showsScreen("HoroscopeFragment")
        // The settings button belongs to the horoscope fragment's own view, not to the activity's
        // layout.
        screen!!.requireView().findViewById<View>(R.id.settingsImageView).performClick()
        showsScreen("SettingsFragment")
        activity.findViewById<View>(R.id.backSettingsImageView).performClick()
        showsScreen("HoroscopeFragment")

        tab(R.id.navigation_dream_book, "GarroDexFragment")
        // Setting the query without submitting filters the word list; the pause on the next line
        // lets the filter apply before the first row is read.
        activity.findViewById<SearchView>(R.id.garroDexSearchInputView).setQuery("Dog", false)
        runner.waitUntil(1) { false }
        val words = activity.findViewById<RecyclerView>(R.id.garroDexRecyclerView)
        // The test fails here if "Dog" matches no word, since there is no holder at position 0.
        words.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        showsScreen("GarroDexResultFragment")
        runner.screenshot("root-title-back")
        screen!!.requireView().findViewById<View>(R.id.loveMatchBackImageView).performClick()
        showsScreen("GarroDexFragment")
    }

    @Test
    fun adFreeChoiceInTheConsentFormOpensThePremiumScreenWhoseBackLeadsHome() {
        // A Polish locale puts the user where the consent form is shown; stop() resets it.
        Locale.setDefault(Locale("pl", "PL"))
        storeProfile()
        runner.launch()
        // The horoscope screen reports no entitlement, so the consent form opens (in the EEA).
        assertTrue(runner.waitUntil(5) { ShadowDialog.getLatestDialog()?.isShowing == true })
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(2)
        showsScreen("PremiumSubscriptionFragment")
        // The premium screen hides the bottom menu, and returning home shows it again.
        assertEquals(View.INVISIBLE, menu.visibility)
        activity.onBackPressed()
        showsScreen("HoroscopeFragment")
        assertEquals(View.VISIBLE, menu.visibility)
        // A personalised choice is kept: the next horoscope screen asks no more.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        showsScreen("HoroscopeFragment")
        tab(R.id.navigation_garrorio, "LoveMatchFragment")
        tab(R.id.navigation_horoscope, "HoroscopeFragment")
        // The latest dialog is still the one already answered, so it not showing means no new form
        // was opened.
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    // The rate-app sheet

    private var reviewsLaunched = 0

    /** The Play Store is not here: the review runs on the library's own fake, counting launches. */
    private fun fakePlayReview() = loadKoinModules(module(override = true) {
        // override = true replaces the app's ReviewManager binding; it must be loaded before
        // launch() so the new activity resolves this one.
        single<ReviewManager> {
            object : FakeReviewManager(androidContext()) {
                /**
                 * The count rises only after the library's fake has launched the flow.
                 */
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo) =
                    super.launchReviewFlow(activity, info).also { reviewsLaunched++ }
            }
        }
    })

    /** Launches with [launchesBefore] earlier launches, the first [days] days ago. */
    private fun launch(launchesBefore: Int, days: Int) {
        // The previous activity, if any, is taken through its lifecycle before relaunching; before
        // the first launch the controller is null and this step is skipped.
        runner.controller?.pause()?.stop()?.destroy()
        prefs.setSessionCount(launchesBefore)
        // For example, days = 2 gives now minus 172,800,000 ms minus 60,000 ms; the extra minute
        // puts the first start a little past the whole days.
        prefs.firstStartDateTime = System.currentTimeMillis() - days * 24 * 3600_000L - 60_000
        runner.launch()
        showsScreen("HoroscopeFragment")
    }

    /**
     * A showing dialog counts as the sheet only if it has the close button, so other dialogs such
     * as the consent form read as null.
     */
    private val sheet get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.closeEvaluationDialog) != null }

    /**
     * The one-unit pause after each tap lets the sheet react before the next check.
     */
    private fun sheetClick(id: Int) = sheet!!.findViewById<View>(id).performClick().also { runner.waitUntil(1) { false } }

    @Test
    fun rateSheetCloseDismissesAndLikeStartsThePlayReview() {
        storeProfile()
        fakePlayReview()
        // One earlier launch with a first start two days ago brings up the sheet.
        launch(launchesBefore = 1, days = 2)
        sheetClick(R.id.closeEvaluationDialog)
        assertNull(sheet)

        // After a close, the sheet is offered again on a later launch.
        launch(launchesBefore = 2, days = 4)
        sheetClick(R.id.evaluationLikeImageView)
        assertEquals(1, reviewsLaunched)
        assertNull(sheet)
        // After a like the sheet is not offered again, even on a launch that would name it.
        launch(launchesBefore = 4, days = 6)
        assertNull(sheet)
    }

    @Test
    fun rateSheetDislikeShowsTheContactLinkThatOpensTheContactForm() {
        storeProfile()
        // With no full day since the first start, the sheet is not shown, even after one earlier
        // launch.
        launch(launchesBefore = 1, days = 0)
        assertNull(sheet)
        launch(launchesBefore = 1, days = 2)
        sheetClick(R.id.evaluationDisLikeImageView)
        val link = sheet!!.findViewById<View>(R.id.gotoContactDialog)
        runner.screenshot("rate-sheet-dislike", link.rootView)
        assertEquals(View.VISIBLE, link.visibility)
        // The link's top must not be above the dislike icon's bottom.
        assertTrue("the link stands below the icon", link.top >= sheet!!.findViewById<View>(R.id.icDislikeBlackV).bottom)
        sheetClick(R.id.gotoContactDialog)
        assertNull(sheet)
        // The contact form is looked up by its tag, which is its class name.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(DialogContacts::class.java.name) is DialogContacts)
    }
}
