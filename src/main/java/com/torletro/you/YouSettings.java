package com.torletro.you;

import android.content.Context;

import com.pf.common.PfCommon;

/**
 * Developer settings of the chat: the XMPP server picked by hand ("" for the one init gave).
 */
public class YouSettings {
    private static final YouSettings instance = new YouSettings();

    public static YouSettings getInstance() {
        return instance;
    }

    public void setServer(String server) {
        PfCommon.getContext().getSharedPreferences("u_settings", Context.MODE_PRIVATE).edit()
                .putString("server", server).apply();
    }

    public String getServer() {
        return PfCommon.getContext().getSharedPreferences("u_settings", Context.MODE_PRIVATE).getString("server", "");
    }
}
