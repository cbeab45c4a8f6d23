/*
 * Handles Firebase Cloud Messaging callbacks: each new token is passed to the shared view model to
 * be saved, and each incoming message's data map is wrapped in an AppFMSAction and scheduled as a
 * push through the application context.
 */
package pl.seltatix

import app.horoscope.repo.notification.schedule.schedulePush
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.billing.model.AppFMSAction
import text.util.logDebug
import org.koin.android.ext.android.getKoin
import pl.seltatix.data.SharedViewModel

//класс-обработчик push-сообщений
class AppFMS : FirebaseMessagingService() {

    /**
     * Looked up in Koin only on first use.
     */
    private val sharedViewModel: SharedViewModel by lazy {
        getKoin().get(SharedViewModel::class, null, null)
    }

    //отработка смены/получения FCM
    override fun onNewToken(pushToken: String) {
        logDebug("pushToken == $pushToken")

        sharedViewModel.savePushToken(pushToken)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logDebug("pushToken dataAppFMS == ${message.data}")

        val sysAction = AppFMSAction(message.data)

        applicationContext.schedulePush(sysAction)
    }
}
