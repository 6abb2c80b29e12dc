package com.zenrelin.gamersvpn.utils;

public class Utils {

    /**
     * The address of an image that ships in assets, e.g. imgUrl("flag/", "us.png").
     */
    public static String imgUrl(String folder, String name) {
        return "file:///android_asset/" + folder + name;
    }
}
