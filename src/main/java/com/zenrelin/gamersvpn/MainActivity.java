/*
 * Starts the app. onCreate first copies assets/settings.json into the static fields of Const, then
 * inflates the drawer layout, finds or adds MainFragment in the container, and publishes a server
 * through the defaultServer LiveData. The drawer's items open the other screens. The servers
 * screen is started for a result, and onActivityResult both publishes the picked server and hands
 * it to the fragment through ChangeServer. loadSettings must run before firstServer, which parses
 * Const.SERVERS.
 */
package com.zenrelin.gamersvpn;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.MutableLiveData;

import com.zenrelin.gamersvpn.activity.Developer_Activity;
import com.zenrelin.gamersvpn.activity.Info_Activity;
import com.zenrelin.gamersvpn.activity.ServersActivity;
import com.zenrelin.gamersvpn.api.Const;
import com.zenrelin.gamersvpn.browser.PrivateBrowser;
import com.zenrelin.gamersvpn.databinding.ActivityMainDrawerBinding;
import com.zenrelin.gamersvpn.fragments.MainFragment;
import com.zenrelin.gamersvpn.interfaces.ChangeServer;
import com.zenrelin.gamersvpn.model.Server;
import com.zenrelin.gamersvpn.pro.PremiumActivity;
import com.zenrelin.gamersvpn.utils.Pref;
import com.zenrelin.gamersvpn.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The launcher: loads the shipped settings into Const, shows the drawer with MainFragment and
 * holds the server that the home screen shows.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Observed by MainFragment. It is set on the main thread with setValue, first in onCreate to
     * the saved or first server and later to each picked one.
     */
    public final MutableLiveData<Server> defaultServer = new MutableLiveData<>();
    private ActivityMainDrawerBinding binding;
    /**
     * The fragment in R.id.container, seen through ChangeServer. onActivityResult relies on
     * onCreate having set it.
     */
    private ChangeServer changeServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything reads Const. A missing or incomplete file stops the launch with
        // IllegalStateException.
        loadSettings();
        binding = ActivityMainDrawerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // After a rotation the fragment manager has already restored the home screen.
        MainFragment fragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new MainFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        // On both paths this ends up pointing at the fragment that is actually shown, so a picked
        // server reaches the visible home screen.
        changeServer = fragment;

        // A server saved by Pref wins. When none is saved, or the saved one fails to parse
        // (getServer answers null then), the first server of the settings is shown.
        Server saved = new Pref(this).getServer();
        defaultServer.setValue(saved != null ? saved : firstServer());

        // Each item opens its screen, and then the drawer closes. Returning true lets the view
        // show the item as selected.
        binding.navView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.nav_servers) {
                // Started with MainFragment.REQUEST_CODE so that onActivityResult can tell a
                // server pick apart from other results.
                startActivityForResult(new Intent(this, ServersActivity.class), MainFragment.REQUEST_CODE);
            } else if (id == R.id.nav_browser) {
                startActivity(new Intent(this, PrivateBrowser.class));
            } else if (id == R.id.nav_speedtest) {
                startActivity(new Intent(this, Info_Activity.class));
            } else if (id == R.id.nav_premium) {
                startActivity(new Intent(this, PremiumActivity.class));
            } else if (id == R.id.nav_developer) {
                startActivity(new Intent(this, Developer_Activity.class));
            }
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }

    /**
     * Fills the Const fields that the app reads from assets/settings.json.
     */
    private void loadSettings() {
        // try-with-resources closes the asset stream whether parsing succeeds or not. Every key is
        // required, since getString and getJSONArray throw JSONException when one is missing.
        try (InputStream in = getAssets().open("settings.json")) {
            JSONObject settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Const.isAdsActive = settings.getString("isAdsActive");
            Const.banner = settings.getString("banner");
            Const.interstitial = settings.getString("interstitial");
            Const.nativeAds = settings.getString("nativeAds");
            Const.tutorial_url = settings.getString("tutorial_url");
            // The servers array is kept as JSON text, which firstServer parses again.
            Const.SERVERS = settings.getJSONArray("servers").toString();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("assets/settings.json can't be read", e);
        }
    }

    private Server firstServer() {
        try {
            JSONObject first = new JSONArray(Const.SERVERS).getJSONObject(0);
            return new Server(first.getString("name"), first.getString("city"),
                    Utils.imgUrl("flag/", first.getString("flagURL")), first.getString("configFile"),
                    first.getString("username"), first.getString("password"));
        } catch (JSONException e) {
            throw new IllegalStateException("the settings list no server", e);
        }
    }

    /**
     * Read by MainFragment's defaultServer observer, which connects to the shown server when this
     * is true. A picked server is switched to once, through ChangeServer, so the observer never does.
     */
    public boolean isActivateServer() {
        return false;
    }

    /**
     * Toggles the drawer at the start edge, closing it when it is open and opening it otherwise.
     */
    public void openCloseDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the servers screen counts. Backing out of that screen
        // leaves the shown server as it was.
        if (requestCode == MainFragment.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The extra is the Serializable Server that a server list put under "server". The
            // LiveData update refreshes the home screen, and newServer switches the tunnel, each
            // once.
            Server server = (Server) data.getSerializableExtra("server");
            defaultServer.setValue(server);
            changeServer.newServer(server);
        }
    }
}
