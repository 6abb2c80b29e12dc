/*
 * Binds a list of servers to rows of item_server. setData replaces the whole list and redraws, and
 * onBindViewHolder loads the flag with Glide and fills in the country and city. A tap on a row
 * passes that row's Server to the OnSelectListener, if one is set. The adapter keeps its own list,
 * so later changes to the caller's list show only after setData is called again.
 */
package com.zenrelin.gamersvpn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrelin.gamersvpn.R;
import com.zenrelin.gamersvpn.model.Server;

import java.util.ArrayList;
import java.util.List;

/**
 * A server list's rows: flag, country and city; a tap hands the row's server to the listener.
 */
public class FreeServerAdapter extends RecyclerView.Adapter<FreeServerAdapter.ViewHolder> {

    public interface OnSelectListener {
        void onSelected(Server server);
    }

    private final Context context;
    private final List<Server> servers = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored. The click reads this field when it fires, so a
     * listener set later also serves rows that are already bound.
     */
    private OnSelectListener listener;

    public FreeServerAdapter(Context context) {
        this.context = context;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Clears before adding, so passing the same list twice doesn't duplicate rows.
     */
    public void setData(List<Server> data) {
        servers.clear();
        servers.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // given so that the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Server server = servers.get(position);
        Glide.with(context).load(server.getFlagUrl()).into(holder.flag);
        holder.country.setText(server.getCountry());
        holder.city.setText(server.getCity());
        // Each bind sets a fresh listener that captures the server now at this position, so a
        // recycled row never selects its former server.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(server);
            }
        });
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    /**
     * Looks up the three views once per row view rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView country;
        final TextView city;

        ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.flag);
            country = itemView.findViewById(R.id.country);
            city = itemView.findViewById(R.id.city);
        }
    }
}
