package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Stand-in for the OpenVPN engine's OpenVpnApi: a tunnel device can't run here, so starting only
 * walks OpenVPNService through its states and reports each (see OpenVPNService).
 */
public class OpenVpnApi {

    public static void startVpn(Context context, String inlineConfig, String country, String userName,
                                String password) throws RemoteException {
        // Ignores config, country and credentials, unlike the real engine.
        OpenVPNService.start(context.getApplicationContext());
    }
}
