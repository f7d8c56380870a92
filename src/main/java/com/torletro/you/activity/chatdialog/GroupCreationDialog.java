/*
 * Setters fill in the name, photo path and listener before show, which opens the progress dialog
 * and asks the server to make the group with the given member ids. A made group goes either
 * straight to finish or first through uploadAvatar, whose outcomes all end in finish; finish
 * closes the dialog and hands the group to the listener. A failed request closes the dialog, shows
 * a generic server error and calls onCancelled instead.
 */
package com.torletro.you.activity.chatdialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.torletro.you.AppResources;
import com.torletro.you.database.Group;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.friends.FriendCallbacks;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.pages.UploadMediaHelper;
import com.torletro.you.pages.UploadUtils;
import com.torletro.you.pages.photoimport.ImageItem;
import com.torletro.you.utility.ActivityUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Creates a group on the server while a progress dialog shows, then uploads the chosen photo as
 * the group's avatar. A group is made even when the avatar fails; a refused group reports the
 * server's error and cancels.
 */
public class GroupCreationDialog {

    public interface GroupCreationListener {
        void onCancelled();

        void onGroupCreated(Group group);
    }

    private final Activity activity;
    private final FriendManager friendManager;
    private final ArrayList<Long> memberIds;
    private final ProgressDialog progressDialog;
    private String photoPath;
    private String groupName = "";
    private GroupCreationListener listener;

    public GroupCreationDialog(Activity activity, FriendManager friendManager, ArrayList<Long> memberIds) {
        this.activity = activity;
        this.friendManager = friendManager;
        this.memberIds = memberIds;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(AppResources.Strings.u_loading));
        // Not cancelable, so the user cannot close it while the request or upload runs; only
        // dismiss closes it.
        progressDialog.setCancelable(false);
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * An empty name lets the server name the group after its members.
     */
    public void setGroupName(String groupName) {
        // Trimmed, so a name of only spaces counts as empty.
        this.groupName = groupName.trim();
    }

    public void setListener(GroupCreationListener listener) {
        this.listener = listener;
    }

    public void show() {
        progressDialog.show();
        FriendApi.createGroup(friendManager, groupName, "Group", memberIds, new FriendCallbacks.ResultCallback<Group>() {
            @Override
            public void onComplete(Group group) {
                // File.length is 0 for a missing or empty file, so such a path is treated like no
                // photo and the group is finished without an upload.
                if (photoPath != null && new File(photoPath).length() > 0) {
                    uploadAvatar(group);
                } else {
                    finish(group);
                }
            }
        }, new FriendCallbacks.ErrorCallback() {
            @Override
            public void onError(String errorMsg) {
                dismiss();
                // The callback's errorMsg is not shown; the user sees the generic server-response
                // string.
                ActivityUtils.showMessage(activity, activity.getString(AppResources.Strings.u_error_server_response));
                if (listener != null) {
                    listener.onCancelled();
                }
            }
        }).execute();
    }

    private void uploadAvatar(final Group group) {
        // The photo goes into the album the server gave the new group.
        UploadMediaHelper helper = new UploadMediaHelper(group.albumId, new ImageItem(photoPath));
        helper.setListener(new UploadMediaHelper.UploadListener() {
            @Override
            public void onStep1Finished(UploadMediaHelper helper) {
                // A failed first step ends the flow here with the group as made, without an
                // avatar.
                if (helper.getResultType() == UploadUtils.UploadResultType.STEP_1_FAIL) {
                    finish(group);
                }
            }

            @Override
            public void onStep2Finished(UploadMediaHelper helper) {
                // A failed small-image step also finishes without an avatar.
                if (helper.getResultType() == UploadUtils.UploadResultType.STEP_2_SMALL_FAIL) {
                    finish(group);
                }
            }

            @Override
            public void onFinished(UploadMediaHelper helper) {
                // Only a full third-step success sets the avatar, to the uploaded original's url;
                // any other result still finishes with the group unchanged.
                if (helper.getResultType() == UploadUtils.UploadResultType.STEP_3_SUCCESS) {
                    group.avatarUrl = helper.getOriginalUrl();
                }
                finish(group);
            }

            @Override
            public void onProgress(UploadMediaHelper helper) {
            }
        });
        helper.start();
    }

    private void finish(Group group) {
        dismiss();
        if (listener != null) {
            listener.onGroupCreated(group);
        }
    }

    public void dismiss() {
        // Checked first so dismiss can be called again, by finish or by the host, after the dialog
        // is gone.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
