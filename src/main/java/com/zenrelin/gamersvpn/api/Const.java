/*
 * Holds app-wide settings as public, non-final static strings: the ad switch and ad unit ids, a
 * OneSignal id, server data, a tutorial link and popup text. Any code can reassign them, and
 * readers such as Admob see whatever value was assigned last.
 */
package com.zenrelin.gamersvpn.api;

public class Const {

    /**
     * Admob.setBanner reads this with contains("true").
     */
    public static String isAdsActive = "";



    public static String admobId = "";

    public static String banner = "";
    public static String interstitial = "";
    public static String appopen = "";
    public static String nativeAds = "";




    public static String ONESIGNAL_ID = "YOUR_ONESIGNAL_APP_ID";


    public static String SERVERS = "";

    public static String tutorial_url = "";

    public static String title = "";
    public static String discription = "";

    public static String show_popup = "";
    public static String cancel_button = "";
    public static String open_link = "";


}
