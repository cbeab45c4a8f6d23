package app.common.notification.alarm.schedule

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import pl.seltatix.data.api.workers.AlarmWorker
import pl.seltatix.data.models.Const
import text.util.logDebug
import java.util.Calendar
import java.util.concurrent.TimeUnit

fun scheduleAlarm(context: Context, time: String) : LiveData<WorkInfo> {

    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    val calendar = Calendar.getInstance()
    val nowMillis = calendar.time.time
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)

    // time must be "H:mm" or "HH:mm". A missing colon throws IndexOutOfBoundsException, and
    // non-digits throw NumberFormatException.
    val setHour = time.split(":")[0].toInt()
    val setMinute = time.split(":")[1].toInt()

    // Time already passed today: schedule for tomorrow
    if(setHour < hour || setHour == hour && setMinute <= minute)
        calendar.add(Calendar.DAY_OF_MONTH, 1)

    // Seconds and milliseconds keep their current values, so the delay is a whole number of
    // minutes. For example, at 08:30:45 with "09:00" the target is 09:00:45 and the delay is 30
    // minutes.
    calendar.set(Calendar.HOUR_OF_DAY, setHour)
    calendar.set(Calendar.MINUTE, setMinute)

    val delay = calendar.time.time - nowMillis
    logDebug("delay == ${delay / 1000 / 60 }")

    // Repeat interval and flex are both 24 hours: a flex equal to the interval leaves no flex
    // window, so each run starts at the chosen time, a day after the one before.
    val request = PeriodicWorkRequest.Builder(
        AlarmWorker::class.java,
        24 * 60, TimeUnit.MINUTES,
        24 * 60, TimeUnit.MINUTES)
        .setConstraints(constraints)
        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
        .addTag(Const.ALARM_WORKER_TAG)
        .build()

    val workManager = WorkManager.getInstance(context)
    workManager.enqueueUniquePeriodicWork(Const.ALARM_WORKER_TAG, ExistingPeriodicWorkPolicy.REPLACE, request)

    // This follows this request's id only, not earlier runs under the same name.
    return workManager.getWorkInfoByIdLiveData(request.id)
}
