package com.pf.youcamnail.baidupush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pf.common.utility.Log;
import com.pf.youcamnail.TaskCallback;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.NetworkTask;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.utility.PreferenceHelper;

/**
 * Push registration through Baidu, chosen by the manifest value PushNotificationType = "Baidu".
 * The Baidu push SDK is not part of this build, so a registration reports an error and the app
 * keeps its installation id.
 */
public class BaiduPushHelper extends NetworkTask {
    private final Context context;
    private final BaiduPushCallback callback;

    public interface BaiduPushCallback extends TaskCallback<Void, Void, Void> {
    }

    public BaiduPushHelper(Context context, NetworkManager networkManager, BaiduPushCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * A value from the application's meta-data in the manifest, or null.
     */
    public static String getMetaValue(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Keeps the ids that the push service gave, for the phone id sent at init.
     */
    public static void updateInfo(String channelId, String userId, Context context) {
        PreferenceHelper.setBaiduChannelId(channelId);
        PreferenceHelper.setBaiduUserId(userId);
    }

    @Override
    public void runTask() {
        Log.debug("BaiduPushHelper", "no Baidu push service in this build");
        callback.onError(null);
    }

    @Override
    public void notifyFailure(TaskError error) {
        callback.onError(null);
    }
}
