/*
 * Checks the server picker opened from the home screen. Each of its three tabs must list its own
 * servers. Picking a VIP server must return it to home, start exactly one connection, and survive
 * a new launch. Rows are read from the children of each tab's RecyclerView, and results between
 * screens are passed back by hand.
 */
package com.zenrelin.gamersvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenrelin.gamersvpn.activity.ServersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServersTest extends ScreenTest {

    /**
     * Selecting a tab and draining the looper lets the tab's list lay out before its RecyclerView
     * is looked up by id.
     */
    private static RecyclerView showTab(ServersActivity servers, int tab, int recyclerId) {
        ((TabLayout) servers.findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return servers.findViewById(recyclerId);
    }

    /**
     * Only rows the RecyclerView has laid out are children, so a list longer than the screen would
     * be cut short here.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.country)).getText() + " / "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.city)).getText());
        }
        return rows;
    }

    @Test
    public void eachTabListsTheServersOfItsType() {
        MainActivity activity = launch();
        click(activity, R.id.currentConnectionLayout);
        ServersActivity servers = follow(activity, ServersActivity.class).get();

        // Tab 0 holds the free servers, tab 1 the gaming ones and tab 2 the VIP ones, two each.
        assertEquals(Arrays.asList("United States / New York", "Germany / Frankfurt"),
                rows(showTab(servers, 0, R.id.recycler_free)));
        assertEquals(Arrays.asList("Japan / Tokyo", "Singapore / Singapore"),
                rows(showTab(servers, 1, R.id.recycler_gaming)));
        assertEquals(Arrays.asList("United Kingdom / London", "Canada / Toronto"),
                rows(showTab(servers, 2, R.id.recycler_vip)));
    }

    @Test
    public void aPickIsShownConnectedToAndKeptAfterARestart() {
        MainActivity activity = launch();
        click(activity, R.id.currentConnectionLayout);
        // The request is read first because receiveResult needs it to send the picker's answer
        // back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ServersActivity servers = follow(activity, ServersActivity.class).get();

        // The first VIP row (United Kingdom / London) is tapped, which sets a result and finishes
        // the picker.
        showTab(servers, 2, R.id.recycler_vip).getChildAt(0).performClick();
        assertTrue(servers.isFinishing());
        // Robolectric does not carry a result between separate controllers, so the picker's result
        // is passed back by hand.
        shadowOf(activity).receiveResult(request, shadowOf(servers).getResultCode(), shadowOf(servers).getResultIntent());
        // Picking a server starts the VPN consent, which is granted as in ConnectTest.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the consent no further start is queued, so one pick switches and starts the tunnel
        // exactly once.
        assertNull("one switch, one start", shadowOf(activity).getNextStartedActivityForResult());

        assertEquals("United Kingdom", text(activity, R.id.countryName));
        assertEquals("London", text(activity, R.id.city));
        assertEquals("VPN is connected", text(activity, R.id.logTvDown));

        // A second home screen is launched in the same test, so the pick must have been stored
        // rather than kept in the first activity.
        MainActivity restarted = launch();
        assertEquals("United Kingdom", text(restarted, R.id.countryName));
    }
}
