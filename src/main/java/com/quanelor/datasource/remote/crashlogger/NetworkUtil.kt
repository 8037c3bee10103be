/*
 * Finds a textual IP address for the device by scanning network interfaces and their addresses in
 * enumeration order. It returns the first non-loopback address of the requested family and also
 * holds an enum pairing constants with interface names.
 */
package com.quanelor.datasource.remote.crashlogger

import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

object NetworkUtil {
    /**
     * Get IP address from first non-localhost interface
     * @param useIPv4 true=return ipv4, false=return ipv6
     * @return address or empty string
     */
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress ?: ""
                        // An address counts as IPv4 when its text has no colon, since IPv6 text
                        // always contains one. Addresses of the other family are skipped and the
                        // scan continues.
                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr
                        } else {
                            if (!isIPv4) {
                                // For example, "fe80::1%wlan0" becomes "FE80::1".
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) sAddr.toUpperCase(Locale.getDefault()) else sAddr.substring(
                                    0,
                                    delim
                                ).toUpperCase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        // Reached when no address matches, or when an exception such as a SocketException from the
        // interface lookup ends the scan.
        return ""
    }

    enum class MacAddressInterface constructor(val interfaceName: String) {
        ETHERNET("eth0"),
        WIFI("wlan0")
    }
}
