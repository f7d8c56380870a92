/*
 * A process-wide singleton that lazily opens one SQLite helper for the chat database and hands out
 * connections and new DAO objects. helper() picks the context passed to init, falling back to
 * PfCommon's, and rebuilds the helper whenever that context changes. The five tables are created
 * on the first open of a new file; clear removes their rows but keeps the schema.
 */
package com.torletro.you;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pf.common.PfCommon;
import com.torletro.you.database.FriendDao;
import com.torletro.you.database.GroupDao;
import com.torletro.you.database.GroupMemberDao;
import com.torletro.you.database.MediaDao;
import com.torletro.you.database.MessageDao;

/**
 * The chat's local database (friends, chat rooms and their members, messages, media) and its
 * DAOs. It opens on the context given to init, or the app's context when init has not run yet.
 */
public class AppDataManager {
    private static final String DB_NAME = "u_chat.db";
    /**
     * The most rows a single query reads.
     */
    public static final String queryLimit = "1000";

    /**
     * Created eagerly, so instance() never returns null; init only fills in the context.
     */
    private static final AppDataManager instance = new AppDataManager();

    /**
     * Stays null until init runs; until then helper() uses PfCommon.getContext().
     */
    private Context context;
    /**
     * The context the current helper was built on, compared by identity to detect a change.
     */
    private Context helperContext;
    private OpenHelper helper;

    public static AppDataManager instance() {
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    /**
     * A helper opened on another context (an earlier application) is closed and opened again.
     */
    private static synchronized OpenHelper helper() {
        // Being static synchronized, two threads can never build two helpers at once.
        Context context = instance.context != null ? instance.context : PfCommon.getContext();
        if (instance.helper == null || instance.helperContext != context) {
            if (instance.helper != null) {
                // Closing the old helper closes its database, so connections obtained from it
                // earlier must not be used afterwards.
                instance.helper.close();
            }
            instance.helper = new OpenHelper(context);
            instance.helperContext = context;
        }
        return instance.helper;
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            // Version 1: SQLiteOpenHelper runs onCreate only for a new file, and onUpgrade only
            // when this number rises.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // UserId is UNIQUE, so a user has at most one Friend row; _id is a separate
            // autoincrement key.
            db.execSQL("CREATE TABLE Friend (_id INTEGER PRIMARY KEY AUTOINCREMENT, UserId INTEGER UNIQUE, Jid TEXT,"
                    + " DisplayName TEXT, Avatar TEXT, IsBlocked INTEGER DEFAULT 0, IsFollowing INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE ChatGroup (GroupId INTEGER PRIMARY KEY, Jid TEXT, DisplayName TEXT, Avatar TEXT,"
                    + " GroupType TEXT, IsMuted INTEGER, AlbumId TEXT, MemberCount INTEGER, LastMessage TEXT,"
                    + " LastModified INTEGER, UnreadCount INTEGER)");
            // The composite key keeps each (GroupId, UserId) pair to a single row.
            db.execSQL("CREATE TABLE GroupMember (GroupId INTEGER, UserId INTEGER, PRIMARY KEY (GroupId, UserId))");
            db.execSQL("CREATE TABLE Media (MediaId INTEGER PRIMARY KEY, AlbumId TEXT, MediaType TEXT, Original TEXT,"
                    + " OriginalPath TEXT, Preview TEXT, PreviewPath TEXT)");
            // GroupId and MediaId refer to ChatGroup and Media by value only, with no foreign-key
            // constraint.
            db.execSQL("CREATE TABLE Message (MessageId TEXT PRIMARY KEY, GroupId INTEGER, SenderId TEXT,"
                    + " MessageType TEXT, Content TEXT, SendTime INTEGER, Status TEXT, MediaId INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static SQLiteDatabase getReadDatabase() {
        // The first call opens the file and runs onCreate if it does not exist yet.
        return helper().getReadableDatabase();
    }

    public static SQLiteDatabase getWriteDatabase() {
        return helper().getWritableDatabase();
    }

    public static FriendDao getFriendDao() {
        // Each call builds a new DAO, so callers never share a DAO instance.
        return new FriendDao();
    }

    public static GroupDao getGroupDao() {
        return new GroupDao();
    }

    public static GroupMemberDao getGroupMemberDao() {
        return new GroupMemberDao();
    }

    public static MediaDao getMediaDao() {
        return new MediaDao();
    }

    public static MessageDao getMessageDao() {
        return new MessageDao();
    }

    /**
     * Empties every table, e.g. when the user logs out.
     */
    public static void clear() {
        SQLiteDatabase db = getWriteDatabase();
        for (String table : new String[]{"Friend", "ChatGroup", "GroupMember", "Media", "Message"}) {
            // A null where clause deletes every row; the tables themselves remain.
            db.delete(table, null, null);
        }
    }
}
