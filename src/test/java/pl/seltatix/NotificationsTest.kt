/*
 * Robolectric tests of the app's notification paths: the daily reminder worker, a pushed offer, a
 * push without a title, and push-token upload. Each test gets a new AppRunner whose server starts
 * as the runner is built and stops after the test. The @Before setup gives the app its default
 * process name and a connected, validated Wi-Fi network. Pushes reach the app by starting AppFMS
 * with the pairs as extras, and scheduled work is run by hand through runDue, which rebuilds the
 * worker from WorkManager's stored spec off the main thread. Posted notifications are read from
 * the shadow NotificationManager, and their content intents are unwrapped to see which screen a
 * tap opens.
 */
package pl.seltatix

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import pl.seltatix.data.api.workers.PushWorker
import pl.seltatix.start.StartActivity
import pl.seltatix.ui.offer.OfferActivity
import java.time.Duration
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class NotificationsTest {
    private val runner = AppRunner().apply { server.start() }
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read lists the notifications posted so far instead of a list captured
     * once when the test class is built.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun stop() {
        runner.stop()
    }

    /** The host as Android sets it up: the app runs in its default process and the device is online. */
    @Before
    fun host() {
        // The process name is set both in the application info and in the shadow, since they are
        // separate values and either may be read.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        // A CONNECTED Wi-Fi NetworkInfo as the active network serves code that asks the older
        // NetworkInfo API; the capabilities below serve code that asks the active Network's
        // NetworkCapabilities.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Both INTERNET and VALIDATED are added, so a check for either capability on the active
        // network passes.
        connectivity.setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /**
     * Stores the profile before the launch, so the app starts with a profile already present.
     */
    private fun startWithProfile() {
        storeProfile()
        runner.launch()
    }

    /** Firebase hands [extras] to the app's messaging service (as the stand-in's start intent). */
    private fun push(vararg extras: Pair<String, String>) {
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, on an intent whose
        // extras are the given pairs, e.g. "action" to "offer".
        Robolectric.buildService(AppFMS::class.java, Intent().apply { extras.forEach { putExtra(it.first, it.second) } })
            .create().startCommand(0, 1)
    }

    /**
     * Any?.toString() turns a missing key into the text "null", so a missing title fails an
     * equality check instead of throwing.
     */
    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()

    /** Runs the enqueued [work] as WorkManager does once it is due: its worker from the configured factory, with its stored input. */
    private fun runDue(work: UUID): ListenableWorker.Result = offMain {
        // The spec is read back from WorkManager's database; the !! fails the test if the id was
        // never enqueued.
        val manager = WorkManagerImpl.getInstance(app)
        val spec = manager.workDatabase.workSpecDao().getWorkSpec(work.toString())!!
        // Run attempt count and generation are 0. The progress and foreground updaters return
        // futures that are never completed, so any update the worker reports never resolves.
        val parameters = WorkerParameters(work, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            manager.configuration.executor, manager.workTaskExecutor, manager.configuration.workerFactory, { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        (manager.configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, parameters) as Worker).doWork()
    }

    /** Room refuses the main thread, as WorkManager's own executor would never use it. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun dailyReminderAt9RetriesAFailedAnswerThenPostsTodaysHoroscope() {
        // The horoscope screen stores the default time 09:00 and RootActivity schedules the AlarmWorker.
        startWithProfile()
        // single() fails unless exactly one work item is registered under the unique name
        // AlarmWorker.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AlarmWorker").get().single().id
        val spec = offMain { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(work.toString())!! }
        // The first run is due at enqueue time plus initial delay, converted to the local calendar
        // to read its hour and minute.
        val firstRun = Calendar.getInstance().apply { timeInMillis = spec.lastEnqueueTime + spec.initialDelay }
        // MINUTE is not zero-padded, hence "9:0". For example, enqueued at 18:30 with an initial
        // delay of 14.5 h, the first run reads 9:0, and an interval of 86 400 000 ms gives 24 h.
        assertEquals("9:0 every 24 h", "${firstRun.get(Calendar.HOUR_OF_DAY)}:${firstRun.get(Calendar.MINUTE)} every ${Duration.ofMillis(spec.intervalDuration).toHours()} h")

        // The test relies on only the next request failing with HTTP 500: the first run meets the
        // error and the second gets a normal answer.
        runner.server.failNext(500, """{"error":"down"}""")
        // A failed answer must make the worker ask for a retry and post nothing; running the same
        // spec again must then succeed with exactly one notification.
        assertEquals(ListenableWorker.Result.retry(), runDue(work))
        assertTrue(notifications.isEmpty())
        assertEquals(ListenableWorker.Result.success(), runDue(work))
        val notification = notifications.single()
        // The title is the your_horoscope_for_today resource formatted with the sign name, and the
        // text must open with that sign and a comma.
        assertEquals(app.getString(R.string.your_horoscope_for_today, "Taurus"), notification.text(Notification.EXTRA_TITLE))
        assertTrue(notification.text(Notification.EXTRA_TEXT).startsWith("Taurus, "))
        // savedIntent exposes the Intent wrapped in the PendingIntent, so the target class is
        // checked without sending it.
        assertEquals(StartActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun pushOfferNotifiesAndItsTapOpensTheOfferForItsFirstProduct() {
        startWithProfile()
        // products is a JSON array in a string; its first entry is what the offer screen must
        // receive as uid below.
        push("action" to "offer", "title" to "Spring sale", "message" to "A month of premium",
            "products" to """["premium_month","premium_year"]""", "paywall" to """{"components":[]}""")
        // waitUntil returns whether the condition came true within its limit, so a timeout fails
        // here instead of at single().
        assertTrue(runner.waitUntil(20) { notifications.isNotEmpty() })
        assertEquals("Spring sale", notifications.single().text(Notification.EXTRA_TITLE))

        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        // The tap's extras are copied onto a new launch intent, which opens the app as the tap
        // would without sending the PendingIntent.
        runner.launch { putExtras(tap) }
        assertTrue(runner.activity is OfferActivity)
        // premium_month, the first entry of the pushed array, arrives as the uid extra.
        assertEquals("premium_month", runner.activity.intent.getStringExtra("uid"))
    }

    @Test
    fun pushWithoutATitlePostsNothing() {
        startWithProfile()
        push("action" to "offer", "message" to "A month of premium", "products" to """["premium_month"]""")
        // A lambda, so every poll queries the work tagged with PushWorker's class name afresh.
        val work = { WorkManager.getInstance(app).getWorkInfosByTag(PushWorker::class.java.name).get() }
        // The wait needs the push work both to exist and to be finished, so the empty check below
        // cannot pass merely because it ran too early.
        assertTrue(runner.waitUntil(20) { work().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } } })
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newTokenReachesTheServerOnceTheAppIsRegistered() {
        // The token arrives before any launch.
        push("token" to "fcm-1")
        // Checked at once without waiting: nothing may be posted while the app has not been
        // launched.
        assertFalse("POST sdk/v1/push-token" in runner.server.requests)
        runner.launch()
        // After the launch the pending token must be posted; bodies holds the request body under
        // its method-and-path key.
        assertTrue(runner.waitUntil { runner.server.bodies["POST sdk/v1/push-token"]?.contains("fcm-1") == true })

        // A later token must be sent too, with no new launch.
        push("token" to "fcm-2")
        assertTrue(runner.waitUntil { runner.server.bodies["POST sdk/v1/push-token"]?.contains("fcm-2") == true })
    }
}
