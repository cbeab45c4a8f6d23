/*
 * Tests the love-match tab: picking a sign, the counting progress dialog, the Overview result
 * checked against the server, locked categories that open the premium screen, and the error
 * dialogs. It also defines AppRunner.openTab, which DreamBookTest uses too. The user is Taurus,
 * sign 2, so every server check asks with sign1=2.
 */
package pl.seltatix

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import client.boonbon.boonbonsdk.dialog.DialogMessage
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.seltatix.data.SharedViewModel
import pl.seltatix.ui.dialog.DialogLoveProgress
import premium.subscription.ui.PremiumSubscriptionFragment
import java.net.URL

/** Starts the app with a stored profile and opens the bottom menu's [tab]. */
fun AppRunner.openTab(tab: Int) {
    // Stored before launch so the profile is there as the app starts.
    storeProfile()
    launch()
    activity.findViewById<View>(tab).performClick()
    idle()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class LoveMatchTest {
    private val runner = AppRunner().apply { server.start() }
    /**
     * A getter, since launch follows activities and runner.activity can change.
     */
    private val fragments get() = (runner.activity as FragmentActivity).supportFragmentManager

    @After
    fun stop() {
        runner.stop()
    }

    private fun view(id: Int) = runner.activity.findViewById<View>(id)
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    private fun rows(id: Int) = (view(id) as ViewGroup).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** Picks [sign] (1 Aries .. 12 Pisces), checks the match and returns the highest count the progress showed. */
    private fun check(sign: Int): Int {
        val list = view(R.id.loveMatchZodiacIconsRecyclerView) as RecyclerView
        // Scroll first: findViewHolderForAdapterPosition gives null for a row that is not laid
        // out.
        list.scrollToPosition(sign - 1)
        runner.idle()
        list.findViewHolderForAdapterPosition(sign - 1)!!.itemView.findViewById<View>(R.id.zodiacImageView).performClick()
        view(R.id.loveMatchButton).performClick()
        var counted = 0
        // Up to 30 s, polling the progress text and keeping the highest value seen while the
        // dialog lives.
        runner.waitUntil(30) {
            val dialog = fragments.findFragmentByTag(DialogLoveProgress::class.java.name)
            dialog?.view?.let { counted = maxOf(counted, text(it, R.id.progressTextView).toIntOrNull() ?: 0) }
            // counted > 0 proves the dialog was seen, so a dialog not yet shown is not taken for
            // one already closed.
            counted > 0 && dialog == null
        }
        return counted
    }

    /** The server's Overview item for the user's sign (Taurus, 2) and [sign]. */
    private fun overview(sign: Int) = JsonParser.parseString(URL("${runner.server.url}horoscope/compatibility?sign1=2&sign2=$sign").readText())
        .asJsonObject.getAsJsonArray("response").map { it.asJsonObject }.first { it.get("type").asString == "Overview" }

    private fun assertShowsOverview(sign: Int) {
        // Waits for the percent text, then checks it and the first result row against the server's
        // Overview item.
        runner.waitUntil { view(R.id.loveMatchPngTextView).isShown }
        val expected = overview(sign)
        // A value of 80 would read 80%.
        assertEquals("${expected.get("value").asInt}%", (view(R.id.loveMatchPngTextView) as TextView).text.toString())
        val row = rows(R.id.horoscopeLoveResultMaterialCardView).first()
        assertEquals("Overview", text(row, R.id.titleTextView))
        assertEquals(expected.get("content").asString, text(row, R.id.descriptionTextView))
    }

    @Test
    fun choosingLeoShowsTheTaurusLeoMatchAndAnotherSignItsOwn() {
        runner.openTab(R.id.navigation_garrorio)
        // The count ends at 100.
        assertEquals(100, check(5))
        runner.screenshot("love-leo")
        assertShowsOverview(5)
        assertTrue(text(rows(R.id.horoscopeLoveResultMaterialCardView).first(), R.id.descriptionTextView).startsWith("Taurus and Leo:"))

        // Choose another brings back the sign picker and hides the result.
        view(R.id.loveMatchChooseAnotherButton).performClick()
        assertTrue(view(R.id.loveMatchButton).isShown)
        assertFalse(view(R.id.loveMatchPngTextView).isShown)
        // Pisces, sign 12.
        assertEquals(100, check(12))
        assertShowsOverview(12)
        // Each closed dialog must have removed its observer from loveProgressState.
        assertFalse("the closed progress dialogs stopped following the count",
            GlobalContext.get().get<SharedViewModel>().loveProgressState.hasObservers())
    }

    @Test
    fun lockedCategoriesOpenThePremiumScreenWhenNoRewardedAdFills() {
        runner.openTab(R.id.navigation_garrorio)
        check(5)
        // Locked categories appear once the result is shown.
        runner.waitUntil { rows(R.id.loveContProListLinearLayout).isNotEmpty() }
        val locked = rows(R.id.loveContProListLinearLayout)
        assertEquals(listOf("Love", "Friendship", "Communication"), locked.map { text(it, R.id.titleTextView) })
        assertTrue(locked.all { it.findViewById<View>(R.id.icLoveEnabled).isShown })
        runner.screenshot("love-locked")

        // With no rewarded ad filling, the tap opens the premium screen.
        locked.first().findViewById<View>(R.id.containerFrameLayout).performClick()
        runner.waitUntil { fragments.findFragmentById(R.id.rootContainer) is PremiumSubscriptionFragment }
        assertTrue(fragments.findFragmentById(R.id.rootContainer) is PremiumSubscriptionFragment)
    }

    private fun errorShown(message: Int) = runner.waitUntil(30) {
        // Matches a DialogMessage whose message argument equals the text of the string resource.
        fragments.fragments.any { it is DialogMessage && it.arguments?.getString("extras_message") == runner.activity.getString(message) }
    }

    @Test
    fun checkingWithoutASignShowsAnErrorAndAsksNothing() {
        runner.openTab(R.id.navigation_garrorio)
        // No sign is picked before the button.
        view(R.id.loveMatchButton).performClick()
        assertTrue(errorShown(R.string.error_love_matn))
        // No compatibility request reaches the server.
        assertFalse(runner.server.requests.any { it.startsWith("GET horoscope/compatibility") })
    }

    @Test
    fun noAnswerFromTheServerShowsTheNetworkErrorAfterTheCount() {
        runner.openTab(R.id.navigation_garrorio)
        // Stopped after launch, so only the match request finds no server.
        runner.server.stop()
        // The count still runs first.
        check(5)
        assertTrue(errorShown(R.string.error_network_unavailable))
        assertFalse(view(R.id.loveMatchPngTextView).isShown)
    }
}
