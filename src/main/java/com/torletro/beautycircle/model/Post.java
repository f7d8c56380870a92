package com.torletro.beautycircle.model;

import android.net.Uri;
import android.text.TextUtils;

import com.torletro.beautycircle.model.network.NetworkCommon;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.renvivel.model.Model;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;
import java.util.Date;

/**
 * A beauty-circle post. The list and query calls here choose the server call that fits the
 * arguments and hand on to NetworkPost.
 */
public class Post extends PostBase implements Cache.CacheItem {
    public Long postId;
    public String postType;

    @Override
    public Long getId() {
        return postId;
    }

    public String getPostType() {
        return postType;
    }

    /**
     * The cover of the post, or its first photo; null when it has neither.
     */
    public Uri getThumbnailUri() {
        PostAttachmentFile file = attachments == null ? null : attachments.findCoverFile();
        return file == null ? null : file.fileUri;
    }

    public static String getCacheId(long postId) {
        return Post.class.getSimpleName() + "_" + postId;
    }

    @Override
    public String getCacheKey() {
        return getCacheId(postId == null ? 0L : postId);
    }

    @Override
    public Cache toCache() {
        Cache cache = new Cache();
        cache.id = getCacheKey();
        cache.type = Post.class.getName();
        cache.lastModified = lastModified != null ? lastModified : new Date(System.currentTimeMillis());
        cache.data = toString();
        return cache;
    }

    /**
     * A word that many posts carry, with photos of some of those posts.
     */
    public static class TopKeyword extends Model {
        public String tag;
        public ArrayList<PostPhoto> posts;
    }

    /**
     * Posts of a circle or of a circle type when one is given, posts with a keyword when one is
     * given, and the feed named by type (trending by default) otherwise. Pages follow the next
     * cursor when there is one, and offset otherwise.
     */
    public static PromisedTask<?, ?, NetworkCommon.ListResponse<Post>> listPosts(Long circleId, Long circleTypeId, String type, String lookType, String query, Long curUserId, Integer offset, String next, Integer limit, String keyword) {
        if (circleId != null || circleTypeId != null) {
            return NetworkPost.listPostByCircle(circleId, circleTypeId, type, query, curUserId, offset, next, limit);
        }
        if (!TextUtils.isEmpty(keyword)) {
            return NetworkPost.listPostByTopKeyword(keyword, curUserId, offset, next, limit);
        }
        return NetworkPost.listTrending(TextUtils.isEmpty(type) ? "trending" : type, lookType, curUserId, offset, next, limit);
    }

    /**
     * Looks of one look type, or of every type from one source (for example YMK or YCN).
     */
    public static PromisedTask<?, ?, PagedResult<Post>> listPosts(Long lookTypeId, String source, String locale, Long curUserId, int offset, int limit) {
        return NetworkPost.listPostByLookType(lookTypeId, source, locale, curUserId, offset, limit);
    }

    public static PromisedTask<?, ?, NetworkCommon.ModelResponse<Post>> listEventPosts(String eventCode, long eventId, Long curUserId, String next, int limit) {
        return NetworkPost.listEventPost(eventCode, eventId, curUserId, next, limit);
    }

    public static PromisedTask<?, ?, PagedResult<Post>> listRelatedPosts(long postId, String locale, Long curUserId, int offset, int limit) {
        return NetworkPost.listRelatedPost(postId, locale, curUserId, offset, limit);
    }

    public static PromisedTask<?, ?, Post> query(Long postId) {
        return NetworkPost.queryPost(postId, null);
    }
}
