/*
 * Registers with GCM on the task's thread and hands the registration id to the callback. Any
 * failure, whether thrown here or passed in through notifyFailure, reaches the same onError.
 */
package com.pf.youcamnail.networkmanager.register;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.TaskCallback;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.NetworkTask;
import com.pf.youcamnail.networkmanager.task.TaskError;

/**
 * Registers the install for push messages with GCM and reports the registration id.
 */
public class RegisterTask extends NetworkTask {
    private static final String TAG = RegisterTask.class.getSimpleName();
    private static final String SENDER_ID = "ycn-push";

    private final Context context;
    private final NetworkManager networkManager;
    private final RegisterCallback callback;

    public RegisterTask(Context context, NetworkManager networkManager, RegisterCallback callback) {
        this.context = context;
        this.networkManager = networkManager;
        this.callback = callback;
    }

    @Override
    public void runTask() {
        try {
            // register blocks until GCM answers, so runTask must run off the UI thread.
            String registrationId = GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
            Logger.info(TAG, "registered: ", registrationId);
            callback.onResult(registrationId);
        } catch (Exception e) {
            // There is no server status here, so the status slot is null and the exception carries
            // the cause.
            callback.onError(new TaskError(null, e));
        }
    }

    @Override
    public void notifyFailure(TaskError error) {
        // Failures reported through the base task take the same error path as a thrown
        // registration error.
        callback.onError(error);
    }

    public interface RegisterCallback extends TaskCallback<String, TaskError, Void> {
    }
}
