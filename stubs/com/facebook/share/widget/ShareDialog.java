/*
 * Stand-in for the Facebook SDK 4.x share dialog (com.facebook.share.widget.ShareDialog): no
 * Facebook. Showing link content counts as the user posting it: the registered callback gets a
 * local post id through the CallbackManager on the main thread. Content without a link is
 * refused with an error, as the SDK's validation does.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

import java.util.concurrent.atomic.AtomicLong;

public class ShareDialog {
    private static final String EXTRA_POST_ID = "com.facebook.standin.post_id";
    private static final String EXTRA_ERROR = "com.facebook.standin.error";
    private static final AtomicLong nextPostId = new AtomicLong(1);

    private final Activity activity;
    private CallbackManager callbackManager;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        // Only link content passes here, where the SDK can also show photo and video content when
        // the Facebook app is installed.
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManager.Impl) callbackManager).registerCallback(CallbackManager.SHARE_REQUEST_CODE,
                new CallbackManager.ResultHandler() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK || data == null) {
                            callback.onCancel();
                        } else if (data.hasExtra(EXTRA_ERROR)) {
                            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                        } else {
                            callback.onSuccess(new Sharer.Result(data.getStringExtra(EXTRA_POST_ID)));
                        }
                    }
                });
    }

    public void show(ShareContent content) {
        final CallbackManager manager = callbackManager;
        // With no registered CallbackManager nothing is shown, where the SDK still opens its
        // dialog.
        if (manager == null || activity.isFinishing()) {
            return;
        }
        final Intent result = new Intent();
        if (content == null || content.getContentUrl() == null) {
            result.putExtra(EXTRA_ERROR, "Must provide non-null content with a link to share");
        } else {
            // Always yields a post id from a counter starting at 1, where the SDK's result may
            // carry a null post id.
            result.putExtra(EXTRA_POST_ID, String.valueOf(nextPostId.getAndIncrement()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                manager.onActivityResult(CallbackManager.SHARE_REQUEST_CODE, Activity.RESULT_OK, result);
            }
        });
    }
}
