package bc;

import android.app.Activity;

/**
 * Stand-in for the account sign-in service: the sign-in pages and identity providers (email,
 * Facebook, Google, WeChat, ...) that hand the app an account to sign in to the beauty-circle
 * server with. It shows no page and asks no provider: it answers at once with the account it
 * holds, by default the test account of the replacement server (stubs/server/bc), or as
 * cancelled when it holds none.
 */
public final class SignInService {
    public interface Callback {
        /**
         * source names the service, id and secret are what it vouches for (an email and its
         * password for the email service).
         */
        void onSignedIn(String source, String id, String secret);

        void onCancelled();
    }

    private static String source = "Email";
    private static String id = "tester@example.com";
    private static String secret = "tester";

    private SignInService() {
    }

    /**
     * The account the next sign-ins answer with; a null id makes them answer as cancelled.
     */
    public static synchronized void setAccount(String source, String id, String secret) {
        SignInService.source = source;
        SignInService.id = id;
        SignInService.secret = secret;
    }

    /**
     * type is the page the app asks for: 0 to create an account, 1 to sign in to one.
     */
    public static void signIn(Activity activity, int type, Callback callback) {
        String source, id, secret;
        synchronized (SignInService.class) {
            source = SignInService.source;
            id = SignInService.id;
            secret = SignInService.secret;
        }
        if (id == null) {
            callback.onCancelled();
        } else {
            callback.onSignedIn(source, id, secret);
        }
    }
}
