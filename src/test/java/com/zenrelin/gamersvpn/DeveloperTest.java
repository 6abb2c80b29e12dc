/*
 * Opens the developer page from home, checks its three rows are visible, and checks its back
 * button finishes it.
 */
package com.zenrelin.gamersvpn;

import static org.junit.Assert.assertTrue;

import com.zenrelin.gamersvpn.activity.Developer_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeveloperTest extends ScreenTest {

    @Test
    public void showsTheThreeRowsAndBackCloses() {
        MainActivity activity = launch();
        click(activity, R.id.developerPage);
        Developer_Activity page = follow(activity, Developer_Activity.class).get();

        // isShown is true only if the view and every ancestor are visible and attached, so a
        // hidden parent would fail this.
        assertTrue(page.findViewById(R.id.one_dev).isShown());
        assertTrue(page.findViewById(R.id.tow_dev).isShown());
        assertTrue(page.findViewById(R.id.three_dev).isShown());
        click(page, R.id.developer_back);
        assertTrue(page.isFinishing());
    }
}
