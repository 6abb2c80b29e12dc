/*
 * Runs the connect button through its branches on the home screen. It covers a granted consent
 * that leads to a connected tunnel and then a confirmed disconnect, no active network, and a
 * refused consent. The system VPN consent is played by answering the activity the app starts for a
 * result. Status is read both from the home texts and from OpenVPNService's static status.
 */
package com.zenrelin.gamersvpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.blinkt.openvpn.core.OpenVPNService;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends ScreenTest {

    @Test
    public void connectThenDisconnect() {
        MainActivity activity = launch();

        click(activity, R.id.btnConnect);
        // The first connect starts the system consent screen for a result. Answering RESULT_OK
        // plays a user who grants it.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        assertEquals("VPN is connecting...", text(activity, R.id.logTvDown));
        // The connected texts only appear after the main looper's clock is moved on; a plain
        // idle() would not run work posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Connected", text(activity, R.id.textStatus));
        assertEquals("VPN is connected", text(activity, R.id.logTvDown));
        // The static service status must agree with the UI, so the UI is not just showing a label
        // while the tunnel stays down.
        assertEquals("CONNECTED", OpenVPNService.getStatus());

        // A tap while connected does not disconnect at once: it asks in a dialog, and only the
        // positive button ends the tunnel.
        click(activity, R.id.btnConnect);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("VPN is not connected", text(activity, R.id.logTvDown));
        assertEquals("Connect", text(activity, R.id.textStatus));
    }

    @Test
    public void noNetworkAndRefusedConsentLeaveTheTunnelDown() {
        MainActivity activity = launch();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so it can be restored below. Without it, the second half would also see no
        // network.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app shows a toast and never asks for consent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(activity, R.id.btnConnect);
        assertEquals("you have no internet connection !!", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(activity, R.id.btnConnect);
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED plays a refused consent: a toast, and the service stays DISCONNECTED
        // even after the clock runs on.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
        assertEquals("DISCONNECTED", OpenVPNService.getStatus());
    }
}
