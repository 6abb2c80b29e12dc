/*
 * Shows the servers whose "type" string contains "0" and passes the chosen one back to the hosting
 * activity. onCreateView inflates the layout, wires a VipServerAdapter into the RecyclerView with
 * this fragment as its select listener, and then calls loadServers. That method reads
 * Const.SERVERS as a JSON array, turns matching entries into Server objects and hands them to the
 * adapter. Picking a row runs onSelected, which stores the server via Pref, returns it as the
 * "server" extra with RESULT_OK and closes the activity.
 */
package com.zenrelin.gamersvpn.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrelin.gamersvpn.R;
import com.zenrelin.gamersvpn.adapter.VipServerAdapter;
import com.zenrelin.gamersvpn.api.Const;
import com.zenrelin.gamersvpn.model.Server;
import com.zenrelin.gamersvpn.utils.Pref;
import com.zenrelin.gamersvpn.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipServersFragment extends Fragment implements VipServerAdapter.OnSelectListener {
    View layout;
    RecyclerView recyclerView;
    VipServerAdapter serverAdapter;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_vip_server, container, false);
        recyclerView = layout.findViewById(R.id.recycler_vip);
        serverAdapter = new VipServerAdapter(getActivity());
        serverAdapter.setOnSelectListener(this);
        recyclerView.setAdapter(serverAdapter);
        // The adapter is attached first, so the list set by loadServers appears at once in the
        // RecyclerView.
        loadServers();
        return layout;
    }

    private void loadServers() {
        List<Server> servers = new ArrayList<>();

        try {
            JSONArray server = new JSONArray(Const.SERVERS);
            for (int i = 0; i < server.length(); i++) {
                try {
                    JSONObject object = (JSONObject) server.get(i);

                    // Any type string containing "0" qualifies, e.g. "10" also lands in the free
                    // list; an entry lacking one of the keys read below raises JSONException and
                    // only that entry is dropped.
                    if (object.getString("type").contains("0")) {
                        Log.d("dddddddddddd", "loadServers: " + Utils.imgUrl("flag/", object.getString("flagURL")));
                        servers.add(new Server(
                                object.getString("name"),
                                object.getString("city"),
                                Utils.imgUrl("flag/", object.getString("flagURL")),
                                object.getString("configFile"),
                                object.getString("username"),
                                object.getString("password")));
                    }
                } catch (JSONException e) {
                    // Only this entry is skipped; the entries after it are still read.
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // Reached only when Const.SERVERS itself is not a JSON array; no server is listed.
            e.printStackTrace();
        }
        // An empty list, from no matches or a parse failure, leaves the screen without rows.
        serverAdapter.setData(servers);
    }

    @Override
    public void onSelected(Server server) {
        // Does nothing once the fragment has lost its activity.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("server", server);
            Pref pref = new Pref(getActivity());
            // Persisting before finishing keeps the selection in preferences as well as in the
            // returned Intent.
            pref.saveServer(server);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        }
    }
}
