/*
 * Builds the post requests, each as an anonymous NetworkCommon.Call with three steps: url picks an
 * endpoint from the init config, addParams copies the method's arguments into the HttpRequest, and
 * parse turns the response text into the result type. The list calls share addPage, which writes
 * the four paging parameters. Calls differ in whether they page by offset, by a next cursor, or
 * pass both. Reads are finished with get(), while createPosts, createComment and likePost are
 * finished with post().
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.Comment;
import com.torletro.beautycircle.model.CompletePost;
import com.torletro.beautycircle.model.Horoscope;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.SubPost;
import com.torletro.beautycircle.model.Tags;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkCommon.ModelResponse;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.renvivel.model.Model;
import com.pf.common.utility.PromisedTask;
import com.pf.common.utility.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Post calls: feeds and lists of posts, single posts, creating posts and comments, likes and
 * horoscopes.
 */
public class NetworkPost {

    /**
     * Result of createPosts, filled by Model.parse from the reply: the stored main post and its
     * list of sub-posts.
     */
    public static class CreatePostsResult extends Model {
        public Post mainPost;
        public ArrayList<SubPost> subPosts;
    }

    /**
     * Horoscope posts by period: each entry of results holds the posts of one period, one per
     * sign in sign order.
     */
    public static class HoroscopeListResponse extends Model {
        public String next;
        /**
         * next is the cursor to hand back as the next argument of listHoroscope to continue after
         * this page.
         */
        public ArrayList<ArrayList<Post>> results;
    }

    /**
     * Writes the four paging parameters under fixed names. Callers pass null for the ones their
     * endpoint does not use; for example, listPostByLookType gives null for next, and
     * listEventPost gives null for offset.
     */
    static void addPage(HttpRequest request, Long curUserId, Integer offset, String next, Integer limit) {
        request.addParam("curUserId", curUserId);
        request.addParam("offset", offset);
        request.addParam("next", next);
        request.addParam("limit", limit);
    }

    /**
     * Lists posts of one circle, optionally narrowed by query. Every argument is boxed, so any of
     * them may be null, and each is passed to addParam as it is.
     */
    public static PromisedTask<?, ?, ListResponse<Post>> listPostByCircle(final Long circleId, final Long circleTypeId, final String circleType, final String query, final Long curUserId, final Integer offset, final String next, final Integer limit) {
        return new NetworkCommon.Call<ListResponse<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                // A missing post section yields a null endpoint here instead of a
                // NullPointerException. Every url step in this file guards its own config section
                // the same way.
                return config.post == null ? null : config.post.listPostByCircle;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("circleId", circleId);
                request.addParam("circleTypeId", circleTypeId);
                request.addParam("circleType", circleType);
                request.addParam("query", query);
                addPage(request, curUserId, offset, next, limit);
            }

