/*
 * Builds one instance from the users file and routes /chat/init plus one route per command name,
 * each handler locking that instance so the in-memory maps change one request at a time. A command
 * is answered only when its token parameter maps to a user id stored by an earlier init; otherwise
 * it gets an ERROR status. Init runs prosodyctl again only when the token differs from the one
 * last stored for that user. Commands that name a group go through room(), which throws
 * IllegalArgumentException unless the caller is a member. Room ids and media ids come from one
 * shared counter starting at 7000, and "stickers" is the only routed command that reaches the
 * default branch, answering an empty pack list.
 */
package server.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import server.ApiServer;
import server.Request;

/**
 * The chat's part of the replacement API server (a stand-in for the maker's chat service, not its
 * code). /chat/init binds the caller's token to its user id, makes the user's account on the XMPP
 * server (Debian's prosody, through prosodyctl and the config that prosody.sh writes) with the
 * token as password, and answers the table of command URLs, all under /chat/. Users come from the
 * beauty circle's data (stubs/server/data/bc/users.json, with whom each follows); rooms, members,
 * mutes, blocks and uploads live in memory for the run. An upload into a group's album becomes
 * the group's avatar; uploaded files come back as data: URLs. Lists are pages of 20.
 */
public final class ChatApi {
    private static final String[] COMMANDS = {"selfInfo", "heartbeat", "listGroups", "getGroup", "createGroup",
            "updateGroup", "listGroupMembers", "addGroupMembers", "removeGroupMember", "leaveGroup", "listBlockedUsers",
            "blockUser", "unblockUser", "listFollowing", "searchPeople", "getUsers", "uploadMedia", "stickers"};
    private static final int PAGE = 20;
    private static final int MAX_MEMBERS = 50;

    private final String domain = System.getProperty("chat.xmppDomain", "xmpp.service.example");
    private final File prosodyConfig = new File(System.getProperty("chat.prosodyConfig", "target/prosody/prosody.cfg.lua"));
    private final Map<Long, JsonObject> users = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** The password each user's XMPP account was last given: the token of its latest init. */
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<Long, Room> rooms = new HashMap<>();
    private final Map<Long, Set<Long>> blocks = new HashMap<>();
    private final Map<Long, JsonObject> media = new HashMap<>();
    private long nextId = 7000;

    private static final class Room {
        long id;
        String type;
        String name;
        String avatar = "";
        String albumId;
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> muted = new HashSet<>();
    }

