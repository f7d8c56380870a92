package com.torletro.beautycircle.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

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
import java.util.concurrent.TimeoutException;

import bc.SignInService;

/**
 * N13 posting: the post editor the share page opens puts the shared photo in the circle under the
 * signed-in account, with its keywords as tags; a cancelled sign-in posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInActivityTest {
    private ShareInActivity.ShareInParam param;

    @Before
    public void setUp() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Post newestPost() throws Exception {
        return BcTasks.await(Post.listPosts(null, null, null, null, null, null, 0, null, 1, null)).results.get(0);
    }

    @Test
    public void postReachesTheCircleAfterSignIn() throws Exception {
        SignInService.setAccount("Email", "tester@example.com", "tester");
        ShareInActivity activity = open();
        assertEquals("YouCam Nails, glitter", ((TextView) activity.findViewById(R.id.shareInKeywords)).getText().toString());

        activity.findViewById(R.id.shareInPostBtn).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new TimeoutException("the post was not sent");
            }
            Thread.sleep(5);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        Post post = newestPost();
        assertEquals("My pink tips", post.content);
        assertEquals("YCN_LOOK", post.getPostType());
        assertTrue(post.tags.userDefTags.containsAll(param.keywords));
        assertNotNull(post.attachments.findPhotoFile().fileUri);
    }

    @Test
    public void cancelledSignInPostsNothing() throws Exception {
        SignInService.setAccount(null, null, null);
        Long newestBefore = newestPost().postId;
        ShareInActivity activity = open();

        activity.findViewById(R.id.shareInPostBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.shareInPostBtn).isEnabled());
        assertFalse(AccountManager.isSignedIn());
        assertEquals(newestBefore, newestPost().postId);
    }
}