            @Override
            ListResponse<Post> parse(String data) {
                return new ListResponse<>(Post.class, data);
            }
        }.get();
    }

    /**
     * Forwards all four paging values unchanged through addPage, as listPostByCircle and
     * listTrending do.
     */
    public static PromisedTask<?, ?, ListResponse<Post>> listPostByTopKeyword(final String keyword, final Long curUserId, final Integer offset, final String next, final Integer limit) {
        return new NetworkCommon.Call<ListResponse<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.listPostByTopKeyword;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("keyword", keyword);
                addPage(request, curUserId, offset, next, limit);
            }

            @Override
            ListResponse<Post> parse(String data) {
                return new ListResponse<>(Post.class, data);
            }
        }.get();
    }

    /**
     * The feed named by feedType: "trending" for everyone's posts, "following" for posts of the
     * users curUserId follows.
     */
    public static PromisedTask<?, ?, ListResponse<Post>> listTrending(final String feedType, final String lookType, final Long curUserId, final Integer offset, final String next, final Integer limit) {
        return new NetworkCommon.Call<ListResponse<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.listTrending;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("feedType", feedType);
                request.addParam("lookType", lookType);
                addPage(request, curUserId, offset, next, limit);
            }

            @Override
            ListResponse<Post> parse(String data) {
                return new ListResponse<>(Post.class, data);
            }
        }.get();
    }

    /**
     * Unlike the feeds above, this list parses into a PagedResult rather than a ListResponse. It
     * also takes offset and limit as plain ints, so neither can be null.
     */
    public static PromisedTask<?, ?, PagedResult<Post>> listPostByLookType(final Long lookTypeId, final String source, final String locale, final Long curUserId, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.listPostByLookType;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("lookTypeId", lookTypeId);
                // The method's source argument travels under the parameter name postSource.
                request.addParam("postSource", source);
                request.addParam("locale", locale);
                // next is fixed to null, so this call pages only through offset and limit.
                addPage(request, curUserId, offset, null, limit);
            }

            @Override
            PagedResult<Post> parse(String data) {
                return new PagedResult<>(Post.class, data);
            }
        }.get();
    }

    public static PromisedTask<?, ?, ModelResponse<Post>> listEventPost(final String eventCode, final long eventId, final Long curUserId, final String next, final int limit) {
        return new NetworkCommon.Call<ModelResponse<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.event == null ? null : config.event.listEventPost;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("eventCode", eventCode);
                request.addParam("eventId", eventId);
                // offset is passed as null, so paging here rests on next and limit alone.
                addPage(request, curUserId, null, next, limit);
            }

            @Override
            ModelResponse<Post> parse(String data) {
                // The response parses into a ModelResponse of Post, unlike the ListResponse and
                // PagedResult used by the other lists.
                return new ModelResponse<>(Post.class, data);
            }
        }.get();
    }

    public static PromisedTask<?, ?, PagedResult<Post>> listRelatedPost(final long postId, final String locale, final Long curUserId, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.listRelatedPost;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("postId", postId);
                request.addParam("locale", locale);
                // Posts related to postId in the given locale, paged by offset; next is left null.
                addPage(request, curUserId, offset, null, limit);
            }

            @Override
            PagedResult<Post> parse(String data) {
                return new PagedResult<>(Post.class, data);
            }
        }.get();
    }

    /**
     * Posts a user wrote; filter picks a kind of post (for example "Look"), null means all.
     */
    public static PromisedTask<?, ?, PagedResult<Post>> listUserPosts(final Long userId, final String filter, final Long curUserId, final String token, final int offset, final int limit) {
        // Carries the caller's token along with userId and curUserId, which addPage adds.
        return new NetworkCommon.Call<PagedResult<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.listPostByUser;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("userId", userId);
                // The filter argument is sent under the parameter name postType.
                request.addParam("postType", filter);
                request.addParam("token", token);
                addPage(request, curUserId, offset, null, limit);
            }

            @Override
            PagedResult<Post> parse(String data) {
                return new PagedResult<>(Post.class, data);
            }
        }.get();
    }

    /**
     * What a user liked, of one target type (for example "Post").
     */
    public static PromisedTask<?, ?, PagedResult<Post>> listLikedTargets(final String targetType, final Long userId, final String token, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.listLikedTarget;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("targetType", targetType);
                request.addParam("userId", userId);
                request.addParam("token", token);
                // curUserId and next are both null here: the user is named only by userId, and
                // paging uses offset and limit.
                addPage(request, null, offset, null, limit);
            }

            @Override
            PagedResult<Post> parse(String data) {
                return new PagedResult<>(Post.class, data);
            }
        }.get();
    }

    /**
     * Fetches one post by id, parsed straight into a Post with Model.parse rather than through a
     * list wrapper.
     */
    public static PromisedTask<?, ?, Post> queryPost(final Long postId, final Long curUserId) {
        return new NetworkCommon.Call<Post>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.queryPostById;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("postId", postId);
                request.addParam("curUserId", curUserId);
            }

            @Override
            Post parse(String data) {
                return Model.parse(Post.class, data);
            }
        }.get();
    }

    /**
     * A post with its sub-posts.
     */
    public static PromisedTask<?, ?, CompletePost> queryCompletePost(final String token, final Long postId, final Long curUserId) {
        return new NetworkCommon.Call<CompletePost>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.queryCompletePostById;
            }

            @Override
            void addParams(HttpRequest request) {
                // Unlike queryPost, this call also carries the token.
                request.addParam("token", token);
                request.addParam("postId", postId);
                request.addParam("curUserId", curUserId);
            }

            @Override
            CompletePost parse(String data) {
                return Model.parse(CompletePost.class, data);
            }
        }.get();
    }

    /**
     * Creates a post and its sub-posts in one call; the server answers with them as stored,
     * ids included.
     */
    public static PromisedTask<?, ?, CreatePostsResult> createPosts(final String token, final String title, final String content, final Post post, final ArrayList<SubPost> subPosts) {
        return new NetworkCommon.Call<CreatePostsResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.createPosts;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("token", token);
                request.addParam("title", title);
                request.addParam("content", content);
                // The main post travels as the text of its toString, or as null when no post is
                // given.
                request.addParam("mainPost", post == null ? null : post.toString());
                // Sub-posts are collected into a JSON array. Each SubPost's toString text is
                // passed through NetworkCommon.toObject, and that result is put into the array.
                JSONArray subs = new JSONArray();
                if (subPosts != null) {
                    for (SubPost subPost : subPosts) {
                        subs.put(NetworkCommon.toObject(subPost.toString()));
                    }
                }
                // A null or empty subPosts list still sends subPosts, as the empty array text [];
                // two sub-posts give a two-element array.
                request.addParam("subPosts", subs.toString());
            }

            @Override
            CreatePostsResult parse(String data) {
                return Model.parse(CreatePostsResult.class, data);
            }
        }.post();
    }

    /**
     * Comments on any target named by targetType and targetId; the text goes under the parameter
     * name comment.
     */
    public static PromisedTask<?, ?, Comment> createComment(final String token, final String targetType, final long targetId, final String content, final Tags tags, final ArrayList<String> attachments) {
        return new NetworkCommon.Call<Comment>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.createComment;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("token", token);
                request.addParam("targetType", targetType);
                request.addParam("targetId", targetId);
                request.addParam("comment", content);
                // tags are sent as the text of their toString, or as null when absent.
                request.addParam("tags", tags == null ? null : tags.toString());
                // attachments becomes JSON array text through org.json's JSONArray: a list holding
                // a and b is sent as ["a","b"], and a null list passes null.
                request.addParam("attachments", attachments == null ? null : new JSONArray(attachments).toString());
            }

            @Override
            Comment parse(String data) {
                return Model.parse(Comment.class, data);
            }
        }.post();
    }

    public static PromisedTask<?, ?, Void> likePost(final String token, final String targetType, final long targetId) {
        return new NetworkCommon.Call<Void>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.like;
            }

            @Override
            void addParams(HttpRequest request) {
                // token, targetType and targetId are the only parameters; no paging values or user
                // id are added.
                request.addParam("token", token);
                request.addParam("targetType", targetType);
                request.addParam("targetId", targetId);
            }

            @Override
            Void parse(String data) {
                // The response text is discarded and the result is null.
                return null;
            }
        }.post();
    }

    /**
     * Horoscope posts from time on, periodAhead (for example "Monthly") at a time; next continues
     * from the previous page.
     */
    public static PromisedTask<?, ?, HoroscopeListResponse> listHoroscope(final String next, final int limit, final String periodAhead, final long time, final Long curUserId, final boolean withRelated) {
        return new NetworkCommon.Call<HoroscopeListResponse>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.listHoroscope;
            }

            @Override
            void addParams(HttpRequest request) {
                // Unlike the paged lists, this call does not use addPage: it sends next and limit
                // itself and sends no offset.
                request.addParam("next", next);
                request.addParam("limit", limit);
                request.addParam("periodAhead", periodAhead);
                request.addParam("time", time);
                request.addParam("curUserId", curUserId);
                request.addParam("withRelated", withRelated);
            }

            @Override
            HoroscopeListResponse parse(String data) {
                // The whole body parses into HoroscopeListResponse, keeping the per-period
                // grouping of the nested lists.
                return Model.parse(HoroscopeListResponse.class, data);
            }
        }.get();
    }

    /**
     * A second horoscope list, paged by offset with no user, that parses into a PagedResult of
     * Horoscope instead of grouped posts.
     */
    public static PromisedTask<?, ?, PagedResult<Horoscope>> listHoroscopes(final String locale, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<Horoscope>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.post == null ? null : config.post.listHoroscopes;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("locale", locale);
                // curUserId and next are null, leaving offset and limit as the only paging values.
                addPage(request, null, offset, null, limit);
            }

            @Override
            PagedResult<Horoscope> parse(String data) {
                return new PagedResult<>(Horoscope.class, data);
            }
        }.get();
    }

    /**
     * The words most posts carry in the locale, each with up to postLimit post photos.
     */
    public static PromisedTask<?, ?, ArrayList<Post.TopKeyword>> fetchTopKeywords(final String locale, final int limit, final int postLimit) {
        return new NetworkCommon.Call<ArrayList<Post.TopKeyword>>() {
            @Override
            String url(Key.Init.Response config) {
                // The endpoint comes from the search section of the config, not the post section
                // used by most calls here.
                return config.search == null ? null : config.search.listTopPostKeyword;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("locale", locale);
                request.addParam("limit", limit);
                request.addParam("postLimit", postLimit);
            }

            @Override
            ArrayList<Post.TopKeyword> parse(String data) {
                // The response is parsed as a ListResponse of TopKeyword, and only its results
                // list is returned, so the caller gets a bare ArrayList without the wrapper.
                return new ListResponse<>(Post.TopKeyword.class, data).results;
            }
        }.get();
    }
}
