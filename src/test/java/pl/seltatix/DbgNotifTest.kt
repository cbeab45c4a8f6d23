package pl.seltatix

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.Logger
import androidx.work.WorkManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import pl.seltatix.data.api.workers.PushWorker
import app.horoscope.repo.notification.schedule.schedulePush

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class DbgNotifTest {
    @Test
    fun dbg() {
        ShadowLog.stream = System.out
        Logger.setLogger(Logger.LogcatLogger(android.util.Log.VERBOSE))
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        connectivity.setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        println("DBG net=" + manager.activeNetwork + " info=" + manager.activeNetworkInfo + " caps=" + manager.getNetworkCapabilities(manager.activeNetwork))
        val runner = AppRunner()
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
            ?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        app.schedulePushForDbg()
        runner.waitUntil(15) { false }
        println("DBG work=" + WorkManager.getInstance(app).getWorkInfosByTag(PushWorker::class.java.name).get())
    }
}

fun android.content.Context.schedulePushForDbg() = schedulePush(app.billing.model.AppFMSAction(mapOf("action" to "x")))
