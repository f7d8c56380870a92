/*
 * Stores posts as Cache rows through the shared CacheStore and reads them back by parsing the
 * cached string with Model.parse. A post id is mapped to its cache id by Post.getCacheId. setLiked
 * and setCommentCount first change the given Post in memory and then write it back through
 * updatePost, which uses update, so they only change a post that is already cached.
 */
package com.torletro.beautycircle.model.database.cache;

import com.torletro.beautycircle.model.Cache;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.database.AppDatabase;
import com.renvivel.model.Model;

import java.util.ArrayList;
import java.util.List;

public class PostCache
{
    public Post getPost(long id)
    {
        Cache cache = AppDatabase.getCacheStore().getCache(Post.getCacheId(id));
        // A missing row, null data or empty data all give null, so Model.parse is never called
        // with empty text.
        if (cache != null && cache.data != null && !cache.data.isEmpty())
            return Model.parse(Post.class, cache.data);

        return null;
    }

    public void cachePosts(Post[] posts)
    {
        List<Cache> caches = new ArrayList<>();
        for (Post post : posts)
            caches.add(post.toCache());

        // All posts are written in one replaceAll call, so rows that already exist for the same
        // posts are overwritten.
        AppDatabase.getCacheStore().replaceAll(caches.toArray(new Cache[caches.size()]));
    }

    public void setLiked(Post post, boolean isLiked)
    {
        if (post == null)
            return;

        post.isLiked = isLiked;
        // The count moves by one in the direction of isLiked; for example, a likeCount of 10
        // becomes 11 with true and 9 with false.
        post.likeCount += isLiked ? 1 : -1;
        updatePost(post);
    }

    public void setCommentCount(Post post, Long commentCount)
    {
        if (post == null || commentCount == null)
            return;

        post.commentCount = commentCount;
        updatePost(post);
    }

    public void updatePost(Post post)
    {
        // Uses update rather than replace, so a post with no cached row is changed only in memory.
        AppDatabase.getCacheStore().update(post.toCache());
    }
}