    private ChatApi(File root) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(root, "data/bc/users.json").toPath(), StandardCharsets.UTF_8)) {
            for (JsonElement user : JsonParser.parseReader(reader).getAsJsonArray()) {
                users.put(user.getAsJsonObject().get("id").getAsLong(), user.getAsJsonObject());
            }
        }
    }

    public static void register(ApiServer server) throws IOException {
        ChatApi api = new ChatApi(new File(System.getProperty("server.root", "stubs/server")));
        server.route("/chat/init", request -> {
            synchronized (api) {
                return api.init(request);
            }
        });
        for (String command : COMMANDS) {
            server.route("/chat/" + command, request -> {
                synchronized (api) {
                    Long user = api.tokens.get(request.param("token", ""));
                    return user == null ? error("invalid token") : api.command(command, request, user);
                }
            });
        }
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ERROR");
        answer.addProperty("message", message);
        return answer;
    }

    private JsonObject init(Request request) throws Exception {
        long userId = Long.parseLong(request.param("userId", "0"));
        String token = request.param("token", "");
        if (!users.containsKey(userId) || token.isEmpty()) {
            return error("unknown user");
        }
        tokens.put(token, userId);
        if (!token.equals(passwords.put(userId, token))) {
            provision(userId, token);
        }
        JsonObject commands = new JsonObject();
        for (String command : COMMANDS) {
            commands.addProperty(command, request.url("/chat/" + command));
        }
        JsonObject answer = ok();
        answer.add("commands", commands);
        answer.addProperty("connectMode", "afterLogin");
        return answer;
    }

    /**
     * The user's XMPP account, with the token as password; without a prosody config nothing is
     * made.
     */
    private void provision(long userId, String password) throws Exception {
        if (!prosodyConfig.isFile()) {
            System.err.println("chat api: no " + prosodyConfig + ", XMPP account of " + userId + " not made");
            return;
        }
        Process process = new ProcessBuilder("prosodyctl", "--config", prosodyConfig.getAbsolutePath(), "register",
                String.valueOf(userId), domain, password).redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (!process.waitFor(30, TimeUnit.SECONDS) || process.exitValue() != 0) {
            System.err.println("chat api: prosodyctl register " + userId + " failed");
        }
    }

    private JsonObject command(String command, Request request, long me) throws Exception {
        switch (command) {
            case "selfInfo":
                JsonObject self = user(request, me);
                self.addProperty("chatId", String.valueOf(me));
                self.addProperty("cv", "1");
                JsonObject answer = ok();
                answer.add("user", self);
                return answer;
            case "heartbeat":
                answer = ok();
                answer.addProperty("result", "1");
                return answer;
            case "listGroups":
                List<JsonElement> groups = new ArrayList<>();
                for (Room room : rooms.values()) {
                    if (room.members.contains(me)) {
                        groups.add(group(request, room, me));
                    }
                }
                return page(request, "groups", groups);
            case "getGroup":
                return groupAnswer(request, room(request, me), me);
            case "createGroup":
                return createGroup(request, me);
            case "updateGroup":
                Room room = room(request, me);
                String name = request.param("displayName");
                if (name != null && !name.trim().isEmpty() && !"Dual".equals(room.type)) {
                    room.name = name.trim();
                }
                if (Boolean.parseBoolean(request.param("isMuted", "false"))) {
                    room.muted.add(me);
                } else {
                    room.muted.remove(me);
                }
                if (request.param("avatar") != null) {
                    room.avatar = request.param("avatar");
                }
                return groupAnswer(request, room, me);
            case "listGroupMembers":
                return page(request, "users", users(request, room(request, me).members));
            case "addGroupMembers":
                room = room(request, me);
                Set<Long> added = ids(request, "memberIds");
                added.removeAll(room.members);
                if (room.members.size() + added.size() > MAX_MEMBERS) {
                    return error("Too many participants");
                }
                room.members.addAll(added);
                return groupAnswer(request, room, me);
            case "removeGroupMember":
                room(request, me).members.remove(Long.parseLong(request.param("memberId", "0")));
                return ok();
            case "leaveGroup":
                room(request, me).members.remove(me);
                return ok();
            case "listBlockedUsers":
                return page(request, "users", users(request, blocks.getOrDefault(me, new HashSet<>())));
            case "blockUser":
            case "unblockUser":
                long target = Long.parseLong(request.param("targetId", "0"));
                if (!users.containsKey(target)) {
                    return error("no such user");
                }
                Set<Long> blocked = blocks.computeIfAbsent(me, k -> new LinkedHashSet<>());
                if ("blockUser".equals(command)) {
                    blocked.add(target);
                } else {
                    blocked.remove(target);
                }
                return ok();
            case "listFollowing":
                Set<Long> following = new LinkedHashSet<>();
                for (JsonElement id : users.get(me).getAsJsonArray("following")) {
                    following.add(id.getAsLong());
                }
                return page(request, "users", users(request, following));
            case "searchPeople":
                String query = request.param("q", "").toLowerCase(Locale.ROOT);
                Set<Long> found = new LinkedHashSet<>();
                for (JsonObject user : users.values()) {
                    if (user.get("id").getAsLong() != me && user.get("displayName").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(user.get("id").getAsLong());
                    }
                }
                return page(request, "users", users(request, found));
            case "getUsers":
                answer = ok();
                JsonArray list = new JsonArray();
                users(request, ids(request, "userIds")).forEach(list::add);
                answer.add("users", list);
                return answer;
            case "uploadMedia":
                return upload(request);
            default:
                answer = ok();
                answer.add("packs", new JsonArray());
                return answer;
        }
    }

    private JsonObject user(Request request, long id) {
        JsonObject data = users.get(id);
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("jid", id + "@" + domain);
        user.addProperty("displayName", data.get("displayName").getAsString());
        user.addProperty("avatar", request.url(data.get("avatarUrl").getAsString()));
        return user;
    }

    private List<JsonElement> users(Request request, Set<Long> ids) {
        List<JsonElement> list = new ArrayList<>();
        for (long id : ids) {
            if (users.containsKey(id)) {
                list.add(user(request, id));
            }
        }
        return list;
    }

    private static Set<Long> ids(Request request, String name) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String id : request.list(name)) {
            ids.add(Long.parseLong(id));
        }
        return ids;
    }

    private static JsonObject page(Request request, String name, List<JsonElement> items) {
        int page = request.intParam("page", 1);
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < items.size() && i < page * PAGE; i++) {
            array.add(items.get(i));
        }
        JsonObject answer = ok();
        answer.add(name, array);
        return answer;
    }

    private Room room(Request request, long me) {
        Room room = rooms.get(Long.parseLong(request.param("groupId", "0")));
        if (room == null || !room.members.contains(me)) {
            throw new IllegalArgumentException("not a member of group " + request.param("groupId"));
        }
        return room;
    }

    /**
     * The room as the user sees it: a one-to-one room carries the other member's name, jid and
     * avatar.
     */
    private JsonObject group(Request request, Room room, long me) {
        JsonObject group = new JsonObject();
        group.addProperty("id", room.id);
        group.addProperty("groupType", room.type);
        group.addProperty("albumId", room.albumId);
        group.addProperty("memberCount", room.members.size());
        group.addProperty("isMuted", room.muted.contains(me));
        group.addProperty("displayName", room.name);
        group.addProperty("avatar", room.avatar);
        if ("Dual".equals(room.type)) {
            for (long member : room.members) {
                if (member != me) {
                    JsonObject other = user(request, member);
                    group.addProperty("jid", other.get("jid").getAsString());
                    group.addProperty("displayName", other.get("displayName").getAsString());
                    group.addProperty("avatar", other.get("avatar").getAsString());
                }
            }
        }
        return group;
    }

    /**
     * A room's answer carries its members as "users".
     */
    private JsonObject groupAnswer(Request request, Room room, long me) {
        JsonObject answer = ok();
        answer.add("group", group(request, room, me));
        JsonArray members = new JsonArray();
        users(request, room.members).forEach(members::add);
        answer.add("users", members);
        return answer;
    }

    /**
     * A "Dual" room is made once per pair of users; a group is named after its members when no
     * name is given.
     */
    private JsonObject createGroup(Request request, long me) {
        Set<Long> members = new LinkedHashSet<>();
        members.add(me);
        members.addAll(ids(request, "memberIds"));
        for (long member : members) {
            if (!users.containsKey(member)) {
                return error("no such user: " + member);
            }
        }
        String type = request.param("groupType", "Group");
        if ("Dual".equals(type)) {
            if (members.size() != 2) {
                return error("a one-to-one room needs one other user");
            }
            for (Room room : rooms.values()) {
                if ("Dual".equals(room.type) && room.members.equals(members)) {
                    return groupAnswer(request, room, me);
                }
            }
        } else if (members.size() > MAX_MEMBERS) {
            return error("Too many participants");
        }
        Room room = new Room();
        room.id = nextId++;
        room.type = type;
        room.albumId = "album" + room.id;
        room.members.addAll(members);
        room.name = request.param("displayName", "").trim();
        if (room.name.isEmpty() && !"Dual".equals(type)) {
            List<String> names = new ArrayList<>();
            for (long member : members) {
                names.add(users.get(member).get("displayName").getAsString());
            }
            room.name = String.join(", ", names);
        }
        rooms.put(room.id, room);
        return groupAnswer(request, room, me);
    }

    /**
     * "create" gives a media id, "small" and "original" take the base64 "data" of the copy.
     */
    private JsonObject upload(Request request) {
        String step = request.param("step", "");
        JsonObject answer = ok();
        if ("create".equals(step)) {
            JsonObject item = new JsonObject();
            long id = nextId++;
            item.addProperty("mediaId", id);
            item.addProperty("albumId", request.param("albumId", ""));
            item.addProperty("mediaType", request.param("mediaType", "Photo"));
            media.put(id, item);
            answer.addProperty("mediaId", String.valueOf(id));
            return answer;
        }
        JsonObject item = media.get(Long.parseLong(request.param("mediaId", "0")));
        String data = request.param("data", "");
        if (item == null || data.isEmpty()) {
            return error("no such upload");
        }
        String type = "Video".equals(item.get("mediaType").getAsString()) && "original".equals(step) ? "video/mp4" : "image/jpeg";
        item.addProperty("small".equals(step) ? "thumbnail" : "original", "data:" + type + ";base64," + data);
        if ("original".equals(step)) {
            for (Room room : rooms.values()) {
                if (room.albumId.equals(item.get("albumId").getAsString()) && !"Dual".equals(room.type)) {
                    room.avatar = item.get("original").getAsString();
                }
            }
        }
        answer.add("media", item);
        return answer;
    }
}
