/*
 * Covers the home screen: the server and status shown at start, the ping button, the tutorial
 * link, the navigation drawer and its menu, and the buttons that open other screens. Results
 * produced off the main thread (flag image, ping) are polled with waitUntil. Opened screens are
 * checked through follow, which takes started intents in order.
 */
package com.zenrelin.gamersvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenrelin.gamersvpn.activity.Developer_Activity;
import com.zenrelin.gamersvpn.activity.Info_Activity;
import com.zenrelin.gamersvpn.browser.PrivateBrowser;
import com.zenrelin.gamersvpn.pro.PremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTest {

    @Test
    public void startShowsTheFirstListedServerAndItsStatus() throws Exception {
        MainActivity activity = launch();

        // The first server of the free list (see ServersTest) is the default pick when nothing has
        // been chosen.
        assertEquals("United States", text(activity, R.id.countryName));
        assertEquals("New York", text(activity, R.id.city));
        assertEquals("Connect", text(activity, R.id.textStatus));
        assertEquals("VPN is not connected", text(activity, R.id.logTvDown));
        ImageView flag = activity.findViewById(R.id.selectedServerIcon);
        // The flag image arrives later, off the main thread, so it is polled rather than asserted
        // at once.
        waitUntil(() -> flag.getDrawable() != null);
    }

    @Test
    public void pingButtonFillsThePingLine() throws Exception {
        MainActivity activity = launch();
        TextView ping = activity.findViewById(R.id.pingShow);
        // Cleared so a value left from launch can't match the pattern and pass the test early.
        ping.setText("");

        click(activity, R.id.btnPing);

        // Any of the three outcomes passes, so the test does not depend on the network of the
        // machine running it.
        waitUntil(() -> ping.getText().toString().matches("Ping: (\\d+ ms|Timeout|Error)"));
    }

    @Test
    public void tutorialOpensTheVideoOfTheSettings() {
        MainActivity activity = launch();

        click(activity, R.id.tutorial);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=YOUR_TUTORIAL_VIDEO_ID", intent.getDataString());
    }

    @Test
    public void categoryOpensThenClosesTheDrawerAndItsMenuLeadsToAScreen() {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        click(activity, R.id.category);
        // The drawer's open and close animations advance only when computeScroll is called, so
        // without settle the drawer would still be sliding.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(activity, R.id.category);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item as a tap would, reaching the app's navigation
        // listener.
        nav.getMenu().performIdentifierAction(R.id.nav_speedtest, 0);
        follow(activity, Info_Activity.class);
    }

    /** Plays the drawer's slide: the frames that a screen would draw, which call computeScroll. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms each give about 960 ms of animation time, enough for the slide to
        // finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity activity = launch();

        // The same home activity makes every tap. Each follow takes the next started intent, so
        // the four screens must open in this order.
        click(activity, R.id.browser);
        follow(activity, PrivateBrowser.class);
        click(activity, R.id.speedtest);
        follow(activity, Info_Activity.class);
        click(activity, R.id.developerPage);
        follow(activity, Developer_Activity.class);
        click(activity, R.id.purchaseLayout);
        follow(activity, PremiumActivity.class);
    }
}
