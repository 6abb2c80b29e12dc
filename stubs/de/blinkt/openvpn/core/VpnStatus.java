package de.blinkt.openvpn.core;

import java.io.File;

/**
 * Stand-in for the OpenVPN engine's status log: the stand-in engine writes no log, so there is
 * no cache to open.
 */
public class VpnStatus {

    public static void initLogCache(File cacheDir) {
    }
}
