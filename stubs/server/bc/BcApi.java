package server.bc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiServer;
import server.Request;

/**
 * The beauty circle's part of the replacement API server (a stand-in for the maker's service, not
 * its code). /service/V2/init answers the beauty circle's init (product "Beauty Circle") with the
 * table of its endpoints, all under /bc/{group}/{name}; the other inits go on to the nail app's.
 * Users, posts, circles, products and events start from stubs/server/data/bc and live in memory:
 * sign-ins, posts, comments, likes and follows that the app sends are kept for the run. Lists are
 * paged by offset (or the next cursor, the offset as text) and limit. An error answers with
 * status "ERROR" and an errorCode: 401 for a wrong token or password, 404 for an unknown id.
 */
public final class BcApi {
    static final String PRODUCT = "Beauty Circle";
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private static final String BRAND_EVENT_PAGE = "/bc/web/event/brand/";
    private static final String DELETE_USER_PAGE = "/bc/web/user/deleteUser";
    private static final String TERMS_PAGE = "/legal/terms_of_service.html";
    private static final String PRIVACY_PAGE = "/legal/privacy_policy.html";
    private static final String LOOK_PAGE = "/looks/";

    private final File root;
    private ApiServer server;
    private final Map<String, Map<String, String>> table = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final JsonArray users;
    private final JsonArray posts;
    private final JsonObject circles;
    private final JsonObject catalog;
    private final JsonObject events;
    private final List<JsonObject> notifications = new ArrayList<>();
    /** When each user last opened the following feed. */
    private final Map<Long, Long> feedSeen = new ConcurrentHashMap<>();
    private long nextId = 20000;

    private BcApi(File root) throws IOException {
        this.root = root;
        users = data("users.json").getAsJsonArray();
        posts = data("posts.json").getAsJsonArray();
        circles = data("circles.json").getAsJsonObject();
        catalog = data("catalog.json").getAsJsonObject();
        events = data("events.json").getAsJsonObject();
        // Horoscope posts take likes and comments as the other posts do.
        for (JsonElement element : events.getAsJsonArray("fortunes")) {
            element.getAsJsonObject().add("likedBy", new JsonArray());
            element.getAsJsonObject().add("comments", new JsonArray());
        }
        // The likes the data holds reach the posts' writers as notifications.
        for (JsonElement element : posts) {
            JsonObject post = element.getAsJsonObject();
            for (JsonElement liker : post.getAsJsonArray("likedBy")) {
                notify(id(post, "creatorId"), "you", liker.getAsLong(), id(post, "postId"));
            }
        }
    }

    /**
     * Registers the beauty-circle paths; the init path keeps the handler registered before for
     * every other product.
     */
    public static void register(ApiServer server) throws IOException {
        BcApi api = new BcApi(new File(System.getProperty("server.root", "stubs/server")));
        ApiServer.Handler otherInit = server.handler("/service/V2/init");
        server.route("/service/V2/init", request -> PRODUCT.equals(request.param("product")) || otherInit == null
                ? api.init(request) : otherInit.handle(request));
        api.server = server;
        api.routes(server);
    }

