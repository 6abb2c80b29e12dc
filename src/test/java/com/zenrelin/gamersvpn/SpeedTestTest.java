/*
 * Runs the speed test screen against a local HTTP server on the port from speed_test_url, then
 * with nothing listening there. It waits until the upload text leaves "-", since upload is filled
 * in last.
 */
package com.zenrelin.gamersvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenrelin.gamersvpn.activity.Info_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest extends ScreenTest {

    private Info_Activity open() {
        MainActivity activity = launch();
        click(activity, R.id.speedtest);
        return follow(activity, Info_Activity.class).get();
    }

    @Test
    public void startMeasuresPingDownloadAndUploadAgainstTheServer() throws Exception {
        Info_Activity info = open();
        // The port comes from the same URL resource the screen uses, so the local server is the
        // one the screen reaches.
        int port = URI.create(info.getString(R.string.speed_test_url)).getPort();
        HttpServer server = SpeedTestServer.start(port);
        try {
            click(info, R.id.startButton);
            // Upload is the last value set, so waiting for it waits for the whole test, whether it
            // succeeds or fails.
            waitUntil(() -> !text(info, R.id.uploadTextView).equals("-"));
        } finally {
            // Stopped in finally with no delay, so the port is freed even if the wait times out.
            server.stop(0);
        }
        // The ping text is the assertion message, so a failure shows what was actually displayed.
        assertTrue(text(info, R.id.pingTextView), text(info, R.id.pingTextView).matches("\\d+ ms"));
        assertTrue(text(info, R.id.downloadTextView).matches("\\d+\\.\\d\\d Mbps"));
        assertTrue(text(info, R.id.uploadTextView).matches("\\d+\\.\\d\\d Mbps"));

        click(info, R.id.speed_back);
        assertTrue(info.isFinishing());
    }

    @Test
    public void withNoServerItShowsAnError() throws Exception {
        Info_Activity info = open();

        // No server is started here, so all three measurements must fail and show Error.
        click(info, R.id.startButton);
        waitUntil(() -> !text(info, R.id.uploadTextView).equals("-"));

        assertEquals("Error", text(info, R.id.pingTextView));
        assertEquals("Error", text(info, R.id.downloadTextView));
        assertEquals("Error", text(info, R.id.uploadTextView));
    }
}
