/*
 * Turns a push payload passed in the worker's input data into a notification. The JSON is parsed
 * into a string map, from which the action type, first product id, optional paywall, title and
 * message are read. The notification's intent carries the product id as the link and the raw
 * paywall JSON. Every path returns success, so a push is never retried.
 */
package pl.seltatix.data.api.workers

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.horoscope.notify.createNotification
import app.horoscope.repo.HoroscopeRepository
import com.google.gson.Gson
import app.widget.settings.PayWallInfo
import app.billing.model.AppFMSAction
import text.util.parseList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.seltatix.data.models.Const
import pl.seltatix.start.StartActivity

class PushWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams), KoinComponent {

    private val repo: HoroscopeRepository by inject()

    override fun doWork(): Result {
        // Without a payload, nothing is shown and the worker still succeeds.
        inputData.getString(Const.EXTRAS_WORKER_NOTIFICATION_DATA)?.let {
            val action = Gson().fromJson(it, AppFMSAction::class.java).dataAppFMS
            val type = action[Const.PUSH_ACTION]

            // Only the first item parsed from the products value is used as the link.
            val uid = action[Const.PUSH_PRODUCTS]?.run { parseList(this)[0] }
            val paywallJson = action[Const.PUSH_PAY_WALL]
            val paywall = paywallJson?.run { Gson().fromJson(this, PayWallInfo::class.java) }
            // The paywall is prepared before the required fields are checked, so this runs even
            // when no notification follows.
            paywall?.prepare()

            val title = action[Const.PUSH_TITLE]
            val message = action[Const.PUSH_MESSAGE]
            // A payload missing any of these four fields is dropped quietly as a success instead
            // of being retried.
            if (type == null || title == null || message == null || uid == null) return Result.success()

            val intent = Intent (applicationContext, StartActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The paywall is passed as its original JSON string, not the parsed object, and is
            // null when the push has none.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).putExtra(Const.KEY_LINK, uid).putExtra("PayWallRes", paywallJson)

            applicationContext.createNotification(intent, title, message)
        }
        return Result.success()
    }
}
