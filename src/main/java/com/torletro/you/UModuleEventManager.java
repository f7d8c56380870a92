/*
 * Keeps a process-wide list of listeners and passes typed events, each carrying a small JSON
 * parameter object, to all of them on a background thread. Adding, removing and delivering all
 * lock the same list, so registration changes wait until a running delivery finishes. It also
 * holds a message source string and an id string that callers set.
 */
package com.torletro.you;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UModuleEventManager {
    private static final String TAG = com.torletro.you.UModuleEventManager.class.getSimpleName();

    /**
     * The holder class is initialized by the class loader on first call, creating the shared
     * instance once.
     */
    public static UModuleEventManager getInstance() {
        return com.torletro.you.UModuleEventManager.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final com.torletro.you.UModuleEventManager INSTANCE = new com.torletro.you.UModuleEventManager();
    }

    private List<com.torletro.you.UModuleEventManager.EventListener> listeners;
    /**
     * Where the last message push came from ("official" or "user"), which goes with the next
     * chat-room event, and its id.
     */
    private String messageSource = "";
    private String iid = "";

    public void setMessageSource(String messageSource) {
        this.messageSource = messageSource;
    }

    public String getMessageSource() {
        return messageSource;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public UModuleEventManager(){
        listeners = new ArrayList<>();
    }

    /**
     * Duplicates are found with equals and skipped, so a listener added twice still gets each
     * event once.
     */
    public void addListener(com.torletro.you.UModuleEventManager.EventListener listener) {
        synchronized (listeners ) {
            if (!listeners.contains(listener))
                listeners.add(listener);
            Log.d(TAG, "current listener size=" + listeners.size());
        }
    }

    public void removeListener(com.torletro.you.UModuleEventManager.EventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns at once; delivery runs on the AsyncTask thread pool, off the caller's thread, so
     * events dispatched close together may reach listeners in any order.
     */
    public void dispatchEvent(final com.torletro.you.UModuleEventManager.Event2 event) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Log.d(TAG, "event=" + event.toString());
                // Listeners are called while the list is being iterated, so onEvent must not add
                // or remove listeners.
                synchronized (listeners) {
                    for (com.torletro.you.UModuleEventManager.EventListener l : listeners)
                        l.onEvent(event);
                }
                return null;
            }
        } .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface EventListener {
        void onEvent(com.torletro.you.UModuleEventManager.Event2 event);
    }

    public enum EventType {
        SHARE_POST,
        SEND_MSG,
        LINK,
        ACCESS_CHAT_ROOM
    }

    public static class Event2 {
        public com.torletro.you.UModuleEventManager.EventType type;
        public JSONObject params;

        private Event2(com.torletro.you.UModuleEventManager.EventType type) {
            this.type = type;
            this.params = new JSONObject();
        }

        public Event2(com.torletro.you.UModuleEventManager.EventType type, String status) {
            this(type);
            // A literal key with a string value does not make put fail; a null status leaves the
            // key absent.
            try {
                this.params.put("status", status);
            } catch (JSONException e) {}
        }

        public Event2(com.torletro.you.UModuleEventManager.EventType type, Uri uri) {
            this(type);
            try {
                // A null uri throws NullPointerException here, which the JSON catch does not
                // handle.
                this.params.put("actionUrl", uri.toString());
            } catch (JSONException e) {}
        }

        public Event2(com.torletro.you.UModuleEventManager.EventType type, String status, long duration) {
            this(type);
            try {
                this.params.put("status", status);
                // Stored as given with no unit conversion, e.g. 1500 becomes "time":1500.
                this.params.put("time", duration);
            } catch (JSONException e) {}
        }

        @Override
        public String toString() {
            // Builds the multi-line form used in the dispatch log, e.g. type LINK gives "{", "
            // eventType: LINK", "  params: {...}", "}".
            StringBuffer str = new StringBuffer();
            str.append("{").append("\n");
            str.append("  eventType: " + type).append("\n");
            str.append("  params: " + params.toString()).append("\n");
            str.append("}");
            return str.toString();
        }
    }
}
