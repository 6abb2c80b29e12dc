/*
 * Carries one server's display fields, flag image address, configuration and credentials, all
 * fixed at construction. Being Serializable lets it travel in an Intent extra, and Pref stores the
 * same six fields as JSON under their own keys.
 */
package com.zenrelin.gamersvpn.model;

import java.io.Serializable;

/**
 * One VPN server of the settings' list. It travels between screens as the "server" intent extra.
 */
public class Server implements Serializable {
    private final String country;
    private final String city;
    private final String flagUrl;
    /**
     * Filled by MainActivity from the settings' configFile entry.
     */
    private final String ovpn;
    private final String ovpnUserName;
    private final String ovpnUserPassword;

    public Server(String country, String city, String flagUrl, String ovpn, String ovpnUserName,
                  String ovpnUserPassword) {
        this.country = country;
        this.city = city;
        this.flagUrl = flagUrl;
        this.ovpn = ovpn;
        this.ovpnUserName = ovpnUserName;
        this.ovpnUserPassword = ovpnUserPassword;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getOvpn() {
        return ovpn;
    }

    public String getOvpnUserName() {
        return ovpnUserName;
    }

    public String getOvpnUserPassword() {
        return ovpnUserPassword;
    }
}
