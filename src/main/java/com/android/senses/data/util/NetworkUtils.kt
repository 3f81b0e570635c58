/*
 * Finds one of the device's own IP addresses by walking every network interface, and each
 * interface's addresses, in enumeration order.
 */
package com.android.senses.data.util

import java.net.NetworkInterface

object NetworkUtils {

    /**
     * Returns the first non-loopback address of the device, IPv4 or IPv6 as asked, or null when
     * there is none or the interfaces cannot be read.
     */
    fun getIPAddress(useIPv4: Boolean): String? {
        try {
            // A null interface list becomes empty, so the result is null.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().forEach { networkInterface ->
                networkInterface.inetAddresses.toList().forEach { address ->
                    if (!address.isLoopbackAddress) {
                        // return@forEach skips only this address, not the rest of the interface.
                        val hostAddress = address.hostAddress ?: return@forEach
                        val isIPv4 = hostAddress.indexOf(':') < 0
                        if (useIPv4 && isIPv4) return hostAddress
                        if (!useIPv4 && !isIPv4) {
                            // Drops the zone suffix (e.g. %wlan0) of an IPv6 address.
                            val zoneIndex = hostAddress.indexOf('%')
                            // For example, fe80::a%wlan0 gives FE80::A.
                            return if (zoneIndex < 0) hostAddress.uppercase()
                            else hostAddress.substring(0, zoneIndex).uppercase()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while enumerating, such as a SocketException, gives null.
            return null
        }
        return null
    }
}
