/*
 * Queues one background run of PushWorker that waits until the network is connected, and hands it
 * the given action serialized to JSON.
 */
package app.horoscope.repo.notification.schedule

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.billing.model.AppFMSAction
import pl.seltatix.data.api.workers.PushWorker
import pl.seltatix.data.models.Const
import text.util.toJson

fun Context.schedulePush(appFMSAction: AppFMSAction) {
    // The worker gets the action only as this JSON string under the notification-data key, so it
    // must parse it back to the same type.
    val data = Data.Builder().putString(Const.EXTRAS_WORKER_NOTIFICATION_DATA, appFMSAction.toJson()).build()
    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    val workRequest = OneTimeWorkRequest.Builder(PushWorker::class.java)
        .setConstraints(constraints)
        .setInputData(data)
        .build()

    // Plain enqueue, not unique work: each call adds another independent request, so repeated
    // calls can queue duplicate pushes.
    WorkManager.getInstance(this).enqueue(workRequest)
}
