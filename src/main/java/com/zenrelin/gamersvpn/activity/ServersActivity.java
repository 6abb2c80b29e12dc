/*
 * Shows the server lists in three tabs. The listener is registered before the tabs are added, so
 * adding the first tab selects it and shows the free list at once. Each later selection replaces
 * the container's fragment with a new instance of that tab's list, and picking a server is left to
 * those fragments.
 */
package com.zenrelin.gamersvpn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zenrelin.gamersvpn.R;
import com.zenrelin.gamersvpn.fragments.FreeServersFragment;
import com.zenrelin.gamersvpn.fragments.GamingServersFragment;
import com.zenrelin.gamersvpn.fragments.VipServersFragment;

/**
 * Three tabs of servers; the fragment of the picked server sets the result and closes this.
 */
public class ServersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab keeps the list that is already shown.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.addTab(tabs.newTab().setText("Free"));
        tabs.addTab(tabs.newTab().setText("Gaming"));
        tabs.addTab(tabs.newTab().setText("VIP"));
    }

    private void show(int position) {
        // Position 0 is Free, 1 is Gaming and anything else is VIP, matching the order the tabs
        // are added. A new fragment is made on every selection, so a list's scroll state isn't
        // kept across tab switches.
        Fragment fragment = position == 0 ? new FreeServersFragment()
                : position == 1 ? new GamingServersFragment() : new VipServersFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.servers_container, fragment).commit();
    }
}
