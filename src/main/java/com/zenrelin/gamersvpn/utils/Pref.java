/*
 * Saves one Server as a JSON object in the private "pref" preferences under "server" and reads it
 * back. saveServer and getServer must use the same six keys. A missing key or corrupt text makes
 * getServer log and return null, the same as nothing saved, and MainActivity then falls back to
 * the settings' first server.
 */
package com.zenrelin.gamersvpn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrelin.gamersvpn.model.Server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the server that the user picked last.
 */
public class Pref {
    private static final String SERVER = "server";
    private final SharedPreferences preferences;

    public Pref(Context context) {
        preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /**
     * A new save overwrites the previous one. JSONObject.put leaves out a null field, and
     * getString then fails on the missing key, so such a server reads back as null.
     */
    public void saveServer(Server server) {
        try {
            JSONObject json = new JSONObject()
                    .put("country", server.getCountry())
                    .put("city", server.getCity())
                    .put("flagUrl", server.getFlagUrl())
                    .put("ovpn", server.getOvpn())
                    .put("ovpnUserName", server.getOvpnUserName())
                    .put("ovpnUserPassword", server.getOvpnUserPassword());
            preferences.edit().putString(SERVER, json.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved server, or null when none was saved.
     */
    public Server getServer() {
        String saved = preferences.getString(SERVER, null);
        if (saved == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            return new Server(json.getString("country"), json.getString("city"),
                    json.getString("flagUrl"), json.getString("ovpn"),
                    json.getString("ovpnUserName"), json.getString("ovpnUserPassword"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
