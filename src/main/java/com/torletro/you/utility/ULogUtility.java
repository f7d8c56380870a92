/*
 * Writes timestamped lines to one file per day, kept in a folder named after the log type, and
 * hands out the folder path for each type. Every path getter goes through getLogPath, which picks
 * internal files or the external app folder, falls back to the cache folder, and creates the
 * folder on each call. Getters without an argument return the internal folder.
 */
package com.torletro.you.utility;

import android.content.Context;
import android.util.Log;

import com.pf.common.PfCommon;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The chat's log files: one folder per log type, one file per day. The internal folders hold the
 * logs; the external ones are where a log is copied for a viewer app to open.
 */
public class ULogUtility {
    private static final String TAG = "ULogUtility";

    public enum LogType {
        XMPP, GCM, SendPhoto, Heartbeat, Notification, DB, VoiceCall, UnreadCnt, Umodule, Default
    }

    /**
     * Class-level synchronization keeps lines from concurrent writeLog calls apart; the type
     * string becomes the folder name as given.
     */
    public static synchronized void writeLog(String type, String message) {
        // The name is the local day as yyyyMMdd plus .log, so the first line after midnight opens
        // a new file.
        File file = new File(getLogPath(type, true),
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log");
        // Append mode adds to the day's file; if writing fails the line is lost and only logcat
        // notes it.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + message);
        } catch (IOException e) {
            Log.w(TAG, "[writeLog] " + file, e);
        }
    }

    public static void logException(String tag, String prefix, Throwable e) {
        // The stack trace follows the prefix directly, so one exception makes a multi-line entry
        // under a single timestamp.
        Log.e(tag, prefix, e);
        writeLog(LogType.Default.name(), tag + " " + prefix + Log.getStackTraceString(e));
    }

    private static String getLogPath(String type, boolean internal) {
        Context context = PfCommon.getContext();
        File base = internal ? context.getFilesDir() : context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; then even an
        // external path points into the private cache.
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "ulog/" + type);
        // Runs on every call so callers get an existing folder; a failed creation surfaces only
        // when a file is written there.
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getXmppLogPath() {
        return getXmppLogPath(true);
    }

    public static String getXmppLogPath(boolean internal) {
        return getLogPath(LogType.XMPP.name(), internal);
    }

    public static String getGcmLogPath() {
        return getGcmLogPath(true);
    }

    public static String getGcmLogPath(boolean internal) {
        return getLogPath(LogType.GCM.name(), internal);
    }

    public static String getSendPhotoLogPath() {
        return getSendPhotoLogPath(true);
    }

    public static String getSendPhotoLogPath(boolean internal) {
        return getLogPath(LogType.SendPhoto.name(), internal);
    }

    public static String getHeartbeatLogPath() {
        return getHeartbeatLogPath(true);
    }

    public static String getHeartbeatLogPath(boolean internal) {
        return getLogPath(LogType.Heartbeat.name(), internal);
    }

    public static String getNotificationLogPath() {
        return getNotificationLogPath(true);
    }

    public static String getNotificationLogPath(boolean internal) {
        return getLogPath(LogType.Notification.name(), internal);
    }

    public static String getDbLogPath() {
        return getDbLogPath(true);
    }

    public static String getDbLogPath(boolean internal) {
        return getLogPath(LogType.DB.name(), internal);
    }

    public static String getVoiceCallLogPath() {
        return getVoiceCallLogPath(true);
    }

    public static String getVoiceCallLogPath(boolean internal) {
        return getLogPath(LogType.VoiceCall.name(), internal);
    }

    public static String getUnreadCntLogPath() {
        return getUnreadCntLogPath(true);
    }

    public static String getUnreadCntLogPath(boolean internal) {
        return getLogPath(LogType.UnreadCnt.name(), internal);
    }

    public static String getUmoduleLogPath() {
        return getUmoduleLogPath(true);
    }

    public static String getUmoduleLogPath(boolean internal) {
        return getLogPath(LogType.Umodule.name(), internal);
    }

    public static String getDefaultLogPath() {
        return getDefaultLogPath(true);
    }

    public static String getDefaultLogPath(boolean internal) {
        return getLogPath(LogType.Default.name(), internal);
    }
}
