package com.torletro.you;

import android.app.Application;

import java.util.List;

/**
 * What the host app passes to UModuleFacade.init: the signed-in user (id, username, token), the
 * chat server ("host[:port]", comma-separated for several) and the web API's URLs.
 */
public class InitParams {
    public Application context;
    public String domainUrl;
    public String account;
    public List<String> accountList;
    public String cdnUrl;
    public String fileUrl;
    public String stickerUrl;
    public String chatServer;
    public String apiUrl;
    public String callbackUrl;
    public long userId;
    public String username;
    public String token;
    public String language;
    public String country;
    public String status;
    public String sessionId;
    public String appKey;

    /**
     * The token is left out.
     */
    @Override
    public String toString() {
        return " userId = " + userId + "\n username = " + username + "\n domainUrl = " + domainUrl
                + "\n chatServer = " + chatServer + "\n cdnUrl = " + cdnUrl + "\n fileUrl = " + fileUrl
                + "\n stickerUrl = " + stickerUrl + "\n language = " + language + "\n country = " + country;
    }
}
