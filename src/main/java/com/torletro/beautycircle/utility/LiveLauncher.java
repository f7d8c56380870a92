/*
 * Static launch points for live and replay screens. Every open method has an empty body, and
 * fetchLiveInfo and getLiveList return null. The two public URL constants join the app's package
 * scheme with a fixed host name. newBuilder hands out a fluent LiveLaunchBuilder.
 */
package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.torletro.beautycircle.model.Live;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.ListEntry;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;
import java.util.List;

public final class LiveLauncher {
    /**
     * Built once when the class loads, so they use whatever scheme PackageUtils reports at that
     * moment.
     */
    public static final String liveAudienceUrl = PackageUtils.getScheme() + "://camera_live_audience";
    public static final String replayUrl = PackageUtils.getScheme() + "://camera_post_replay";

    public static void openLiveById(Context context, long liveId) {
    }

    public static void openLiveWithArgs(Context context, Bundle bundle) {
    }

    public static void openLive(Context context) {
    }

    public static void openEpg(Context context, LiveConst.LiveEpgMode liveEpgMode, long id) {
    }

    public static void openReplay(Context context, String id) {
    }

    public static void openUrl(String url, String title) {
    }

    public static void openReplayList(Context context) {
    }

    public static void openAudienceList(Context context) {
    }

    public static void openLiveWithName(Context context, long liveId, String name) {
    }

    public static void openLiveFromActivity(Activity activity) {
    }

    public static LiveLaunchBuilder newBuilder(Context context) {
        return new LiveLaunchBuilder(context);
    }

    public static PromisedTask<?, ?, Live.GetLiveInfoResponse> fetchLiveInfo(List<String> liveIds, Activity activity) {
        return null;
    }

    public static ArrayList<ListEntry> getLiveList() {
        return null;
    }

    /**
     * Private constructor, so instances come only from newBuilder. Each with method returns the
     * same builder for chaining and does not store its argument.
     */
    public static class LiveLaunchBuilder {
        private LiveLaunchBuilder(Context context) {
        }

        public LiveLaunchBuilder withLiveId(long liveId) {
            return this;
        }

        public LiveLaunchBuilder withAutoPlay(boolean autoPlay) {
            return this;
        }

        /**
         * Its body is empty, so chaining ends here without launching anything.
         */
        public void start() {
        }
    }
}
