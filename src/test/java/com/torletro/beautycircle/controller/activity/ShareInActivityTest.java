/*
 * Checks that posting while signed out, when the sign-in gives back no account, leaves the post
 * editor open and sends nothing. setUp resets the account, writes a small JPEG into the cache
 * folder and fills a ShareInParam that points at it. The test reads the newest post's id, taps
 * post, and reads it again to confirm that no post was added.
 */
package com.torletro.beautycircle.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.pf.youcamnail.Globals;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.utility.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import bc.SignInService;

/**
 * Posting, signed out: when the sign-in is cancelled, the post editor the share page opens
 * posts nothing and lets the user try again. (Posting after sign-in: ShareActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInActivityTest {
    /**
     * Share request rebuilt for each test and passed to the activity as its EXTRA_PARAM extra.
     */
    private ShareInActivity.ShareInParam param;

    @Before
    public void setUp() throws Exception {
        // Awaited so that the account reset has finished before any activity reads the account
        // state.
        BcTasks.await(AccountManager.reset(true, true, com.torletro.beautycircle.Globals.getServerMode()));
        File photo = new File(Globals.getInstance().getCacheDir(), "share.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        param = new ShareInActivity.ShareInParam();
        param.title = "Pink tips";
        param.description = "My pink tips";
        param.imageUri = "file://" + photo.getPath();
        param.postType = "YCN_LOOK";
        param.keywords = new ArrayList<>(Arrays.asList("YouCam Nails", "glitter"));
    }

    private ShareInActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareInActivity.class)
                .putExtra(ShareInActivity.EXTRA_PARAM, param);
        ShareInActivity activity = Robolectric.buildActivity(ShareInActivity.class, intent).setup().get();
        // Drains the main looper so that work posted during setup, such as loading the image, has
        // run before the test taps anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Post newestPost() throws Exception {
        // Takes the first post that listPosts returns; the test compares its id before and after
        // the tap.
        return BcTasks.await(Post.listPosts(null, null, null, null, null, null, 0, null, 1, null)).results.get(0);
    }

    @Test
    public void cancelledSignInPostsNothing() throws Exception {
        // Leaves the sign-in service with no account to hand back, so the sign-in that posting
        // starts ends without an account.
        SignInService.setAccount(null, null, null);
        Long newestBefore = newestPost().postId;
        ShareInActivity activity = open();

        activity.findViewById(R.id.shareInPostBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The editor must stay open with its post button enabled again so the user can retry, the
        // account must still be signed out, and the newest post must be the same as before.
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.shareInPostBtn).isEnabled());
        assertFalse(AccountManager.isSignedIn());
        assertEquals(newestBefore, newestPost().postId);
    }
}
