package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.controller.push.PushTokenStore;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.renvivel.model.Model;
import com.pf.common.PfCommon;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import bc.SignInService;

/**
 * The signed-in beauty-circle account: its token, its user and the service it came from, kept
 * per server mode through AccountManagerHelper. The login calls are the sign-in guard: they
 * answer at once with the token of a signed-in user, and otherwise sign in through the sign-in
 * service and the server first. Callbacks and listeners run on the main thread.
 */
public class AccountManager {
    private static final String TAG = "AccountManager";
    private static final Object lock = new Object();
    private static final CopyOnWriteArrayList<AccountListener> listeners = new CopyOnWriteArrayList<>();
    private static Account account;
    private static String loadedMode;

    public enum AccountSource {
        EMAIL, FACEBOOK, GOOGLE, WEIBO, WECHAT, QQ, TWITTER;

        /**
         * The source a sign-in service names, EMAIL when it names none that is known.
         */
        static AccountSource of(String name) {
            for (AccountSource source : values()) {
                if (source.name().equalsIgnoreCase(name)) {
                    return source;
                }
            }
            return EMAIL;
        }
    }

    /**
     * Hears sign-in and sign-out (onAccountChanged, with null on sign-out) and changes to the
     * signed-in user's info (onUserInfoChanged). An account change is a user info change too.
     */
    public abstract static class AccountListener {
        public void onAccountChanged(UserInfo userInfo) {
            onUserInfoChanged(userInfo);
        }

        public void onUserInfoChanged(UserInfo userInfo) {
        }
    }

    public abstract static class AccountChangeListener extends AccountListener {
    }

    /**
     * The result of a login call: onSuccess with the account token, onCancel when the user gave
     * up, and on failure onFailure, which hands on to onFail and then onError, so a callback
     * overrides the one it needs.
     */
    public abstract static class AccountLoginCallback {
        public abstract void onSuccess(String token);

        public void onCancel() {
        }

        public void onFailure() {
            onFail();
        }

        public void onFail() {
            onError();
        }

        public void onError() {
        }
    }

    public abstract static class LoginCallback extends AccountLoginCallback {
    }

    public abstract static class TokenCallback extends AccountLoginCallback {
    }

    public abstract static class AccountTokenCallback extends AccountLoginCallback {
        public abstract void onTokenReceived(String token);

        @Override
        public final void onSuccess(String token) {
            onTokenReceived(token);
        }
    }

    public interface AccountCallback {
        void onAccountCleared();

        void onAccountFailed();

        void onAccountUpdated(String userId);
    }

    /**
     * What a page asks of signIn: where to show the sign-in, the hint to show, and whom to tell.
     */
    public static class SignInParams {
        final Context context;
        final AccountCallback callback;
        final String hint;

        SignInParams(Builder builder) {
            context = builder.context;
            callback = builder.callback;
            hint = builder.hint;
        }

        public static class Builder {
            private final Context context;
            private final AccountCallback callback;
            private String hint;

            public Builder(Context context, AccountCallback callback) {
                this.context = context;
                this.callback = callback;
            }

            public Builder setHint(String hint) {
                this.hint = hint;
                return this;
            }

            public SignInParams build() {
                return new SignInParams(this);
            }
        }
    }

    /**
     * The stored form of an account.
     */
    static class Account extends Model {
        String token;
        String source;
        UserInfo userInfo;
    }

    private static String accountKey(String serverMode) {
        return AccountManagerHelper.getAccountInfoKey(serverMode);
    }

    /**
     * The account of the current server mode, read from storage when the mode changed.
     */
    private static Account current() {
        synchronized (lock) {
            String mode = Globals.getServerMode();
            if (!TextUtils.equals(mode, loadedMode)) {
                loadedMode = mode;
                account = Model.parse(Account.class, AccountManagerHelper.loadAccountData(PfCommon.getContext(), accountKey(mode)));
                NetworkUser.setSignedIn(account != null && account.token != null);
            }
            return account;
        }
    }

    private static void store(Account value) {
        synchronized (lock) {
            account = value;
            loadedMode = Globals.getServerMode();
            AccountManagerHelper.saveAccountData(PfCommon.getContext(), accountKey(loadedMode), value == null ? null : value.toString());
        }
    }

