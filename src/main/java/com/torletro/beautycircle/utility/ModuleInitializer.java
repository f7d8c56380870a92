package com.torletro.beautycircle.utility;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pf.common.PfCommon;
import com.pf.common.utility.PromisedTask;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.NetworkManager;
import com.torletro.you.InitParams;
import com.torletro.you.UModuleEventManager;
import com.torletro.you.UModuleFacade;

/**
 * Starts the parts of the beauty circle that its requests wait for, and the chat module (U) for
 * the signed-in user: at start for an account kept from the last run, and at every sign-in; a
 * sign-out logs the chat out and clears its rooms and messages from the device. The chat's links
 * (a shared post, a member's profile, the messages page) open as the app's links.
 */
public class ModuleInitializer {
    private static final AccountManager.AccountListener chatStarter = new AccountManager.AccountListener() {
        @Override
        public void onAccountChanged(UserInfo userInfo) {
            if (userInfo == null) {
                UModuleFacade.logout();
                UModuleFacade.cleanFiles(PfCommon.getContext(), null);
            } else {
                startChat();
            }
        }
    };

    private static final UModuleEventManager.EventListener linkOpener = new UModuleEventManager.EventListener() {
        @Override
        public void onEvent(UModuleEventManager.Event2 event) {
            String url = event.params.optString("actionUrl");
            if (event.type == UModuleEventManager.EventType.LINK && !url.isEmpty()) {
                Context context = PfCommon.getContext();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    public static void init() {
        NetworkManager.init();
        AccountManager.addAccountListener(chatStarter);
        UModuleEventManager.getInstance().addListener(linkOpener);
        startChat();
    }

    /**
     * Inits the chat module as the signed-in user once the init answer names the chat's web API;
     * signed out, or with the chat off on the server, nothing starts.
     */
    private static void startChat() {
        ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, Void>() {
            @Override
            protected Void run(ConfigLoader loader) {
                String token = AccountManager.getAccountToken();
                Long userId = AccountManager.getUserId();
                if (token == null || userId == null || !ConfigLoader.isMessageEnabled()) {
                    return null;
                }
                final InitParams params = new InitParams();
                params.context = (Application) PfCommon.getContext().getApplicationContext();
                params.domainUrl = ConfigLoader.config.message.domainUrl;
                params.chatServer = params.context.getString(R.string.chat_server);
                params.userId = userId;
                // The chat signs in to its server with the account's token.
                params.username = token;
                params.token = token;
                params.language = AccountManager.getLocale();
                PfCommon.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        UModuleFacade.init(params);
                    }
                });
                return null;
            }
        });
    }
}
