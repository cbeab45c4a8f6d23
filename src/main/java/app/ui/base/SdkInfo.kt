/*
 * Answers whether the active network is connected, and answers false when there is no connectivity
 * service.
 */
package app.ui.base

import android.content.Context
import android.net.ConnectivityManager

/** Network state of the device. */
class SdkInfo(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // No active network gives null, and so false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