    //<editor-fold desc="Account state">
    public static String getAccountToken() {
        Account value = current();
        return value == null ? null : value.token;
    }

    public static String getAccessToken() {
        return getAccountToken();
    }

    public static String getLoginToken() {
        return getAccountToken();
    }

    public static String getCurrentToken() {
        return getAccountToken();
    }

    /**
     * Whether the app treats the user as signed in: an account is stored and no sign-out has
     * started.
     */
    public static boolean isSignedIn() {
        return getAccountToken() != null && NetworkUser.isSignedIn();
    }

    public static UserInfo getUserInfo() {
        Account value = current();
        return value == null ? null : value.userInfo;
    }

    public static UserInfo getAccountInfo() {
        return getUserInfo();
    }

    public static UserInfo getCurrentUserInfo() {
        return getUserInfo();
    }

    public static UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public static Long getUserId() {
        UserInfo user = getUserInfo();
        return user == null ? null : user.id;
    }

    public static Long getCurrentUserId() {
        return getUserId();
    }

    public static Long getAccountId() {
        return getUserId();
    }

    public static AccountSource getAccountSource() {
        Account value = current();
        return value == null ? null : AccountSource.of(value.source);
    }

    /**
     * The locale of the beauty-circle content, the device's, for example "en_US".
     */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getAccountLocale() {
        return getLocale();
    }

    public static String getBcLocale() {
        return getLocale();
    }

    /**
     * The push token this device registered, and the push service it belongs to.
     */
    public static String getApnsToken() {
        return PushTokenStore.getToken();
    }

    public static String getPushDeviceType() {
        return PushTokenStore.getDeviceType();
    }
    //</editor-fold>

