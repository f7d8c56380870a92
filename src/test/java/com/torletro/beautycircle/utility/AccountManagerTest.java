/*
 * Exercises AccountManager's sign-in and sign-out against the server reached through BcTasks. A
 * listener registered before each test records every account change, so the tests check both the
 * stored token and the notifications. One test signs in, repeats the sign-in and gets the same
 * token, signs out in the library's order, and then sees the old token refused. The other test
 * gives SignInService a wrong password and then no credentials, and expects a failure and then a
 * cancellation, with no account change heard.
 */
package com.torletro.beautycircle.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.model.network.NetworkUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import bc.SignInService;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountManagerTest {
    /**
     * Each onAccountChanged call appends its argument here, and the sign-out test expects a null
     * entry when the account is cleared.
     */
    private final List<UserInfo> heard = new ArrayList<>();
    private final AccountManager.AccountListener listener = new AccountManager.AccountListener() {
        @Override
        public void onAccountChanged(UserInfo userInfo) {
            heard.add(userInfo);
        }
    };

    @Before
    public void setUp() throws Exception {
        BcTasks.start();
        // The listener is registered after BcTasks.start, so each change made inside the test
        // lands in heard. JUnit builds a new instance for each test, so heard starts empty each
        // time.
        AccountManager.addAccountListener(listener);
    }

    @Test
    public void guardSignsInThroughTheStandInAndSignOutClearsTheAccount() throws Exception {
        // No token yet, so whatever token is found later was set by the sign-in below.
        assertNull(AccountManager.getAccountToken());

        String token = BcTasks.signIn();
        assertEquals(token, AccountManager.getAccountToken());
        assertEquals("Tester", AccountManager.getCurrentUserInfo().displayName);
        assertEquals(AccountManager.AccountSource.EMAIL, AccountManager.getAccountSource());
        // Signed in, the guard answers with the same account instead of signing in again.
        assertEquals(token, BcTasks.signIn());

        // Sign-out as BeautyCircleLib.signOut does it.
        NetworkUser.setSignedIn(false);
        BcTasks.await(NetworkUser.signOut(token));
        // The reset clears the stored token and reports a null account, which becomes the second
        // entry in heard.
        BcTasks.await(AccountManager.reset(true, false, Globals.getServerMode()));
        assertNull(AccountManager.getAccountToken());
        // There are exactly two changes: the first sign-in and the reset. The repeated signIn
        // added none.
        assertEquals(2, heard.size());
        assertEquals("Tester", heard.get(0).displayName);
        assertNull(heard.get(1));
        // The server no longer takes the old token.
        assertEquals(401, BcTasks.errorOf(NetworkPost.likePost(token, "Post", 2001)));
    }

    @Test
    public void wrongPasswordFailsAndCancelCancels() throws Exception {
        // Whichever callback AccountManager calls completes this future, so the test waits for one
        // result.
        final CompletableFuture<String> outcome = new CompletableFuture<>();
        AccountManager.AccountLoginCallback callback = new AccountManager.AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
                outcome.complete("signed in");
            }

            @Override
            public void onFail() {
                outcome.complete("failed");
            }

            @Override
            public void onCancel() {
                outcome.complete("cancelled");
            }
        };
        // Loads the sign-in service with an email account and a wrong password, so the flow
        // started by getAccountToken ends in onFail.
        SignInService.setAccount("Email", "tester@example.com", "wrong");
        AccountManager.getAccountToken(null, callback);
        // The callback arrives asynchronously, so the test waits through BcTasks.idleUntil until
        // the future is done.
        BcTasks.idleUntil(outcome);
        assertEquals("failed", outcome.get());

        final CompletableFuture<String> cancelled = new CompletableFuture<>();
        // With a null email and password the flow ends as cancelled rather than failed, as the
        // assertion below expects.
        SignInService.setAccount("Email", null, null);
        // This callback overrides only onSuccess and onCancel, and onFail is left as
        // AccountLoginCallback defines it.
        AccountManager.login(null, 1, new AccountManager.AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
                cancelled.complete("signed in");
            }

            @Override
            public void onCancel() {
                cancelled.complete("cancelled");
            }
        });
        BcTasks.idleUntil(cancelled);
        assertEquals("cancelled", cancelled.get());
        assertNull(AccountManager.getAccountToken());
        // Neither the failure nor the cancellation notified the listener, because no account was
        // ever set.
        assertTrue(heard.isEmpty());
    }
}
