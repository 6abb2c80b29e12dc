/*
 * Launches the home screen, waits until the ping line leaves "Ping: ...", and prints the server,
 * the status and the ping to standard output.
 */
package com.zenrelin.gamersvpn;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): launches the launcher activity under
 * Robolectric, the Android host here, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ScreenTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        TextView ping = activity.findViewById(R.id.pingShow);
        // Any change passes, whether a number, Timeout or Error, so the run ends once the ping
        // settles. If it never does, it fails after ten seconds.
        waitUntil(() -> !ping.getText().toString().equals("Ping: ..."));
        System.out.println("== Gamers VPN home screen");
        System.out.println("Server: " + text(activity, R.id.countryName) + ", " + text(activity, R.id.city));
        System.out.println("Status: " + text(activity, R.id.textStatus) + " (" + text(activity, R.id.logTvDown) + ")");
        System.out.println(ping.getText());
    }
}
