/*
 * Waits in the background for stream-management acknowledgements of sent messages, then reports
 * the outcome with a toast and cleans up the groups the messages went to. Each start command
 * spawns an AckWaitThread that registers an ack listener, waits until every listed message id is
 * acked or 20 seconds pass, and posts a success or failure toast to the main thread. A shared
 * pendingCount, guarded by lock, counts running threads so that the cleanup task stops the service
 * only once no thread is still waiting.
 */
package com.torletro.you.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torletro.you.AppSession;
import com.torletro.you.AppResources;
import com.torletro.you.UModuleEventManager;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.chat.ChatEvents;
import com.torletro.you.database.Group;
import com.torletro.you.utility.GroupUtils;
import com.torletro.you.utility.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.StreamMgmt;

public class WaitAckService extends Service {
    private static final String TAG = WaitAckService.class.getSimpleName();
    /**
     * Guards pendingCount, which worker threads change and the cleanup task's callback reads on
     * the main thread.
     */
    private Object lock = new Object();
    /**
     * Number of AckWaitThreads between the start and end of run; the service stops itself only
     * when this is zero or less.
     */
    private int pendingCount = 0;

    public static String EXTRA_GROUP_LIST = "groupList";
    public static String EXTRA_MESSAGE_ID_LIST = "messageIdList";
    private Handler mainHandler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only by start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "[onCreate] start");
        // Bound to the main looper so that toasts built from worker threads are shown on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "[onStartCommand] start");

        // Both lists come from the start intent; each start gets its own thread, so several
        // batches can be waited on at once.
        List<Group> groups = intent.getParcelableArrayListExtra(EXTRA_GROUP_LIST);
        List<String> messageIds = intent.getStringArrayListExtra(EXTRA_MESSAGE_ID_LIST);

        AckWaitThread thread = new AckWaitThread(groups, messageIds);
        thread.start();

        // With START_NOT_STICKY, the system does not restart the service to redeliver this intent
        // if the process is killed.
        return START_NOT_STICKY;
    }

    private class AckWaitThread extends Thread {
        /**
         * Upper bound on the wait in run: 20 seconds.
         */
        private long timeoutMillis = 20 * 1000L;

        private List<Group> groups = new ArrayList<>();
        private List<String> messageIds = new ArrayList<>();
        /**
         * Distinct acked ids from this batch; the listener adds to it on the connection's thread
         * and run compares its size.
         */
        private List<String> ackedIds = new ArrayList<>();

        public AckWaitThread(List<Group> groups, List<String> messageIds) {
            this.groups = groups;
            this.messageIds = messageIds;
            this.ackedIds = new ArrayList<>();
            Log.d(TAG, "gorup size=" + groups.size());
        }

        /**
         * Called by ChatConnection for each stream-management packet while registered; it returns
         * true for any packet carrying a stanza id, NACK or not, and false otherwise.
         */
        private ChatEvents.AckListener ackListener = new ChatEvents.AckListener() {
            @Override
            public boolean onStreamMgmt(StreamMgmt packet) {
                boolean handled = false;
                if (packet != null) {
                    String messageId = packet.getStanzaId();
                    if (messageId != null) {
                        Log.d(TAG, "[WaitAckRunnable] " + "StreamMgmt: " + messageId);

                        String messageType = packet.getType();

                        // NACK packets are ignored; only ACKs are recorded
                        if (messageType == null || !messageType.equals("nack")) {
                            // Only ids from this batch count, and a repeated ack is not added
                            // twice, so ackedIds never outgrows messageIds. Example: with ids a
                            // and b, acks for a, a, then b give sizes 1, 1, 2.
                            if (messageIds.contains(messageId)) {
                                if (!ackedIds.contains(messageId)) {
                                    ackedIds.add(messageId);
                                }
                            }

                            // Once the counts match, this wakes run from its wait; notify must
                            // hold the thread's monitor, hence the synchronized block.
                            if (allAcked()) {
                                synchronized (AckWaitThread.this) {
                                    AckWaitThread.this.notify();
                                }
                            }
                        }
                        handled = true;
                    }
                }

                return handled;
            }
        };

        @Override
        public void run() {
            synchronized (lock) {
                // Counted before waiting so that a cleanup task finishing for an earlier batch
                // does not stop the service while this batch waits.
                pendingCount++;
            }
            // The listener is registered before the wait begins and stays until after the result
            // is judged.
            ChatConnection.getInstance().addAckListener(ackListener);

            synchronized (this) {
                try {
                    // Returns on notify or timeout, and the result is judged the same way in both
                    // cases. Acks heard while the listener was added need no wait.
                    if (!allAcked()) {
                        wait(timeoutMillis);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Same test as allAcked. Example: with two ids and only one ack when the timeout ends,
            // the failure toast is shown.
            if (ackedIds.size() == messageIds.size()) {
                Group group = groups.get(0);
                // Only the first group's avatar and name are shown; the total group count is
                // appended to the text.
                showShareSuccessToast(group.avatarUrl, group.displayName, groups.size());
            } else {
                showShareFailToast();
            }

            ChatConnection.getInstance().removeAckListener(ackListener);
            // Cleanup runs on the shared thread pool, and its completion callback decides whether
            // the service can stop.
            new GroupCleanupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, groups.toArray(new Group[groups.size()]));

            synchronized (lock) {
                pendingCount--;
            }
        }

        private boolean allAcked() {
            return ackedIds.size() == messageIds.size();
        }
    }

    private void showShareSuccessToast(final String receiverAvatarUrl, final String receiverName, final int receiverCount) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // Inflated with the application context because a service has no activity window;
                // tapping the toast dispatches a LINK event built by AppSession.buildMessagesLink.
                View toastView = ((LayoutInflater) getApplicationContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE)).inflate(AppResources.Layout.u_view_toast_success_share_post, null);
                toastView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UModuleEventManager.getInstance().dispatchEvent(
                                new UModuleEventManager.Event2(UModuleEventManager.EventType.LINK, AppSession.buildMessagesLink()));
                    }
                });

                ImageView receiver_avatar = (ImageView) toastView.findViewById(AppResources.Id.avatar);

                //for multi select receiver, show first one
                LoadImageUtils.loadImage(receiverAvatarUrl, receiver_avatar);

                TextView receiver_name = (TextView) toastView.findViewById(AppResources.Id.text);
                // Example: a receiverCount of 3 gives the formatted success string followed by "
                // +3".
                receiver_name.setText(getString(AppResources.Strings.u_warning_sucess_share, receiverName)
                        + " +"
                        + receiverCount);

                Toast toast = new Toast(getApplicationContext());
                // Anchored to the bottom of the screen with a vertical offset of -20.
                toast.setGravity(Gravity.BOTTOM, 0, -20);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(toastView);
                toast.show();
            }
        });
    }

    private void showShareFailToast() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), getString(AppResources.Strings.u_warning_fail_to_send), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Calls GroupUtils.cleanUpGroup with each group id as a string off the main thread;
     * onPostExecute then runs on the main thread.
     */
    private class GroupCleanupTask extends AsyncTask<Group, Void, Void> {
        @Override
        protected Void doInBackground(Group... groups) {
            for (Group group : groups) {
                GroupUtils.cleanUpGroup(String.valueOf(group.id));
            }
            return null;
        }

        public void onPostExecute(Void aVoid) {
            stopIfIdle(aVoid);
        }

    }

    private void stopIfIdle(Void aVoid) {
        synchronized (lock) {
            // Checked under lock so the count cannot change mid-check; a batch whose thread is
            // still counted keeps the service alive.
            if (pendingCount <= 0) {
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "[onDestroy] start");
    }


}
