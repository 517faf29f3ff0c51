/*
 * Reports the device's IPv4 address on the active network, taken from its ConnectivityManager link
 * properties, as a DataCollector that needs no permissions.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.net.Inet6Address
import java.net.NetworkInterface

@Suppress("DEPRECATION")
internal class IpAddressDataCollector(context: Context) : DataCollector<String?> {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun getIpAddress(activeNetwork: Network?): String? {
        // No active network means there is no address to report.
        activeNetwork ?: return null

        val linkProperties = connectivityManager.getLinkProperties(activeNetwork)

        return linkProperties?.linkAddresses
            ?.mapNotNull { it.address }
            ?.filter { !it.isLoopbackAddress && !it.isLinkLocalAddress && it !is Inet6Address }
            ?.firstOrNull()
            ?.hostAddress
    }

    private fun getLegacyIpAddress(): String? {
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList()
                ?.flatMap { it.inetAddresses.toList() }
                ?.filter { !it.isLoopbackAddress && !it.isLinkLocalAddress && it !is Inet6Address }
                ?.firstOrNull()
                ?.hostAddress
        } catch (e: Exception) {
            null
        }
    }

    override fun hasPermissions(): Boolean {
        return true
    }

    override fun requiredPermissions(): List<String> {
        return emptyList()
    }

    /**
     * The active network is read anew on every call.
     */
    override fun collect(): String? = getIpAddress(connectivityManager.activeNetwork)
}
