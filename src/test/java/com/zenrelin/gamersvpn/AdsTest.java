/*
 * Runs MainActivity under Robolectric to check how ads behave when switched on and off, reading
 * the ad callbacks from ShadowLog by tag. With ads on, a recreated home screen must show the
 * native ad and load an interstitial. Connecting must then show and dismiss it and load the next
 * one, and the speed test must host an AdView banner. With ads turned off after create, nothing
 * shows or loads. track, click, text and follow come from ScreenTest.
 */
package com.zenrelin.gamersvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.zenrelin.gamersvpn.activity.Info_Activity;
import com.zenrelin.gamersvpn.api.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends ScreenTest {

    /**
     * Joins the messages logged under one tag with "|", in log order. A tag with no entries gives
     * the empty string, which the ads-off test expects.
     */
    private static String log(String tag) {
        return ShadowLog.getLogs().stream().filter(item -> item.tag.equals(tag)).map(item -> item.msg)
                .collect(Collectors.joining("|"));
    }

    @Test
    public void withAdsOnTheHomeShowsTheNativeAdTheSpeedTestItsBannerAndConnectAnInterstitial() {
        // Recreated as on rotation: only the new home screen may react to the tunnel.
        MainActivity activity = track(Robolectric.buildActivity(MainActivity.class)).setup().recreate().get();
        // Runs everything queued on the main looper, so the ad loads report before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nativeHome).getVisibility());
        assertTrue(log("INTERSTITIAL").startsWith("onAdLoaded"));

        // Clears the log so the checks below see only what connecting logs.
        ShadowLog.clear();
        click(activity, R.id.btnConnect);
        // Connecting first starts an activity for a result. Returning RESULT_OK to it lets the
        // connection go ahead.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        // Two seconds of main-looper time let the connection report and the interstitial show and
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("VPN is connected", text(activity, R.id.logTvDown));
        assertEquals("The ad was shown.|The ad was dismissed.", log("TAG"));
        assertEquals("the next one loads after the dismissal", "onAdLoaded", log("INTERSTITIAL"));

        click(activity, R.id.speedtest);
        Info_Activity info = follow(activity, Info_Activity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout banner = info.findViewById(R.id.ad_container_speed_test);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(log("adsTestinggg").startsWith("onAdLoaded"));
    }

    @Test
    public void withAdsOffNothingLoads() {
        // Only create runs before ads are switched off. onCreate has already loaded settings.json
        // into Const.isAdsActive, so the value is overridden after that and before start.
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class)).create();
        Const.isAdsActive = "false";
        MainActivity activity = controller.start().postCreate(null).resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.nativeHome).getVisibility());
        assertEquals("", log("INTERSTITIAL"));

        click(activity, R.id.speedtest);
        Info_Activity info = follow(activity, Info_Activity.class).get();
        // No banner view is added to the container, and the banner code logs that it was
        // cancelled.
        assertEquals(0, ((LinearLayout) info.findViewById(R.id.ad_container_speed_test)).getChildCount());
        assertEquals("loadAdmobBanner: cancelled", log("adsTestinggg"));
    }
}
