/*
 * Runs in the background to fetch today's horoscope for the user's sign and post it as a
 * notification that opens StartActivity. The sign's position in zodiacDates serves both as the
 * sign parameter of the API call and as the source of the sign name in the title. An unsuccessful
 * response, a null body or a null response list, and an HttpException all lead to retry. Any other
 * exception leads to failure.
 */
package pl.seltatix.data.api.workers

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.horoscope.notify.createNotification
import app.horoscope.repo.HoroscopeRepository
import app.horoscope.repo.remote.LegacyHoroscopeApi
import app.palm.model.ZodiacDates.findSignByDate
import app.palm.model.ZodiacDates.zodiacDates
import text.util.formatServerDate
import text.util.logDebug
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.seltatix.R
import pl.seltatix.start.StartActivity
import retrofit2.HttpException
import java.util.Calendar

class AlarmWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams), KoinComponent {

    val repo: HoroscopeRepository by inject()

    val api: LegacyHoroscopeApi by inject()

    override fun doWork(): Result {
        return try {
            logDebug("AlarmWorker:::doWork")

            // A birthday not set gives the no-sign entry at index 0, whose nameId 0 makes getString
            // below throw, which ends in failure.
            val indexOfFirst =
                zodiacDates.indexOfFirst {
                    // Signs are matched by icon. If no entry matches, indexOfFirst gives -1 and
                    // the lookup below throws, so the worker fails.
                    it.iconId == findSignByDate(repo.settingsState.birthday, false).iconId
                }

            val zodiacData = zodiacDates[indexOfFirst].nameId
            val calendar = Calendar.getInstance()

            // execute() makes a blocking call, which doWork can make because WorkManager runs it
            // off the main thread.
            val result = api.getHoroscopeAsync(formatServerDate(calendar.time), indexOfFirst).execute()
            if (result.isSuccessful) {
                val data = result.body()
                // Only the first entry is used. An empty response list makes get(0) throw, and
                // since that is not an HttpException the worker fails rather than retries.
                data?.response?.get(0)?.run {
                    val notifyIntent = Intent(applicationContext, StartActivity::class.java).apply {
                        // Assigning flags replaces any earlier flags with CLEAR_TASK, and
                        // CLEAR_TOP is then added on top of it.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                    applicationContext.createNotification(
                        notifyIntent,
                        applicationContext.getString(R.string.your_horoscope_for_today, applicationContext.getString(zodiacData)),
                        content
                    )

                    // This is the value returned by run, so reaching it means the notification was
                    // posted.
                    Result.success()
                } ?: Result.retry()
            } else Result.retry()

        } catch (e: Exception) {
            (if (e is HttpException) Result.retry() else Result.failure())
        }
    }
}
