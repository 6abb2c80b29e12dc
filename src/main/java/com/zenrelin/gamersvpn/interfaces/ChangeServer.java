/*
 * MainActivity hands each picked server to the shown MainFragment through this.
 */
package com.zenrelin.gamersvpn.interfaces;

import com.zenrelin.gamersvpn.model.Server;

/**
 * Switches the tunnel to another server.
 */
public interface ChangeServer {
    void newServer(Server server);
}
