/*
 * Robolectric tests of palmistry: choosing a palm and a gender, taking a photo through a camera
 * activity registered for ACTION_IMAGE_CAPTURE, drawing four lines on the photo, and the reading
 * built from POST horoscope/palmreader. Before each test a profile is stored, CameraApp is
 * registered with the package manager, and FileProvider's static cache is cleared. The helpers
 * build on one another: openPalmistry launches and opens the tab, startReading makes the choices
 * and answers the capture, and drawAndRead draws one line a page with synthetic touches and then
 * waits for the result rows. Dialogs are found as fragments tagged with their class name, and the
 * body the app sent for reading is compared as a JSON string.
 */
package pl.seltatix

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.palm.photo.PhotoPalmFragment
import app.selvelin.ui.SelvelinFragment
import client.boonbon.boonbonsdk.dialog.DialogMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.seltatix.ui.dialog.DialogAccuracyLevel
import pl.seltatix.ui.dialog.DialogLineProgress
import pl.seltatix.ui.dialog.DialogPalm
import pl.seltatix.utils.DrawImageView
import standin.CameraApp

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class PalmTest {
    private val runner = AppRunner().apply { server.start() }
    private val root get() = runner.activity as FragmentActivity
    /**
     * Read anew on each access: the body of the reading request under that key, or null before one
     * is sent; after a second reading it holds the second body.
     */
    private val reading get() = runner.server.bodies["POST horoscope/palmreader"]

    /** Heart, head, life and fate as a user draws them on the photo (view pixels). */
    private val lines = listOf(
        listOf(20f to 100f, 170f to 100f, 320f to 100f), listOf(20f to 160f, 95f to 160f, 170f to 160f),
        listOf(140f to 160f, 60f to 250f, 140f to 340f), listOf(200f to 340f, 200f to 190f, 200f to 40f))
    /**
     * A second set of four lines at other places; the last has two points, which is still enough
     * for draw, since it needs only two points to make one segment.
     */
    private val otherLines = listOf(
        listOf(170f to 60f, 250f to 90f, 320f to 60f), listOf(20f to 200f, 60f to 200f, 95f to 200f),
        listOf(300f to 120f, 240f to 200f, 300f to 290f), listOf(170f to 290f, 170f to 180f))

    /** A profile as onboarding stores it, and the camera app on the device. */
    @Before
    fun device() {
        val app = RuntimeEnvironment.getApplication()
        storeProfile()
        // An activity with an IMAGE_CAPTURE filter in the DEFAULT category is what an implicit
        // capture intent resolves to, so the app finds a camera to start.
        val camera = ComponentName(app, CameraApp::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // FileProvider keeps each authority's roots in a static cache, and each test has new directories.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stop() {
        runner.stop()
    }

    private fun view(id: Int) = root.findViewById<View>(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun click(id: Int) = view(id).performClick().also { runner.idle() }
    /**
     * Dialogs carry their class name as tag; null means the dialog is not shown.
     */
    private fun dialog(type: Class<*>) = root.supportFragmentManager.findFragmentByTag(type.name) as DialogFragment?
    private fun closeDialog(type: Class<*>, button: Int) {
        // Every step is null-safe, so closing a dialog that is not showing only idles.
        dialog(type)?.dialog?.findViewById<View>(button)?.performClick()
        runner.idle()
    }
    private fun screen() = root.supportFragmentManager.findFragmentById(R.id.rootContainer)

    /** The camera app answers the capture the palm screen asked for; [taken] false: the user backed out. */
    private fun camera(taken: Boolean = true) {
        var asked = shadowOf(root).nextStartedActivityForResult
        // Activities started for a result before the capture are drained and skipped until the
        // capture request turns up, or none is left.
        while (asked != null && asked.intent.action != MediaStore.ACTION_IMAGE_CAPTURE) asked = shadowOf(root).nextStartedActivityForResult
        assertNotNull("capture asked for", asked)
        // CameraApp is built and set up with a copy of the capture intent, and its result code and
        // data become the answer; when taken is false, the answer is RESULT_CANCELED with no data.
        val app = if (taken) shadowOf(Robolectric.buildActivity(CameraApp::class.java, Intent(asked.intent)).setup().get()) else null
        // receiveResult hands the answer to the activity that asked, as the system would on return
        // from the camera.
        shadowOf(root).receiveResult(asked.intent, app?.resultCode ?: Activity.RESULT_CANCELED, app?.resultIntent)
        runner.idle()
    }

    /** A finger draws [line] on the photo: a touch every few pixels, sent to the window at screen positions. */
    private fun draw(line: List<Pair<Float, Float>>) {
        // The line is given in view pixels; adding the view's position in the window turns it into
        // window coordinates for the decor view.
        val at = IntArray(2).also { view(R.id.photoImageView).getLocationInWindow(it) }
        // Each segment is split into 20 evenly spaced points that leave out its end, and the
        // line's last point is added once; for example, three points give 2 × 20 + 1 = 41 touches.
        val touches = line.zipWithNext { (x0, y0), (x1, y1) -> (0 until 20).map { x0 + (x1 - x0) * it / 20 to y0 + (y1 - y0) * it / 20 } }
            .flatten() + line.last()
        // All touches form one gesture: ACTION_DOWN first, ACTION_UP last, ACTION_MOVE between,
        // with a shared down time and event times 10 ms apart.
        val t = SystemClock.uptimeMillis()
        touches.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; touches.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            root.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, at[0] + x, at[1] + y, 0))
        }
        runner.idle()
    }

    /** The hand that the start's visible hint names. */
    private fun hintedHand() = listOf(R.id.bornTextView, R.id.rightPalmTextView).map { view(it) as TextView }
        .single { it.visibility == View.VISIBLE }.text.toString().substringAfter("your ").substringBefore(" hand")

    /**
     * The message text of the error dialog on top, or null when none is shown.
     */
    private fun error() = dialog(DialogMessage::class.java)?.dialog?.findViewById<TextView>(R.id.dialogMessageText)?.text?.toString()

    /** From the palmistry start: the choices, continue, the photo. */
    private fun startReading(palm: Int, read: Int) {
        click(palm)
        click(read)
        click(R.id.continueButton)
        camera()
    }

    /** Draws one line a page, closing each page's help, then waits for the reading's rows. */
    private fun drawAndRead(lines: List<List<Pair<Float, Float>>>): List<String> {
        // The help dialog is closed on each page before drawing, since it opens for every line.
        lines.forEach { line ->
            closeDialog(DialogPalm::class.java, R.id.closeTextView)
            draw(line)
            click(R.id.nextButton)
        }
        // Right after the fourth Next a progress dialog must be showing.
        assertNotNull("progress", dialog(DialogLineProgress::class.java))
        val rows = view(R.id.contResultLinesLinearLayout) as ViewGroup
        // The wait's result is not asserted; callers check the rows returned.
        runner.waitUntil(20) { dialog(DialogLineProgress::class.java) == null && rows.childCount > 0 }
        // Rows without a titleTextView are skipped, and each other row becomes "title:
        // description", e.g. "Heart line: A long heart line…".
        return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.titleTextView)?.let { title ->
            title.text.toString() + ": " + rows.getChildAt(it).findViewById<TextView>(R.id.descriptionTextView).text } }
    }

    private fun openPalmistry() {
        runner.launch()
        click(R.id.navigation_palmitry)
        // The wait is not asserted; callers check the screen themselves.
        runner.waitUntil(3) { screen() is SelvelinFragment }
    }

    @Test
    fun palmistryStartPhotoFourLinesAndTheReading() {
        openPalmistry()
        // The intro dialog opens with the tab, and its close button removes it.
        assertNotNull("intro", dialog(DialogPalm::class.java))
        closeDialog(DialogPalm::class.java, R.id.closeDialogTextView)
        assertNull(dialog(DialogPalm::class.java))
        // Each choice's hint names the hand that the photo screen's title names (male, female; born, future).
        listOf(R.id.palmFirstTextView to R.id.genderFirstTextView to "left", R.id.palmFirstTextView to R.id.genderSecondTextView to "right",
            R.id.palmSecondTextView to R.id.genderFirstTextView to "right", R.id.palmSecondTextView to R.id.genderSecondTextView to "left")
            .forEach { (choice, hand) -> click(choice.first); click(choice.second); assertEquals(hand, hintedHand()) }
        // The loop above ends on palmSecond and genderSecond, so those two, the second and fourth
        // views, must be the black, selected ones.
        val chosen = listOf(R.id.palmFirstTextView, R.id.palmSecondTextView, R.id.genderFirstTextView, R.id.genderSecondTextView)
            .map { (view(it) as TextView).currentTextColor == root.getColor(R.color.black) }
        assertEquals(listOf(false, true, false, true), chosen)
        click(R.id.continueButton)
        camera()
        assertTrue(screen() is PhotoPalmFragment)
        // This pair names the left hand in the hint loop, and the photo screen's title must agree.
        assertEquals("Left hand - Your future", text(R.id.photoTitleTextView))
        assertEquals("the 720 px photo scaled to the view", 360, (view(R.id.photoImageView) as DrawImageView).drawable.intrinsicWidth)
        // Unpaid with the rewarded mode: the ad never fills, so the photo's cover comes back.
        assertEquals(View.VISIBLE, view(R.id.photoConstraintLayout).visibility)
        // The button counts pages: page 1 of 4 before any line is drawn.
        assertEquals("Next (1/4)", text(R.id.nextButton))
        val rows = drawAndRead(lines)
        runner.screenshot("palm-reading")
        // The left hand: the index finger is on the photo's left, so the zones read from the right.
        assertEquals("""{"heart":[3,0,100,0],"head":[3,1,50,0],"life":[2,2,80,27],"fate":[1,1,100,0]}""", reading)
        assertEquals(listOf("Heart line", "Head line", "Life line", "Fate line"), rows.map { it.substringBefore(":") })
        // The row itself is the failure message, so a wrong text shows in the report.
        assertTrue(rows[0], rows[0].startsWith("Heart line: A long heart line"))
        assertEquals(View.VISIBLE, view(R.id.contResultLinesLinearLayout).visibility)
    }

    @Test
    fun theHoroscopesAccuracyDialogConfirmOpensThePalmistryStart() {
        runner.launch()
        // Waits for the link to exist; the click below would throw on null otherwise.
        runner.waitUntil(5) { root.findViewById<View>(R.id.increaseAccuracyTextView) != null }
        root.findViewById<View>(R.id.increaseAccuracyTextView).performClick()
        runner.idle()
        // Confirming the accuracy dialog must close it and open the palmistry start.
        closeDialog(DialogAccuracyLevel::class.java, R.id.accuracyLevelConfirm)
        assertTrue(runner.waitUntil(5) { screen() is SelvelinFragment })
        assertNull(dialog(DialogAccuracyLevel::class.java))
    }

    @Test
    fun otherLinesGiveAnotherReading() {
        openPalmistry()
        closeDialog(DialogPalm::class.java, R.id.closeDialogTextView)
        // The first palm with the second gender gives the right hand, as the title check confirms.
        startReading(R.id.palmFirstTextView, R.id.genderSecondTextView)
        assertEquals("Right hand - Your future", text(R.id.photoTitleTextView))
        val first = drawAndRead(lines)
        // The same drawn lines give a different body on the right hand than on the left in the
        // first test.
        assertEquals("""{"heart":[0,3,100,0],"head":[0,2,50,0],"life":[1,1,80,27],"fate":[2,2,100,0]}""", reading)
        // Back from the reading must return to the palmistry start, not leave the tab.
        root.onBackPressed()
        runner.idle()
        assertTrue("back from the reading: the palmistry start", screen() is SelvelinFragment)
        // Leaving through another tab and coming back gives a new start, whose intro is closed as
        // before.
        click(R.id.navigation_dream_book)
        click(R.id.navigation_palmitry)
        runner.waitUntil(3) { screen() is SelvelinFragment }
        closeDialog(DialogPalm::class.java, R.id.closeDialogTextView)
        startReading(R.id.palmFirstTextView, R.id.genderSecondTextView)
        val second = drawAndRead(otherLines)
        assertEquals("""{"heart":[2,3,54,13],"head":[0,1,25,0],"life":[3,3,69,26],"fate":[2,2,37,0]}""", reading)
        assertEquals(4, second.size)
        // Each of the four rows must differ from the row in the same place of the first reading.
        first.zip(second).forEach { (a, b) -> assertTrue("$a / $b", a != b) }
    }

    @Test
    fun cancelledPhotoNoLineBackAndAFailedReading() {
        openPalmistry()
        closeDialog(DialogPalm::class.java, R.id.closeDialogTextView)
        click(R.id.continueButton)
        // A cancelled capture must leave the photo screen without a bitmap.
        camera(taken = false)
        assertNull("no photo", (screen() as PhotoPalmFragment).viewModel.bitmap)
        click(R.id.infoButton) // page 1 without a photo asks the camera again
        camera()
        val title = view(R.id.photoTitleTextView) as TextView
        // No choice was made here, and the title for it is the longest one, used to check the
        // layout.
        assertEquals("Right hand - What you were born with", title.text.toString())
        runner.screenshot("palm-long-title")
        // The title must fit between the back and settings icons, and its last line must not be
        // ellipsized.
        assertTrue("clear of the icons and whole", title.left >= view(R.id.loveMatchBackImageView).right &&
            title.right <= view(R.id.settingsImageView).left && title.layout.getEllipsisCount(title.lineCount - 1) == 0)
        click(R.id.nextButton)
        // Next with no line drawn shows this error and stays on page 1.
        assertEquals("Please draw the line before going on", error())
        closeDialog(DialogMessage::class.java, R.id.dialogMessageButton)
        draw(lines[0])
        click(R.id.nextButton)
        assertEquals("Next (2/4)", text(R.id.nextButton))
        // After the first line the head-line help opens, a pager of three pages.
        val help = dialog(DialogPalm::class.java)!!.dialog!!
        assertEquals("Head line", help.findViewById<TextView>(R.id.infoTitleTextView).text.toString())
        assertEquals(3, help.findViewById<ViewPager>(R.id.infoViewPager).adapter!!.count)
        // On the last page only the left arrow is visible.
        help.findViewById<ViewPager>(R.id.infoViewPager).currentItem = 2
        assertEquals("the last page has only the left arrow", listOf(View.VISIBLE, View.INVISIBLE),
            listOf(R.id.icBackLeftImageView, R.id.icBackRightImageView).map { help.findViewById<View>(it).visibility })
        closeDialog(DialogPalm::class.java, R.id.closeTextView)
        draw(lines[1])
        // Back on page 2 returns to page 1, and the head line drawn on page 2 is dropped, as the
        // error further down shows.
        root.onBackPressed()
        runner.idle()
        assertEquals("Next (1/4)", text(R.id.nextButton))
        closeDialog(DialogPalm::class.java, R.id.closeTextView)
        // Page 1 still holds its heart line, so Next passes; on page 2 the missing head line shows
        // the draw error.
        click(R.id.nextButton)
        closeDialog(DialogPalm::class.java, R.id.closeTextView)
        click(R.id.nextButton)
        assertEquals("the head line went with back", "Please draw the line before going on", error())
        closeDialog(DialogMessage::class.java, R.id.dialogMessageButton)
        // Head, life and fate are drawn, and i == 2 is fate, so the request made after the fourth
        // Next, the reading, gets the HTTP 500.
        lines.drop(1).forEachIndexed { i, line ->
            closeDialog(DialogPalm::class.java, R.id.closeTextView)
            draw(line)
            if (i == 2) runner.server.failNext(500, """{"error":"down"}""")
            click(R.id.nextButton)
        }
        runner.waitUntil(5) { error() != null }
        // A failed reading shows the connection error and adds no result rows.
        assertEquals("The server could not be reached. Please try again.", error())
        assertEquals(0, (view(R.id.contResultLinesLinearLayout) as ViewGroup).childCount)
    }
}
