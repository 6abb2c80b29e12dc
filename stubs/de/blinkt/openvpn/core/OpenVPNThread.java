package de.blinkt.openvpn.core;

/**
 * Stand-in for the OpenVPN engine's management thread: stop ends the stand-in tunnel of
 * OpenVPNService, which reports DISCONNECTED.
 */
public class OpenVPNThread {

    public static void stop() {
        OpenVPNService.stop();
    }
}
