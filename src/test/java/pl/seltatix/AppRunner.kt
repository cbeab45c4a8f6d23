package pl.seltatix

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.palm.model.GenderData
import app.palm.model.PalmPrefsReader
import app.prefs.AppPreferences
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import java.io.File

/** Stores the profile the way onboarding does: Ann, female, born 10 May 1990 (Taurus). */
fun storeProfile() = PalmPrefsReader(AppPreferences(RuntimeEnvironment.getApplication())).run {
    name = "Ann"; gender = GenderData(R.id.authGenderFemaleTextView, 2); birthday = "10.05.1990"; paywallShown = true
}

/**
 * Runs the app as its user does: the launcher activity from the manifest, then whatever activity
 * it starts, with the stand-in server answering on this machine.
 */
class AppRunner(val server: StandInServer = StandInServer()) {
    var controller: ActivityController<out Activity>? = null
    val activity: Activity get() = controller!!.get()

    init {
        // Each test is a new process for the app: WorkManager and its start-up, held statically,
        // come from the next launch's providers, not from the test before.
        WorkManagerImpl.setDelegate(null)
        listOf(WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance").forEach { (type, field) ->
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Starts the launcher activity with [extras] and follows the activities it opens. */
    fun launch(extras: Intent.() -> Unit = {}): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Android creates the manifest's content providers (Facebook's and WorkManager's
        // initializers) as the process starts; Robolectric only on first use.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        open(intent)
        follow()
        return activity
    }

    /** Opens each activity the current one starts, until none is started within [seconds]. */
    fun follow(seconds: Long = 5) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            var next: Intent? = null
            waitUntil(seconds) { next = app.nextStartedActivity; next != null }
            val intent = next ?: return
            open(intent)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(type, intent).setup()
        idle()
    }

    /** Lets the main thread run what is due, for up to [seconds], until [done] holds. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Ends a test's run: the screen (its timers end with it), the server, and Koin, which the next test's App starts again. */
    fun stop() {
        runCatching { controller?.pause()?.stop()?.destroy() }
        server.stop()
        stopKoin()
    }

    /** Draws the current screen, or the window of [root] (a dialog's), into target/screens/[name].png. */
    fun screenshot(name: String, root: View = activity.window.decorView): File {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
