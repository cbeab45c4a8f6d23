package pl.seltatix

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ItemAdapter
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class DreamBookTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own runner with a started
     * server, and stop() ends it after each.
     */
    private val runner = AppRunner().apply { server.start() }

    @After
    fun stop() {
        runner.stop()
    }

    private fun view(id: Int) = runner.activity.findViewById<View>(id)
    /**
     * setText runs the field's text watchers; idle then runs the queued main-thread work so the
     * list reflects the query.
     */
    private fun type(query: String) = (view(R.id.search_src_text) as EditText).setText(query).also { runner.idle() }
    /**
     * Adapter items, not laid-out rows, so words off screen count too.
     */
    private fun words() = ((view(R.id.garroDexRecyclerView) as RecyclerView).adapter as ItemAdapter<*>).items

    /** Taps [word] in the list and returns the meaning the result screen shows. */
    private fun open(word: String): String {
        val list = view(R.id.garroDexRecyclerView) as RecyclerView
        // The word's row must be laid out; a holder for an off-screen position is null and the !!
        // throws.
        list.findViewHolderForAdapterPosition(words().indexOf(word))!!.itemView.performClick()
        // Waits for the title to name the word, which marks the result for that word as shown.
        runner.waitUntil { (view(R.id.garroDexResultTitle) as TextView?)?.text?.toString() == word }
        return (view(R.id.garroDexResultContent) as TextView).text.toString()
    }

    private fun meaning(word: String) = JsonParser.parseString(
        URL("${runner.server.url}horoscope/garrodex?word=${URLEncoder.encode(word, "UTF-8")}").readText()
    ).asJsonObject.get("content").asString

    @Test
    fun typingWatListsItsWordsAndEachWordShowsTheServersMeaning() {
        runner.openTab(R.id.navigation_dream_book)
        // An empty query lists the letters A to Z.
        assertEquals(('A'..'Z').map { it.toString() }, words())
        type("wat")
        assertEquals(listOf("Watch", "Water", "Waterfall", "Watermelon"), words())
        runner.screenshot("dream-wat")

        assertEquals(meaning("Water"), open("Water"))
        runner.screenshot("dream-water")
        // Without entitlement a native ad slot follows the meaning.
        assertEquals(3, (view(R.id.garroDexResultContainer) as ViewGroup).childCount)

        // Back returns to the list with the query kept.
        runner.activity.onBackPressed()
        runner.idle()
        assertEquals(listOf("Watch", "Water", "Waterfall", "Watermelon"), words())
        assertEquals(meaning("Watch"), open("Watch"))
    }

    @Test
    fun searchIgnoresCaseTheCloseIconClearsALetterSearchesAndNoMatchGivesAnEmptyList() {
        runner.openTab(R.id.navigation_dream_book)
        // The close icon is hidden while the field is empty.
        assertFalse(view(R.id.garroDexSearchCloseImageView).isShown)
        type("WAT")
        assertEquals(listOf("Watch", "Water", "Waterfall", "Watermelon"), words())
        assertTrue(view(R.id.garroDexSearchCloseImageView).isShown)

        view(R.id.garroDexSearchCloseImageView).performClick()
        runner.idle()
        assertEquals("", (view(R.id.search_src_text) as EditText).text.toString())
        assertEquals(26, words().size)

        (view(R.id.garroDexRecyclerView) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        runner.idle()
        // Position 1 was the letter B: tapping it wrote B into the field, and the list keeps only
        // words containing b.
        assertEquals("B", (view(R.id.search_src_text) as EditText).text.toString())
        assertTrue(words().isNotEmpty() && words().all { (it as String).contains("b", ignoreCase = true) })

        type("xyz")
        // No match leaves the adapter empty.
        assertEquals(emptyList<String>(), words())
    }
}
