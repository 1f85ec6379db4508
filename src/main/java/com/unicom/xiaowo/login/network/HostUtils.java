/*
 * Host look-ups for the route that NetworkRouter adds on devices below API 21.
 */
package com.unicom.xiaowo.login.network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URI;

public class HostUtils {

    /** The IPv4 address of a host name or of a URL's host, as text; "" when it can't be resolved. */
    public static String resolveIp(String hostOrUrl) {
        try {
            String host = hostOrUrl.contains("://") ? URI.create(hostOrUrl).getHost() : hostOrUrl;
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            // unresolved
        }
        return "";
    }

    /**
     * The address as requestRouteToHost takes it, first octet in the lowest byte; -1 when the
     * text is no IPv4 address.
     */
    public static int ipToInt(String ip) {
        String[] parts = ip == null ? new String[0] : ip.split("\\.", -1);
        if (parts.length != 4) {
            return -1;
        }
        int address = 0;
        for (int i = 3; i >= 0; i--) {
            if (!parts[i].matches("\\d{1,3}") || Integer.parseInt(parts[i]) > 255) {
                return -1;
            }
            address = (address << 8) | Integer.parseInt(parts[i]);
        }
        return address;
    }
}
