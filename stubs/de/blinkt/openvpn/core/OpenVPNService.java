package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Stand-in for the OpenVPN engine's service: it opens no tunnel. A start moves through WAIT, AUTH
 * and CONNECTED, a stop to DISCONNECTED; each state is kept for getStatus and reported on the
 * "connectionState" local broadcast, in its "state" extra.
 */
public class OpenVPNService {
    static final long STEP_MS = 500;
    private static String status = "DISCONNECTED";
    private static Context context;
    private static Handler handler;

    public static String getStatus() {
        return status;
    }

    public static void setDefaultStatus() {
        status = "DISCONNECTED";
    }

    /**
     * Restarting cancels pending steps; AUTH and CONNECTED follow WAIT by 500 and 1000 ms on the
     * main looper.
     */
    public static void start(Context appContext) {
        cancelSteps();
        context = appContext;
        handler = new Handler(Looper.getMainLooper());
        report("WAIT");
        handler.postDelayed(() -> report("AUTH"), STEP_MS);
        handler.postDelayed(() -> report("CONNECTED"), 2 * STEP_MS);
    }

    static void stop() {
        cancelSteps();
        report("DISCONNECTED");
    }

    private static void cancelSteps() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private static void report(String state) {
        status = state;
        if (context != null) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("connectionState").putExtra("state", state));
        }
    }
}
