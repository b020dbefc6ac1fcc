package util

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.discount.AppPrefs

object NetworkUtils {
    /** Whether the device has a network that reaches the internet. */
    fun isConnected(): Boolean {
        val manager = AppPrefs.context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // A missing connectivity service or no active network counts as offline. The internet
        // capability is what the network declares, not a validated connection.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