    //<editor-fold desc="Listeners">
    public static void addAccountListener(AccountListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeAccountListener(AccountListener listener) {
        listeners.remove(listener);
    }

    public static void addListener(AccountChangeListener listener) {
        addAccountListener(listener);
    }

    public static void removeListener(AccountChangeListener listener) {
        removeAccountListener(listener);
    }

    public static void addAccountChangeListener(AccountChangeListener listener) {
        addAccountListener(listener);
    }

    public static void removeAccountChangeListener(AccountChangeListener listener) {
        removeAccountListener(listener);
    }

    private static void notifyAccountChanged(final UserInfo userInfo) {
        PfCommon.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (AccountListener listener : listeners) {
                    listener.onAccountChanged(userInfo);
                }
            }
        });
    }

    private static void notifyUserInfoChanged(final UserInfo userInfo) {
        PfCommon.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (AccountListener listener : listeners) {
                    listener.onUserInfoChanged(userInfo);
                }
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="Sign-in guard">
    /**
     * Signs in unless the user is signed in already, then gives the callback the token.
     * type is the sign-in page to show: 0 for a new account, 1 for an existing one.
     */
    public static void login(Activity activity, int type, AccountLoginCallback callback) {
        requireAccount(activity, type, callback);
    }

    public static void login(Activity activity, String title, LoginCallback callback) {
        requireAccount(activity, 1, callback);
    }

    /**
     * The sign-in a deep link asks for; the path names the page it came from.
     */
    public static void login(String path) {
        requireAccount(null, 1, new AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
            }
        });
    }

    public static void requestLogin(Activity activity, AccountLoginCallback callback) {
        requireAccount(activity, 1, callback);
    }

    public static void requireLogin(Activity activity, AccountLoginCallback callback) {
        requireAccount(activity, 1, callback);
    }

    public static void getAccountToken(Activity activity, AccountLoginCallback callback) {
        requireAccount(activity, 1, callback);
    }

    /**
     * The token, after a sign-in when signed out; the title and flags are the callers' and not used.
     */
    public static void getAccountToken(Activity activity, AccountLoginCallback callback, String title, int flags) {
        requireAccount(activity, 1, callback);
    }

    public static void requestAccountToken(Activity activity, String title, TokenCallback callback) {
        requireAccount(activity, 1, callback);
    }

    /**
     * The web pages' sign-in: onAccountUpdated with the user id after signing in,
     * onAccountCleared when the user gave up, onAccountFailed when it failed.
     */
    public static void signIn(final SignInParams params) {
        Activity activity = params.context instanceof Activity ? (Activity) params.context : null;
        requireAccount(activity, 1, new AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
                params.callback.onAccountUpdated(String.valueOf(getUserId()));
            }

            @Override
            public void onCancel() {
                params.callback.onAccountCleared();
            }

            @Override
            public void onError() {
                params.callback.onAccountFailed();
            }
        });
    }

    private static void requireAccount(Activity activity, int type, final AccountLoginCallback callback) {
        if (isSignedIn()) {
            final String token = getAccountToken();
            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
            return;
        }
        SignInService.signIn(activity, type, new SignInService.Callback() {
            @Override
            public void onSignedIn(final String source, String id, String secret) {
                NetworkUser.signIn(source, id, secret).then(new PromisedTask<NetworkUser.SignInResult, Void, Void>() {
                    @Override
                    protected Void run(NetworkUser.SignInResult result) throws TaskError {
                        if (result == null || TextUtils.isEmpty(result.token) || result.userInfo == null) {
                            throw new TaskError(ERROR_EXCEPTION).setMessage("no account in the answer");
                        }
                        onSignedIn(source, result);
                        return null;
                    }

                    @Override
                    protected void onError(int errorCode) {
                        Log.w(TAG, "sign-in failed: ", errorCode);
                        PfCommon.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }

                    private void onSignedIn(String source, NetworkUser.SignInResult result) {
                        Account signedIn = new Account();
                        signedIn.token = result.token;
                        signedIn.source = source;
                        signedIn.userInfo = result.userInfo;
                        store(signedIn);
                        NetworkUser.setSignedIn(true);
                        notifyAccountChanged(signedIn.userInfo);
                        final String token = signedIn.token;
                        PfCommon.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(token);
                            }
                        });
                    }
                });
            }

            @Override
            public void onCancelled() {
                PfCommon.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="Sign-out and changes">
    /**
     * With clear, deletes the account stored for the server mode; with reload, drops the account
     * in memory so the one stored for the current mode is read again. Listeners hear of it when
     * the signed-in account changed.
     */
    public static PromisedTask<?, ?, Void> reset(final boolean clear, final boolean reload, final String serverMode) {
        return new PromisedTask<Void, Void, Void>() {
            @Override
            protected Void run(Void param) {
                Long before = getUserId();
                synchronized (lock) {
                    if (clear) {
                        AccountManagerHelper.saveAccountData(PfCommon.getContext(), accountKey(serverMode), null);
                        if (TextUtils.equals(serverMode, loadedMode)) {
                            account = null;
                        }
                    }
                    if (reload) {
                        loadedMode = null;
                    }
                }
                UserInfo after = getUserInfo();
                if (clear || reload) {
                    NetworkUser.setSignedIn(after != null);
                }
                if (before == null ? after != null : after == null || !before.equals(after.id)) {
                    notifyAccountChanged(after);
                }
                return null;
            }
        }.execute(null);
    }

    public static PromisedTask<?, ?, Void> logOut(boolean clear, boolean reload, String serverMode) {
        return reset(clear, reload, serverMode);
    }

    /**
     * Keeps the user info the server answered for the signed-in account.
     */
    public static void updateUserInfo(UserInfo userInfo) {
        synchronized (lock) {
            Account value = current();
            if (value == null || userInfo == null) {
                return;
            }
            value.userInfo = userInfo;
            store(value);
        }
        notifyUserInfoChanged(userInfo);
    }

    /**
     * Keeps the signed-in user's counts in step with a profile page; a null count is left as it
     * is.
     */
    public static void updateFollowCounts(Integer followerCount, Integer followingCount) {
        UserInfo user;
        synchronized (lock) {
            Account value = current();
            if (value == null || value.userInfo == null) {
                return;
            }
            if (followerCount != null) {
                value.userInfo.followerCount = followerCount;
            }
            if (followingCount != null) {
                value.userInfo.followingCount = followingCount;
            }
            store(value);
            user = value.userInfo;
        }
        notifyUserInfoChanged(user);
    }
    //</editor-fold>
}
