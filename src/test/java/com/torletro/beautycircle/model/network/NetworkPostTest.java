package com.torletro.beautycircle.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.model.CompletePost;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.SubPost;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.utility.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkPostTest {

    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    private static ListResponse<Post> trending(Integer offset, String next, int limit) throws Exception {
        return BcTasks.await(Post.listPosts(null, null, null, null, null, AccountManager.getUserId(), offset, next, limit, null));
    }

    @Test
    public void feedLoadsPageByPage() throws Exception {
        ListResponse<Post> first = trending(0, null, 2);
        assertEquals(2, first.results.size());
        assertTrue(first.totalSize > 2);

        // The next cursor continues after the first page, as offset 2 does.
        ListResponse<Post> second = trending(null, first.next, 2);
        assertEquals(trending(2, null, 2).results.get(0).postId, second.results.get(0).postId);
        assertNotEquals(first.results.get(1).postId, second.results.get(0).postId);

        ListResponse<Post> last = trending(first.totalSize - 1, null, 2);
        assertEquals(1, last.results.size());
        assertNull(last.next);
    }

    @Test
    public void signedInUsersPostComesBackInTheFeed() throws Exception {
        String token = BcTasks.signIn();
        Post post = new Post();
        post.postType = "YCN_LOOK";
        NetworkPost.CreatePostsResult created = BcTasks.await(NetworkPost.createPosts(token, "Mint", "Fresh mint tips #mint", post, new ArrayList<SubPost>()));
        assertNotNull(created.mainPost.postId);

        Post newest = trending(0, null, 1).results.get(0);
        assertEquals(created.mainPost.postId, newest.postId);
        assertEquals("Fresh mint tips #mint", newest.content);
        assertTrue(newest.tags.userDefTags.contains("mint"));

        CompletePost read = BcTasks.await(NetworkPost.queryCompletePost(token, created.mainPost.postId, null));
        assertEquals("YCN_LOOK", read.mainPost.getPostType());
        assertNotNull(read.mainPost.lastModified);
    }
}
