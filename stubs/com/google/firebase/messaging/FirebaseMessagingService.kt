// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), which
// is not served here. There is no push server: a start intent delivers what FCM would, an intent
// with a "token" extra a new token, any other intent a message whose data are its string extras.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        val token = extras?.getString("token")
        if (token != null) {
            onNewToken(token)
        } else if (extras != null) {
            onMessageReceived(RemoteMessage(extras.keySet().mapNotNull { k -> extras.getString(k)?.let { k to it } }.toMap()))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