    private JsonElement data(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(root, "data/bc/" + name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private void on(ApiServer server, String group, String name, ApiServer.Handler handler) {
        String path = "/bc/" + group + "/" + name;
        table.computeIfAbsent(group, g -> new LinkedHashMap<>()).put(name, path);
        server.route(path, request -> {
            synchronized (this) {
                return handler.handle(request);
            }
        });
    }

    private void routes(ApiServer server) {
        on(server, "user", "signIn", this::signIn);
        on(server, "user", "signOut", this::signOut);
        on(server, "user", "updateUser", this::updateUser);
        on(server, "user", "changePassword", this::changePassword);
        on(server, "user", "follow", r -> follow(r, true));
        on(server, "user", "unfollow", r -> follow(r, false));
        on(server, "user", "listFollower", this::listFollower);
        on(server, "user", "listFollowing", this::listFollowing);
        on(server, "user", "listByType", r -> page(r, usersWhere(r, u -> r.list("userType").contains(str(u, "userType")))));
        on(server, "user", "listByLookSource", this::listByLookSource);
        on(server, "user", "listRecommendation", this::listRecommendation);

        on(server, "post", "listTrending", this::listTrending);
        on(server, "post", "listPostByCircle", this::listPostByCircle);
        on(server, "post", "listPostByTopKeyword", r -> page(r, postsWhere(r, p -> tags(p).contains(r.param("keyword")))));
        on(server, "post", "listPostByLookType", this::listPostByLookType);
        on(server, "post", "listRelatedPost", this::listRelatedPost);
        on(server, "post", "listPostByUser", this::listPostByUser);
        on(server, "post", "listLikedTarget", this::listLikedTarget);
        on(server, "post", "queryPostById", this::queryPost);
        on(server, "post", "queryCompletePostById", this::queryCompletePost);
        on(server, "post", "createPosts", this::createPosts);
        on(server, "post", "createComment", this::createComment);
        on(server, "post", "like", r -> like(r, true));
        on(server, "post", "unlike", r -> like(r, false));
        on(server, "post", "listHoroscope", this::listHoroscope);
        on(server, "post", "listHoroscopes", r -> page(r, absolute(r, copy(events.getAsJsonArray("horoscopes")))));
        on(server, "feed", "listMyFeed", this::listMyFeed);

        on(server, "circle", "listCircleType", r -> page(r, absolute(r, copy(circles.getAsJsonArray("types")))));
        on(server, "circle", "listCircleByUser", this::listCircleByUser);
        on(server, "circle", "listFollowerByCircle", this::listFollowerByCircle);

        on(server, "search", "searchPost", r -> page(r, postsWhere(r, p -> contains(str(p, "content"), r.param("keyword")))));
        on(server, "search", "searchPeople", this::searchPeople);
        on(server, "search", "searchCircle", r -> page(r, circlesWhere(r, c -> contains(str(c, "circleName"), r.param("keyword")))));
        on(server, "search", "listTopPostTag", this::listTopPostTag);
        on(server, "search", "listPostTagSuggestion", this::listPostTagSuggestion);
        on(server, "search", "listTopPostKeyword", this::listTopPostKeyword);

        on(server, "look", "listLookType", r -> page(r, absolute(r, copy(catalog.getAsJsonArray("lookTypes")))));
        on(server, "look", "tryLook", r -> ok());

        on(server, "contest", "contestInfo", this::contestInfo);
        on(server, "event", "listBeautyBuzz", r -> page(r, absolute(r, copy(events.getAsJsonArray("beautyBuzz")))));
        on(server, "event", "getBeautyBuzzInfo", this::beautyBuzzInfo);
        on(server, "event", "listEventUser", this::listEventUser);
        on(server, "event", "listEventPost", this::listEventPost);
        on(server, "event", "getBrandEventInfo", this::brandEventInfo);
        server.pages(BRAND_EVENT_PAGE, request -> {
            synchronized (this) {
                return brandEventPage(request);
            }
        });
        server.pages(DELETE_USER_PAGE, request -> {
            synchronized (this) {
                return deleteUserPage(request);
            }
        });
        server.pages(TERMS_PAGE, request -> legalPage(request, "Terms of Use"));
        server.pages(PRIVACY_PAGE, request -> legalPage(request, "Privacy Policy"));
        server.pages(LOOK_PAGE, request -> {
            synchronized (this) {
                return lookPage(request);
            }
        });

        on(server, "campaign", "listGroup", this::campaignGroup);
        on(server, "misc", "listTile", this::listTile);
        on(server, "notify", "checkNewNotify", this::checkNewNotify);
        on(server, "notify", "registerDevice", r -> ok());
        on(server, "notify", "listNotify", this::listNotify);

        on(server, "product", "listProducts", this::listProducts);
        on(server, "product", "listTypes", r -> page(r, copy(catalog.getAsJsonArray("productTypes"))));
        on(server, "product", "queryProdInfo", this::queryProdInfo);
        on(server, "product", "reportTryIt", this::reportTryIt);
        on(server, "product", "listComment", this::listComment);

        on(server, "file", "uploadFile", this::uploadFile);
    }

    //<editor-fold desc="Answers">
    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ERROR");
        answer.addProperty("errorCode", code);
        answer.addProperty("message", message);
        return answer;
    }

    /**
     * One page of the items: offset from "offset" or the "next" (the feed's "seq") cursor, 20
     * items unless "limit" says otherwise.
     */
    private static JsonObject page(Request request, JsonArray items) {
        int offset = request.intParam("next", request.intParam("seq", request.intParam("offset", 0)));
        int limit = request.intParam("limit", 20);
        JsonArray results = new JsonArray();
        for (int i = offset; i < items.size() && i < offset + limit; i++) {
            results.add(items.get(i));
        }
        JsonObject answer = ok();
        answer.addProperty("totalSize", items.size());
        answer.add("results", results);
        answer.addProperty("next", offset + limit < items.size() ? String.valueOf(offset + limit) : null);
        return answer;
    }

    /**
     * The JSON with every relative "/files/..." text made an absolute URL on the asked host.
     */
    private static JsonElement absolute(Request request, JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(request, array.get(i)));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(request, entry.getValue()));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/files/")) {
            return new com.google.gson.JsonPrimitive(request.url(element.getAsString()));
        }
        return element;
    }

    private static JsonArray absolute(Request request, JsonArray array) {
        return absolute(request, (JsonElement) array).getAsJsonArray();
    }

    private static <T extends JsonElement> T copy(T element) {
        @SuppressWarnings("unchecked")
        T copy = (T) element.deepCopy();
        return copy;
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long id(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? -1 : value.getAsLong();
    }

    private static boolean contains(String text, String part) {
        return text != null && part != null && !part.isEmpty()
                && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static boolean has(JsonArray array, long value) {
        for (JsonElement element : array) {
            if (element.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonArray array, long value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsLong() == value) {
                array.remove(i);
            }
        }
    }

    private static long longParam(Request request, String name) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? -1 : Long.parseLong(value.trim());
    }
    //</editor-fold>

    //<editor-fold desc="Init">
    /**
     * The endpoint table, the web site of event pages, the discover tabs, the chat types and the
     * chat's web API (stubs/server/chat).
     */
    private JsonObject init(Request request) {
        JsonObject answer = ok();
        for (Map.Entry<String, Map<String, String>> group : table.entrySet()) {
            JsonObject urls = new JsonObject();
            for (Map.Entry<String, String> endpoint : group.getValue().entrySet()) {
                urls.addProperty(endpoint.getKey(), request.url(endpoint.getValue()));
            }
            answer.add(group.getKey(), urls);
        }
        answer.getAsJsonObject("misc").addProperty("bcWebsiteUrl", request.url("/bc/web"));
        answer.getAsJsonObject("user").addProperty("deleteUser", request.url(DELETE_USER_PAGE));
        JsonArray chatTypes = new JsonArray();
        chatTypes.add("U");
        answer.getAsJsonObject("misc").add("chatType", chatTypes);
        JsonObject message = new JsonObject();
        message.addProperty("domainUrl", "https://chat.service.example");
        answer.add("message", message);
        JsonArray tabs = new JsonArray();
        tabs.add("Trending");
        tabs.add("Following");
        answer.add("discoverTab", tabs);
        return answer;
    }
    //</editor-fold>

    //<editor-fold desc="Users">
    private JsonObject user(long id) {
        for (JsonElement element : users) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The user who sent the request: the token's owner, or else curUserId.
     */
    private long viewer(Request request) {
        String token = request.param("token");
        Long owner = token == null ? null : tokens.get(token);
        return owner != null ? owner : longParam(request, "curUserId");
    }

    /**
     * A user as others see it (no email, password or follow lists), with its counts and whether
     * the viewer follows it; self adds the email.
     */
    private JsonObject userView(Request request, JsonObject user, long viewer, boolean self) {
        JsonObject view = copy(user);
        view.remove("password");
        view.remove("following");
        view.remove("lookSource");
        if (!self) {
            view.remove("email");
        }
        long id = id(user, "id");
        int followers = 0;
        int postCount = 0;
        for (JsonElement element : users) {
            followers += has(element.getAsJsonObject().getAsJsonArray("following"), id) ? 1 : 0;
        }
        for (JsonElement element : posts) {
            postCount += id(element.getAsJsonObject(), "creatorId") == id ? 1 : 0;
        }
        view.addProperty("followerCount", followers);
        view.addProperty("followingCount", user.getAsJsonArray("following").size());
        view.addProperty("postCount", postCount);
        JsonObject viewerUser = viewer < 0 ? null : user(viewer);
        view.addProperty("isFollowed", viewerUser != null && has(viewerUser.getAsJsonArray("following"), id));
        return absolute(request, view).getAsJsonObject();
    }

    private JsonArray usersWhere(Request request, Predicate<JsonObject> test) {
        long viewer = viewer(request);
        JsonArray result = new JsonArray();
        for (JsonElement element : users) {
            if (test.test(element.getAsJsonObject())) {
                result.add(userView(request, element.getAsJsonObject(), viewer, false));
            }
        }
        return result;
    }

    /**
     * Signs in with an email and password ("Email" source); another source vouches for its id,
     * which signs in the user of that email, made on first sign-in.
     */
    private JsonObject signIn(Request request) {
        String source = request.param("source", "Email");
        String email = request.param("id");
        JsonObject found = null;
        for (JsonElement element : users) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(String.valueOf(email))
                    && !element.getAsJsonObject().has("deleted")) {
                found = element.getAsJsonObject();
            }
        }
        if ("Email".equalsIgnoreCase(source)) {
            if (found == null) {
                return error(404, "no account for " + email);
            }
            if (!found.get("password").getAsString().equals(request.param("secret"))) {
                return error(401, "wrong password");
            }
        } else if (found == null) {
            if (email == null || email.isEmpty()) {
                return error(401, "no account id");
            }
            found = new JsonObject();
            found.addProperty("id", nextId++);
            found.addProperty("email", email);
            found.addProperty("password", UUID.randomUUID().toString());
            found.addProperty("displayName", email);
            found.addProperty("userType", "Normal");
            found.add("following", new JsonArray());
            users.add(found);
        }
        String token = UUID.randomUUID().toString();
        long id = id(found, "id");
        tokens.put(token, id);
        JsonObject answer = ok();
        answer.addProperty("token", token);
        answer.add("userInfo", userView(request, found, id, true));
        return answer;
    }

    /**
     * The site's account deletion page: a form for the account's email and password, whose post
     * marks that account deleted and ends its sign-ins; a deleted account signs in no more.
     */
    private ApiServer.Page deleteUserPage(Request request) {
        String form = "<form method=\"post\" action=\"" + DELETE_USER_PAGE + "\"><input name=\"email\">"
                + "<input type=\"password\" name=\"password\"><input type=\"submit\" value=\"Delete\"></form>";
        if (!"POST".equals(request.method)) {
            return ApiServer.Page.html("<html><body><h1>Delete Account</h1>" + form + "</body></html>");
        }
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (str(user, "email").equalsIgnoreCase(request.param("email", "")) && !user.has("deleted")
                    && str(user, "password").equals(request.param("password"))) {
                user.addProperty("deleted", true);
                tokens.values().removeIf(owner -> owner == id(user, "id"));
                return ApiServer.Page.html("<html><body><p>The account is deleted.</p></body></html>");
            }
        }
        return ApiServer.Page.html("<html><body><p>Wrong email or password.</p>" + form + "</body></html>");
    }

    /**
     * The site's terms of use and privacy policy (the consent dialog's links): a plain page of the
     * document for the locale asked for (locale=, e.g. en_US).
     */
    private static ApiServer.Page legalPage(Request request, String title) {
        String locale = request.param("locale", "en_US").replaceAll("[^A-Za-z_-]", "");
        return ApiServer.Page.html("<html><body><h1>" + title + "</h1><p>Locale: " + locale + "</p></body></html>");
    }

    /**
     * A makeup look's web page on the site (the makeup posts' look link, /looks/<postId>): the
     * post's text.
     */
    private ApiServer.Page lookPage(Request request) {
        String id = request.path.substring(LOOK_PAGE.length()).replaceAll("[^0-9]", "");
        JsonObject post = id.isEmpty() ? null : post(Long.parseLong(id));
        return ApiServer.Page.html("<html><body><h1>Makeup look</h1><p>"
                + (post == null ? "No such look." : str(post, "content")) + "</p></body></html>");
    }

    private JsonObject signOut(Request request) {
        String token = request.param("token");
        if (token == null || tokens.remove(token) == null) {
            return error(401, "not signed in");
        }
        return ok();
    }

    /**
     * Changes the signed-in user's profile fields that the request carries (the beauty profile's
     * too) and the email subscription choices, and answers the user.
     */
    private JsonObject updateUser(Request request) {
        Long owner = tokens.get(request.param("token", ""));
        if (owner == null) {
            return error(401, "not signed in");
        }
        JsonObject user = user(owner);
        for (String field : new String[]{"displayName", "description", "uniqueId", "region", "name", "phone",
                "gender", "birthDay", "receiveEmail", "address", "attribute"}) {
            String value = request.param(field);
            if (value != null) {
                user.addProperty(field, value);
            }
        }
        for (String choice : new String[]{"isPromote", "isNewsLetter"}) {
            String value = request.param(choice);
            if (value != null) {
                if (!user.has("subscribeMail")) {
                    user.add("subscribeMail", new JsonObject());
                }
                user.getAsJsonObject("subscribeMail").addProperty(choice, Boolean.parseBoolean(value));
            }
        }
        JsonObject answer = ok();
        answer.add("userInfo", userView(request, user, owner, true));
        return answer;
    }

    private JsonObject changePassword(Request request) {
        Long owner = tokens.get(request.param("token", ""));
        if (owner == null) {
            return error(401, "not signed in");
        }
        JsonObject user = user(owner);
        if (!user.get("password").getAsString().equals(request.param("oldPassword"))) {
            return error(401, "wrong password");
        }
        user.addProperty("password", request.param("newPassword"));
        return ok();
    }

    private JsonObject follow(Request request, boolean follow) {
        Long owner = tokens.get(request.param("token", ""));
        JsonObject target = user(longParam(request, "targetId"));
        if (owner == null) {
            return error(401, "not signed in");
        }
        if (target == null) {
            return error(404, "no such user");
        }
        JsonArray following = user(owner).getAsJsonArray("following");
        remove(following, id(target, "id"));
        if (follow) {
            following.add(id(target, "id"));
            notify(id(target, "id"), "people", owner, null);
        }
        return ok();
    }

    private JsonObject listFollower(Request request) {
        long userId = longParam(request, "userId");
        return page(request, usersWhere(request, u -> has(u.getAsJsonArray("following"), userId)));
    }

    /**
     * What the user follows: users, and circles for type "Circle" or "All".
     */
    private JsonObject listFollowing(Request request) {
        JsonObject user = user(longParam(request, "userId"));
        if (user == null) {
            return error(404, "no such user");
        }
        String type = request.param("type", "All");
        JsonObject answer = ok();
        if (!"Circle".equals(type)) {
            JsonArray following = user.getAsJsonArray("following");
            answer.add("users", page(request, usersWhere(request, u -> has(following, id(u, "id")))));
        }
        if (!"User".equals(type)) {
            long userId = id(user, "id");
            answer.add("circles", page(request, circlesWhere(request, c -> has(c.getAsJsonArray("followers"), userId))));
        }
        return answer;
    }

    private JsonObject listByLookSource(Request request) {
        List<String> types = request.list("userType");
        List<String> sources = request.list("lookSource");
        return page(request, usersWhere(request, u -> types.contains(str(u, "userType"))
                && u.has("lookSource") && sources.stream().anyMatch(s -> u.getAsJsonArray("lookSource").contains(new com.google.gson.JsonPrimitive(s)))));
    }

    /**
     * Users the viewer does not follow yet, with their avatars.
     */
    private JsonObject listRecommendation(Request request) {
        long viewer = viewer(request);
        JsonObject viewerUser = user(viewer);
        JsonArray result = new JsonArray();
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            long id = id(user, "id");
            if (id != viewer && (viewerUser == null || !has(viewerUser.getAsJsonArray("following"), id))
                    && result.size() < request.intParam("limit", 10)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", id);
                entry.addProperty("avatar_url", request.url(str(user, "avatarUrl")));
                result.add(entry);
            }
        }
        JsonObject answer = ok();
        answer.add("result", result);
        return answer;
    }

    private JsonObject searchPeople(Request request) {
        String keyword = request.param("keyword");
        boolean unique = Boolean.parseBoolean(request.param("unique"));
        return page(request, usersWhere(request, u -> unique ? String.valueOf(keyword).equals(str(u, "uniqueId"))
                : contains(str(u, "displayName"), keyword) || contains(str(u, "uniqueId"), keyword)));
    }
    //</editor-fold>

    //<editor-fold desc="Posts">
    /**
     * A post by id: the posts, then the horoscope posts.
     */
    private JsonObject post(long postId) {
        for (JsonElement element : posts) {
            if (id(element.getAsJsonObject(), "postId") == postId) {
                return element.getAsJsonObject();
            }
        }
        for (JsonElement element : events.getAsJsonArray("fortunes")) {
            if (id(element.getAsJsonObject(), "postId") == postId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> tags(JsonObject post) {
        List<String> tags = new ArrayList<>();
        JsonObject postTags = post.getAsJsonObject("tags");
        if (postTags != null && postTags.has("userDefTags")) {
            for (JsonElement tag : postTags.getAsJsonArray("userDefTags")) {
                tags.add(tag.getAsString());
            }
        }
        return tags;
    }

    /**
     * A post as the viewer sees it: counts, whether the viewer liked it, and its creator.
     */
    private JsonObject postView(Request request, JsonObject post, long viewer) {
        JsonObject view = copy(post);
        JsonArray likedBy = view.getAsJsonArray("likedBy");
        JsonArray comments = view.getAsJsonArray("comments");
        view.remove("likedBy");
        view.remove("comments");
        view.addProperty("likeCount", likedBy.size());
        view.addProperty("isLiked", viewer >= 0 && has(likedBy, viewer));
        view.addProperty("commentCount", comments.size());
        int circledIn = 0;
        for (JsonElement element : circles.getAsJsonArray("circles")) {
            circledIn += id(element.getAsJsonObject(), "id") == id(post, "circleId") ? 1 : 0;
        }
        view.addProperty("circleInCount", circledIn);
        JsonObject creator = user(id(post, "creatorId"));
        if (creator != null) {
            view.add("creator", userView(request, creator, viewer, false));
        }
        return absolute(request, view).getAsJsonObject();
    }

    /**
     * The posts that pass the test, newest first.
     */
    private JsonArray postsWhere(Request request, Predicate<JsonObject> test) {
        long viewer = viewer(request);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : posts) {
            if (test.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong((JsonObject p) -> id(p, "lastModified")).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject post : found) {
            result.add(postView(request, post, viewer));
        }
        return result;
    }

    /**
     * "trending" lists every post, "following" the posts of the users the viewer follows.
     */
    private JsonObject listTrending(Request request) {
        if ("following".equalsIgnoreCase(request.param("feedType"))) {
            JsonObject viewer = user(viewer(request));
            JsonArray following = viewer == null ? new JsonArray() : viewer.getAsJsonArray("following");
            feedSeen.put(viewer(request), System.currentTimeMillis());
            return page(request, postsWhere(request, p -> has(following, id(p, "creatorId"))));
        }
        String lookType = request.param("lookType");
        return page(request, postsWhere(request, p -> lookType == null
                || p.has("lookType") && lookType.equals(str(p.getAsJsonObject("lookType"), "codeName"))));
    }

    /**
     * A user's feed (the discover page's following tab): the posts of the users they follow.
     */
    private JsonObject listMyFeed(Request request) {
        long userId = longParam(request, "userId");
        JsonObject user = user(userId);
        JsonArray following = user == null ? new JsonArray() : user.getAsJsonArray("following");
        feedSeen.put(userId, System.currentTimeMillis());
        return page(request, postsWhere(request, p -> has(following, id(p, "creatorId"))));
    }

    private JsonObject listPostByCircle(Request request) {
        long circleId = longParam(request, "circleId");
        long circleTypeId = longParam(request, "circleTypeId");
        String query = request.param("query");
        return page(request, postsWhere(request, p -> (circleId >= 0 ? id(p, "circleId") == circleId : id(p, "circleTypeId") == circleTypeId)
                && (query == null || contains(str(p, "content"), query))));
    }

    private JsonObject listPostByLookType(Request request) {
        long lookTypeId = longParam(request, "lookTypeId");
        String source = request.param("postSource");
        return page(request, postsWhere(request, p -> p.has("lookType")
                && (lookTypeId < 0 || id(p.getAsJsonObject("lookType"), "id") == lookTypeId)
                && (source == null || source.equals(str(p, "postSource")))));
    }

    /**
     * Other posts that share a hashtag with the post.
     */
    private JsonObject listRelatedPost(Request request) {
        JsonObject post = post(longParam(request, "postId"));
        if (post == null) {
            return error(404, "no such post");
        }
        List<String> tags = tags(post);
        return page(request, postsWhere(request, p -> p != post && tags(p).stream().anyMatch(tags::contains)));
    }

    private JsonObject listPostByUser(Request request) {
        long userId = longParam(request, "userId");
        String postType = request.param("postType");
        return page(request, postsWhere(request, p -> id(p, "creatorId") == userId
                && (postType == null || postType.equals(str(p, "postType")))));
    }

    private JsonObject listLikedTarget(Request request) {
        long userId = longParam(request, "userId");
        return page(request, postsWhere(request, p -> has(p.getAsJsonArray("likedBy"), userId)));
    }

    private JsonObject queryPost(Request request) {
        JsonObject post = post(longParam(request, "postId"));
        if (post == null) {
            return error(404, "no such post");
        }
        JsonObject answer = postView(request, post, viewer(request));
        answer.addProperty("status", "OK");
        return answer;
    }

    private JsonObject queryCompletePost(Request request) {
        JsonObject post = post(longParam(request, "postId"));
        if (post == null) {
            return error(404, "no such post");
        }
        JsonObject answer = ok();
        answer.add("mainPost", postView(request, post, viewer(request)));
        answer.add("subPosts", absolute(request, copy(post.has("subPosts") ? post.getAsJsonArray("subPosts") : new JsonArray())));
        return answer;
    }

    /**
     * Stores the signed-in user's post: the main post's JSON with the given content, its own tags
     * and the hashtags of the content as its tags, and its sub-posts.
     */
    private JsonObject createPosts(Request request) {
        Long owner = tokens.get(request.param("token", ""));
        if (owner == null) {
            return error(401, "not signed in");
        }
        String mainPost = request.param("mainPost");
        JsonObject post = mainPost == null ? new JsonObject() : JsonParser.parseString(mainPost).getAsJsonObject();
        long postId = nextId++;
        post.addProperty("postId", postId);
        post.addProperty("creatorId", owner);
        if (request.param("title") != null) {
            post.addProperty("title", request.param("title"));
        }
        String content = request.param("content", str(post, "content"));
        post.addProperty("content", content);
        if (!post.has("postType")) {
            post.addProperty("postType", "NORMAL");
        }
        JsonObject tags = post.has("tags") && post.get("tags").isJsonObject() ? post.getAsJsonObject("tags") : new JsonObject();
        JsonArray userDefTags = tags.has("userDefTags") && tags.get("userDefTags").isJsonArray() ? tags.getAsJsonArray("userDefTags") : new JsonArray();
        Matcher matcher = HASHTAG.matcher(content == null ? "" : content);
        while (matcher.find()) {
            if (!userDefTags.contains(new JsonPrimitive(matcher.group(1)))) {
                userDefTags.add(matcher.group(1));
            }
        }
        tags.add("userDefTags", userDefTags);
        post.add("tags", tags);
        post.addProperty("lastModified", System.currentTimeMillis());
        post.add("likedBy", new JsonArray());
        post.add("comments", new JsonArray());
        JsonArray subPosts = JsonParser.parseString(request.param("subPosts", "[]")).getAsJsonArray();
        for (JsonElement subPost : subPosts) {
            subPost.getAsJsonObject().addProperty("subPostId", nextId++);
        }
        post.add("subPosts", subPosts);
        posts.add(post);
        JsonObject answer = ok();
        answer.add("mainPost", postView(request, post, owner));
        answer.add("subPosts", copy(subPosts));
        return answer;
    }

    private JsonObject createComment(Request request) {
        Long owner = tokens.get(request.param("token", ""));
        JsonObject post = post(longParam(request, "targetId"));
        if (owner == null) {
            return error(401, "not signed in");
        }
        if (post == null) {
            return error(404, "no such post");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", nextId++);
        comment.addProperty("comment", request.param("comment"));
        comment.addProperty("lastModified", System.currentTimeMillis());
        comment.addProperty("likeCount", 0);
        comment.addProperty("creatorId", owner);
        post.getAsJsonArray("comments").add(comment);
        notify(id(post, "creatorId"), "you", owner, id(post, "postId"));
        JsonObject answer = copy(comment);
        answer.remove("creatorId");
        answer.add("creator", userView(request, user(owner), owner, false));
        answer.addProperty("status", "OK");
        return answer;
    }

    private JsonObject like(Request request, boolean like) {
        Long owner = tokens.get(request.param("token", ""));
        JsonObject post = post(longParam(request, "targetId"));
        if (owner == null) {
            return error(401, "not signed in");
        }
        if (post == null) {
            return error(404, "no such post");
        }
        JsonArray likedBy = post.getAsJsonArray("likedBy");
        remove(likedBy, owner);
        if (like) {
            likedBy.add(owner);
            notify(id(post, "creatorId"), "you", owner, id(post, "postId"));
        }
        return ok();
    }

    /**
     * The horoscope posts of a kind of period (periodAhead, "Daily" unless asked), the current
     * period first: a period holds one post per sign in sign order (null for a sign without one).
     * The posts carry their horoscope tag, with the related posts only when withRelated asks.
     */
    private JsonObject listHoroscope(Request request) {
        String kind = request.param("periodAhead", "Daily");
        boolean withRelated = Boolean.parseBoolean(request.param("withRelated", "false"));
        long viewer = viewer(request);
        JsonArray periods = new JsonArray();
        for (JsonElement element : events.getAsJsonArray("fortunes")) {
            JsonObject fortune = element.getAsJsonObject();
            if (!kind.equals(str(fortune, "period"))) {
                continue;
            }
            int issue = (int) id(fortune, "issue");
            while (periods.size() <= issue) {
                JsonArray period = new JsonArray();
                for (int sign = 0; sign < 12; sign++) {
                    period.add(JsonNull.INSTANCE);
                }
                periods.add(period);
            }
            periods.get(issue).getAsJsonArray().set((int) id(fortune, "sign"), fortuneView(request, fortune, viewer, withRelated));
        }
        JsonObject answer = page(request, periods);
        answer.remove("totalSize");
        return answer;
    }

    /**
     * A horoscope post as the viewer sees it: its sign's text, and the tag with the overall
     * rating (planeIdx), the tips and the related posts (picture and look link).
     */
    private JsonObject fortuneView(Request request, JsonObject fortune, long viewer, boolean withRelated) {
        JsonObject view = postView(request, fortune, viewer);
        JsonObject tag = new JsonObject();
        tag.add("planeIdx", view.remove("planeIdx"));
        tag.add("tips", view.remove("tips"));
        JsonArray related = new JsonArray();
        for (JsonElement id : view.remove("related").getAsJsonArray()) {
            JsonObject post = post(id.getAsLong());
            JsonArray files = post == null ? new JsonArray() : post.getAsJsonObject("attachments").getAsJsonArray("files");
            if (withRelated && files.size() > 0) {
                JsonObject entry = new JsonObject();
                entry.add("id", id);
                entry.add("url", files.get(0).getAsJsonObject().get("fileUri"));
                entry.add("lookUrl", post.get("extLookUrl"));
                related.add(entry);
            }
        }
        tag.add("relatedPosts", related);
        JsonObject tags = new JsonObject();
        tags.add("horoscopeTag", tag);
        view.add("tags", tags);
        view.addProperty("postType", "HOROSCOPE");
        view.remove("period");
        view.remove("issue");
        view.remove("sign");
        return absolute(request, view).getAsJsonObject();
    }
    //</editor-fold>

    //<editor-fold desc="Circles">
    private JsonArray circlesWhere(Request request, Predicate<JsonObject> test) {
        JsonArray result = new JsonArray();
        for (JsonElement element : circles.getAsJsonArray("circles")) {
            JsonObject circle = element.getAsJsonObject();
            if (test.test(circle)) {
                JsonObject view = copy(circle);
                view.remove("followers");
                long id = id(circle, "id");
                JsonArray thumbnails = new JsonArray();
                long count = 0;
                for (JsonElement post : posts) {
                    if (id(post.getAsJsonObject(), "circleId") == id) {
                        count++;
                        JsonArray files = post.getAsJsonObject().getAsJsonObject("attachments").getAsJsonArray("files");
                        if (thumbnails.size() < 3 && files.size() > 0) {
                            thumbnails.add(files.get(0).getAsJsonObject().get("fileUri"));
                        }
                    }
                }
                view.addProperty("postCount", count);
                view.add("postThumbnails", thumbnails);
                view.addProperty("isEditable", id(circle, "circleCreatorId") == viewer(request));
                result.add(absolute(request, view));
            }
        }
        return result;
    }

    private JsonObject listCircleByUser(Request request) {
        long userId = longParam(request, "userId");
        return page(request, circlesWhere(request, c -> id(c, "circleCreatorId") == userId));
    }

    private JsonObject listFollowerByCircle(Request request) {
        long circleId = longParam(request, "circleId");
        for (JsonElement element : circles.getAsJsonArray("circles")) {
            if (id(element.getAsJsonObject(), "id") == circleId) {
                JsonArray followers = element.getAsJsonObject().getAsJsonArray("followers");
                return page(request, usersWhere(request, u -> has(followers, id(u, "id"))));
            }
        }
        return error(404, "no such circle");
    }
    //</editor-fold>

    //<editor-fold desc="Search">
    /**
     * Hashtags by the number of posts that carry them.
     */
    private List<String> topTags() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement element : posts) {
            for (String tag : tags(element.getAsJsonObject())) {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        List<String> tags = new ArrayList<>(counts.keySet());
        tags.sort(Comparator.comparing(counts::get).reversed());
        return tags;
    }

    private JsonObject listTopPostTag(Request request) {
        JsonArray results = new JsonArray();
        topTags().forEach(results::add);
        JsonObject answer = ok();
        answer.add("results", results);
        return answer;
    }

    private JsonObject listPostTagSuggestion(Request request) {
        String query = request.param("query", "").toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (String tag : topTags()) {
            if (tag.toLowerCase(Locale.ROOT).startsWith(query)) {
                results.add(tag);
            }
        }
        JsonObject answer = ok();
        answer.add("results", results);
        return answer;
    }

    /**
     * The keywords of the catalog, each with photos of its newest posts.
     */
    private JsonObject listTopPostKeyword(Request request) {
        JsonArray keywords = new JsonArray();
        int postLimit = request.intParam("postLimit", 1);
        for (JsonElement keyword : catalog.getAsJsonArray("topKeywords")) {
            JsonArray photos = new JsonArray();
            for (JsonElement element : postsWhere(request, p -> tags(p).contains(keyword.getAsString()))) {
                JsonArray files = element.getAsJsonObject().getAsJsonObject("attachments").getAsJsonArray("files");
                if (photos.size() < postLimit && files.size() > 0) {
                    JsonObject photo = new JsonObject();
                    photo.add("id", element.getAsJsonObject().get("postId"));
                    photo.add("originalUrl", files.get(0).getAsJsonObject().get("fileUri"));
                    photos.add(photo);
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("tag", keyword);
            entry.add("posts", photos);
            keywords.add(entry);
        }
        return page(request, keywords);
    }
    //</editor-fold>

    //<editor-fold desc="Events, campaigns, tiles and notifications">
    private JsonObject contest(long id) {
        for (JsonElement element : events.getAsJsonArray("contests")) {
            if (id(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject contestInfo(Request request) {
        JsonObject contest = contest(longParam(request, "contestId"));
        if (contest == null) {
            return error(404, "no such contest");
        }
        JsonObject result = copy(contest);
        result.remove("users");
        JsonObject answer = ok();
        answer.add("result", absolute(request, result));
        return answer;
    }

    private JsonObject beautyBuzzInfo(Request request) {
        long id = longParam(request, "id");
        for (JsonElement element : events.getAsJsonArray("beautyBuzz")) {
            if (id(element.getAsJsonObject(), "id") == id) {
                JsonObject answer = ok();
                answer.add("result", absolute(request, copy(element)));
                return answer;
            }
        }
        return error(404, "no such event");
    }

    private JsonObject brandEvent(long id) {
        for (JsonElement element : events.getAsJsonArray("brandEvents")) {
            if (id(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject brandEventInfo(Request request) {
        JsonObject event = brandEvent(longParam(request, "eventId"));
        if (event == null) {
            return error(404, "no such event");
        }
        JsonObject answer = ok();
        answer.add("result", absolute(request, copy(event)));
        return answer;
    }

    /**
     * A brand event's web page (the site's /event/brand/{id}): the event with its apply link; for
     * a signed-in account's token with isQualified=1 the free sample form, whose post sends the
     * browser on to the app's event link with submitted=true.
     */
    private ApiServer.Page brandEventPage(Request request) {
        String id = request.path.substring(BRAND_EVENT_PAGE.length());
        JsonObject event = id.matches("\\d+") ? brandEvent(Long.parseLong(id)) : null;
        if (event == null) {
            return ApiServer.Page.html("<html><body><p>No such event.</p></body></html>");
        }
        Long user = tokens.get(request.param("token", ""));
        if (user != null && "POST".equals(request.method)) {
            return ApiServer.Page.redirect("ycn://event/" + id + "?submitted=true");
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(str(event, "title")).append("</h1><p>")
                .append(str(event, "description")).append("</p>");
        if (user != null && "1".equals(request.param("isQualified"))) {
            html.append("<form method=\"post\" action=\"").append(BRAND_EVENT_PAGE).append(id).append("\">")
                    .append("<input type=\"hidden\" name=\"token\" value=\"").append(request.param("token")).append("\">")
                    .append("<input name=\"name\"><input name=\"address\"><input type=\"submit\"></form>");
        } else {
            html.append("<a href=\"ycn://free_sample_apply/").append(id).append("\">Apply</a>");
        }
        return ApiServer.Page.html(html.append("</body></html>").toString());
    }

    private JsonObject listEventUser(Request request) {
        JsonObject contest = contest(longParam(request, "eventId"));
        if (contest == null) {
            return error(404, "no such event");
        }
        List<String> statuses = request.list("status");
        List<Long> ids = new ArrayList<>();
        for (JsonElement element : contest.getAsJsonArray("users")) {
            if (statuses.isEmpty() || statuses.contains(str(element.getAsJsonObject(), "status"))) {
                ids.add(id(element.getAsJsonObject(), "userId"));
            }
        }
        return page(request, usersWhere(request, u -> ids.contains(id(u, "id"))));
    }

    /**
     * The posts that carry a hashtag of the event's description, with the event and its colour.
     */
    private JsonObject listEventPost(Request request) {
        JsonObject contest = contest(longParam(request, "eventId"));
        if (contest == null) {
            return error(404, "no such event");
        }
        List<String> eventTags = new ArrayList<>();
        Matcher matcher = HASHTAG.matcher(str(contest, "descriptionForPost"));
        while (matcher.find()) {
            eventTags.add(matcher.group(1));
        }
        JsonObject answer = page(request, postsWhere(request, p -> tags(p).stream().anyMatch(eventTags::contains)));
        JsonObject info = copy(contest);
        info.remove("users");
        answer.add("eventInfo", absolute(request, info));
        JsonObject meta = new JsonObject();
        meta.add("bgColor", contest.has("bgColor") ? contest.get("bgColor") : JsonNull.INSTANCE);
        answer.add("evtMeta", meta);
        return answer;
    }

    private JsonObject campaignGroup(Request request) {
        JsonElement group = catalog.getAsJsonObject("campaigns").get(request.param("key", ""));
        if (group == null) {
            return error(404, "no such campaign group");
        }
        JsonObject answer = absolute(request, copy(group)).getAsJsonObject();
        answer.addProperty("status", "OK");
        return answer;
    }

    private JsonObject listTile(Request request) {
        JsonElement tiles = catalog.getAsJsonObject("tiles").get(request.param("groupId", ""));
        return page(request, tiles == null ? new JsonArray() : absolute(request, copy(tiles.getAsJsonArray())));
    }

    private void notify(long userId, String kind, long fromId, Long postId) {
        if (userId == fromId) {
            return;
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("userId", userId);
        notification.addProperty("kind", kind);
        notification.addProperty("fromId", fromId);
        notification.addProperty("postId", postId);
        notification.addProperty("read", false);
        notifications.add(notification);
    }

    /**
     * The user's unread counts: "you" for likes and comments on their posts, "people" for new
     * followers. readYou and readPeople mark those read after counting; withFile adds the photo
     * of the post of the latest "you" notification. newFeed tells of posts by followed users
     * since the user last opened the following feed, trendVer is the time of the newest post.
     */
    /**
     * The user's notifications, newest first, each with the name and avatar of the user it is
     * from and the photo of its post.
     */
    private JsonObject listNotify(Request request) {
        long userId = longParam(request, "userId");
        JsonArray items = new JsonArray();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            JsonObject notification = notifications.get(i);
            if (id(notification, "userId") != userId) {
                continue;
            }
            JsonObject item = copy(notification).getAsJsonObject();
            item.addProperty("notificationId", i + 1);
            JsonObject from = user(id(notification, "fromId"));
            if (from != null) {
                item.addProperty("fromName", str(from, "displayName"));
                item.addProperty("fromAvatar", str(from, "avatarUrl"));
            }
            JsonObject post = notification.get("postId").isJsonNull() ? null : post(id(notification, "postId"));
            if (post != null) {
                JsonArray files = post.getAsJsonObject("attachments").getAsJsonArray("files");
                if (files.size() > 0) {
                    item.add("file", copy(files.get(0)));
                }
            }
            items.add(item);
        }
        return page(request, absolute(request, items).getAsJsonArray());
    }

    private JsonObject checkNewNotify(Request request) {
        long userId = longParam(request, "userId");
        long countYou = 0;
        long countFriend = 0;
        Long latestPost = null;
        for (JsonObject notification : notifications) {
            if (id(notification, "userId") != userId || notification.get("read").getAsBoolean()) {
                continue;
            }
            boolean you = "you".equals(str(notification, "kind"));
            if (you) {
                countYou++;
                latestPost = id(notification, "postId");
            } else {
                countFriend++;
            }
            if (you ? Boolean.parseBoolean(request.param("readYou")) : Boolean.parseBoolean(request.param("readPeople"))) {
                notification.addProperty("read", true);
            }
        }
        JsonObject answer = ok();
        answer.addProperty("countYou", countYou);
        answer.addProperty("countFriend", countFriend);
        JsonObject user = user(userId);
        long seen = feedSeen.getOrDefault(userId, 0L);
        long newest = 0;
        boolean newFeed = false;
        for (JsonElement element : posts) {
            long time = id(element.getAsJsonObject(), "lastModified");
            newest = Math.max(newest, time);
            newFeed |= user != null && time > seen && has(user.getAsJsonArray("following"), id(element.getAsJsonObject(), "creatorId"));
        }
        answer.addProperty("newFeed", newFeed);
        answer.addProperty("trendVer", String.valueOf(newest));
        JsonObject post = latestPost == null ? null : post(latestPost);
        if (Boolean.parseBoolean(request.param("withFile")) && post != null) {
            JsonArray files = post.getAsJsonObject("attachments").getAsJsonArray("files");
            if (files.size() > 0) {
                answer.add("file", absolute(request, copy(files.get(0))));
            }
        }
        return answer;
    }
    //</editor-fold>

    //<editor-fold desc="Products and files">
    private JsonObject product(long id) {
        for (JsonElement element : catalog.getAsJsonArray("products")) {
            if (id(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject listProducts(Request request) {
        long brandId = longParam(request, "brandId");
        String type = request.param("type");
        String category = request.param("category");
        String order = request.param("order");
        JsonArray result = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if ((brandId < 0 || id(product, "brandId") == brandId) && (type == null || type.equals(str(product, "type")))
                    && (category == null || category.equals(str(product, "category")))
                    && (order == null || product.getAsJsonArray("orders").contains(new com.google.gson.JsonPrimitive(order)))) {
                result.add(absolute(request, copy(product)));
            }
        }
        return page(request, result);
    }

    private JsonObject queryProdInfo(Request request) {
        JsonObject product = product(longParam(request, "skuId"));
        if (product == null) {
            return error(404, "no such product");
        }
        JsonObject info = absolute(request, copy(product)).getAsJsonObject();
        // The viewer's own review gives its rating and post.
        long viewer = viewer(request);
        for (JsonElement element : catalog.getAsJsonArray("reviews")) {
            JsonObject review = element.getAsJsonObject();
            if (viewer >= 0 && id(review, "skuId") == id(product, "id") && id(review, "creatorId") == viewer) {
                info.addProperty("curRating", id(review, "rating"));
                info.addProperty("curPostId", id(review, "postId"));
            }
        }
        JsonObject answer = ok();
        answer.add("results", info);
        return answer;
    }

    /**
     * The review posts of a product, as the data lists them (newest first).
     */
    private JsonObject listComment(Request request) {
        long skuId = longParam(request, "skuId");
        JsonArray result = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("reviews")) {
            JsonObject review = element.getAsJsonObject();
            if (id(review, "skuId") == skuId) {
                result.add(postView(request, review, viewer(request)));
            }
        }
        return page(request, result);
    }

    private JsonObject reportTryIt(Request request) {
        JsonObject product = product(longParam(request, "skuId"));
        if (product == null) {
            return error(404, "no such product");
        }
        product.addProperty("tryCount", id(product, "tryCount") + 1);
        return ok();
    }

    /**
     * Takes and keeps a signed-in user's file; the answer names it and the URL it is served under.
     */
    private JsonObject uploadFile(Request request) {
        if (tokens.get(request.param("token", "")) == null) {
            return error(401, "not signed in");
        }
        String file = request.param("file");
        if (file == null) {
            return error(400, "no file");
        }
        long fileId = nextId++;
        String name = file.contains(" (") ? file.substring(0, file.lastIndexOf(" (")) : file;
        JsonObject answer = ok();
        answer.addProperty("fileId", fileId);
        server.keep("bc/uploads/" + fileId + "/" + name, request.files.get("file"));
        answer.addProperty("originalUrl", request.url("/files/bc/uploads/" + fileId + "/" + name));
        return answer;
    }
    //</editor-fold>
}
