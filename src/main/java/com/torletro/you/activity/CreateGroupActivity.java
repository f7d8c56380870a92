/*
 * Collects what a new group needs: members picked in a SelectFollowersFragment, an optional avatar
 * and a name typed by the user. GroupCreationDialog then creates the group through the activity's
 * FriendManager. The avatar comes from the photo picker (request 0) or the camera (request 1), and
 * either one feeds cropAvatar, which starts a crop (request 2). A successful crop stores its file
 * in photoPath and shows it. Leaving without a group returns RESULT_CANCELED with the current
 * selection under "checkedDatas"; a created group returns RESULT_OK with it under "group".
 */
package com.torletro.you.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.you.AppSession;
import com.torletro.you.AppResources;
import com.torletro.you.BaseFragmentActivity;
import com.torletro.you.activity.chatdialog.GroupCreationDialog;
import com.torletro.you.dialog.DialogUtils2;
import com.torletro.you.database.Group;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.fragment.SelectFollowersFragment;
import com.torletro.you.utility.ActivityUtils;

import java.io.File;
import java.util.ArrayList;

public class CreateGroupActivity extends BaseFragmentActivity {
    private SelectFollowersFragment followersFragment;
    private ImageView groupAvatarView;
    private TextView groupCreateView;
    private EditText groupNameView;
    private GroupCreationDialog groupDialog;
    /**
     * Created in onCreate, shared with each GroupCreationDialog, and released and nulled in
     * onDestroy.
     */
    private FriendManager friendsManager;
    private String photoPath;
    /**
     * Target file of the latest camera or crop launch. Each launch overwrites it, so only the most
     * recent request's file is known when a result arrives.
     */
    private String pendingPath;
    private View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.u_activity_create_group);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        friendsManager = new FriendManager(this);
        initViews();
        setupFollowersFragment(savedInstanceState);
    }

    /**
     * Clears the view listeners and dismisses a creation dialog if one was shown, so neither
     * outlives the activity. This relies on initViews having set all three views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        friendsManager.release();
        friendsManager = null;
        groupAvatarView.setOnClickListener(null);
        groupCreateView.setOnClickListener(null);
        backView.setOnClickListener(null);
        if (groupDialog != null)
            groupDialog.dismiss();
    }

    /**
     * The on-screen back control behaves like the system back key and returns the current
     * selection.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithSelection();
        }
    };

    private View.OnClickListener createClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Creation needs at least two selected ids. With one or none, an alert asks for more
            // people and no dialog is opened.
            if (followersFragment.getSelectedIds().size() >= 2)
                createGroup();
            else
                ActivityUtils.showAlertDialog(CreateGroupActivity.this, AppResources.Strings.u_create_group_add_more_people_title,
                        AppResources.Strings.u_create_group_add_more_people_description,
                        AppResources.Strings.u_ok,
                        0, null, null);
        }
    };

    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds a two-option chooser, photo library or camera. Its icons and labels are
            // looked up by name through the session's resource manager.
            final Dialog dlg = DialogUtils2.createDialog(CreateGroupActivity.this);
            dlg.setContentView(AppResources.Layout.u_dialog_profile_edit_avatar_opt);

            // add drawable
            ImageView photoLibImageView = (ImageView) dlg.findViewById(AppResources.Id.photoLibraryImageView);
            photoLibImageView.setImageResource(AppSession.getInstance().getResourceManager().getDrawableId(CreateGroupActivity.this, "bc_photo_library_icon"));

            ImageView takephotoImageView = (ImageView) dlg.findViewById(AppResources.Id.takePhotoImageView);
            takephotoImageView.setImageResource(AppSession.getInstance().getResourceManager().getDrawableId(CreateGroupActivity.this, "bc_camera_icon"));

            // setupstrings
            TextView photoLibTextView = (TextView) dlg.findViewById(AppResources.Id.photoLibraryTextView);
            photoLibTextView.setText(AppSession.getInstance().getResourceManager().getStringValue(CreateGroupActivity.this, "bc_change_photo_library"));
            TextView takephotoTextView = (TextView) dlg.findViewById(AppResources.Id.takePhotoTextView);
            takephotoTextView.setText(AppSession.getInstance().getResourceManager().getStringValue(CreateGroupActivity.this, "bc_change_photo_take_photo"));

            // add click listeners
            dlg.findViewById(AppResources.Id.itemPhotoLibrary).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, 0);
                    AppSession.getInstance().setExternalActivityStarted(true);
                    dlg.dismiss();
                }
            });
            dlg.findViewById(AppResources.Id.itemTakePhoto).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Request code 1 routes the camera result to the branch that crops the file in
                    // pendingPath.
                    launchCamera(1);
                    dlg.dismiss();
                }
            });

            ActivityUtils.setupDialog(CreateGroupActivity.this, dlg);
            dlg.show();
        }

        // Starts the camera only when an app can handle the capture and a target file could be
        // made. pendingPath then holds that file, which request code 1 reads back.
        private void launchCamera(int requestCode) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                pendingPath = ActivityUtils.createTempPhotoPath();
                if (pendingPath != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pendingPath)));
                    startActivityForResult(takePictureIntent, requestCode);
                    AppSession.getInstance().setExternalActivityStarted(true);
                }
            }
        }
    };

    /**
     * Must run after setContentView, because findViewById searches the layout set there. It wires
     * the avatar, create and back controls to their listeners.
     */
    private void initViews() {
        groupAvatarView = (ImageView) findViewById(AppResources.Id.groupAvatar);
        groupAvatarView.setOnClickListener(avatarClickListener);
        groupCreateView = (TextView) findViewById(AppResources.Id.groupCreate);
        groupCreateView.setOnClickListener(createClickListener);
        groupNameView = (EditText) findViewById(AppResources.Id.groupName);
        backView = findViewById(AppResources.Id.back);
        backView.setOnClickListener(backClickListener);
    }

    /**
     * On a fresh start, the "checkedDatas" extra from the launching intent is handed to a new
     * fragment, with its group list disabled. After recreation the restored fragment is found by
     * the tag "SelectFollower", and the extra read here goes unused.
     */
    private void setupFollowersFragment(Bundle savedInstanceState) {
        ArrayList<Parcelable> checkedDatas = getIntent().getParcelableArrayListExtra("checkedDatas");
        if (savedInstanceState == null) {
            followersFragment = new SelectFollowersFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("checkedDatas", checkedDatas);
            args.putBoolean("disableGroupList", true);
            followersFragment.setArguments(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(AppResources.Id.selectFollowersFragmentContainer, followersFragment, "SelectFollower")
                    .show(followersFragment)
                    .commitAllowingStateLoss();
        } else {
            followersFragment = (SelectFollowersFragment) getSupportFragmentManager().findFragmentByTag("SelectFollower");
        }
    }

    /**
     * Overrides the default finish so that backing out still returns the selection to the caller.
     */
    @Override
    public void onBackPressed() {
        finishWithSelection();
    }

    /**
     * The result is RESULT_CANCELED, yet it carries the fragment's token objects so the caller can
     * keep what the user selected.
     */
    private void finishWithSelection() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra("checkedDatas", followersFragment.getTokenObjects());
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }

    private void finishWithGroup(Group group) {
        Intent result = new Intent();
        result.putExtra("group", group);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Each request code moves the avatar one step along. For 0, the picked Uri is cropped. For 1,
     * the file the camera wrote to pendingPath is cropped. For 2, the crop output in pendingPath
     * becomes photoPath and is displayed. A result other than RESULT_OK changes nothing, so an
     * earlier photoPath stays. cropAvatar's return value is ignored here, so when no crop activity
     * or output file is available, the picked image does not become the avatar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                cropAvatar(data.getData());
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && pendingPath != null) {
                if (pendingPath != null){
                    cropAvatar(Uri.fromFile(new File(pendingPath)));
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && pendingPath != null) {
                photoPath = pendingPath;
                setAvatarImage(Uri.fromFile(new File(photoPath)));
            }
        }
    }

    private void setAvatarImage(Uri imageUri){
        groupAvatarView.setImageURI(imageUri);
    }

    /**
     * Hands the dialog the selected ids, the avatar file and the name as typed; this method does
     * not check the name. The dialog is kept in groupDialog so onDestroy can dismiss it.
     */
    private void createGroup() {
        groupDialog = new GroupCreationDialog(this, friendsManager, followersFragment.getSelectedIds());
        // photoPath is null until a crop has succeeded in this activity; otherwise it is the most
        // recently cropped file.
        groupDialog.setPhotoPath(photoPath);
        groupDialog.setGroupName(groupNameView.getText().toString());
        groupDialog.setListener(new GroupCreationCallback());
        groupDialog.show();
    }

    /**
     * Returns true only when a crop activity was resolved and an output file was made. In that
     * case the result comes back under request code 2.
     */
    private boolean cropAvatar(Uri photoUri){
        Intent intent = ActivityUtils.createPreferredIntent(this, "com.android.camera.action.CROP", "image/*", "gallery", "google");
        boolean result = false;

        // A null component means no crop activity was chosen, so nothing is launched and false is
        // returned.
        if (intent.getComponent() != null) {
            intent.setDataAndType(photoUri, "image/*");
            // Lets the crop activity read photoUri. The extras ask for a 1:1 crop scaled to 512 by
            // 512. "return-data" false means the image is delivered through the EXTRA_OUTPUT file
            // rather than inside the result intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 512);
            intent.putExtra("outputY", 512);
            intent.putExtra("return-data", false);
            // pendingPath holds the crop output file; only a successful crop copies it to
            // photoPath, the image that createGroup passes on.
            pendingPath = ActivityUtils.createTempPhotoPath();
            if (pendingPath != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pendingPath)));
                startActivityForResult(intent, 2);
                AppSession.getInstance().setExternalActivityStarted(true);
                result = true;
            }
        }
        return result;
    }

    /**
     * Cancelling keeps the activity open so the user can change the selection or the name and try
     * again. Success finishes the activity with the new group as its result.
     */
    private class GroupCreationCallback implements GroupCreationDialog.GroupCreationListener {
        @Override
        public void onCancelled() {
            // do nothing
        }

        @Override
        public void onGroupCreated(Group grp) {
            finishWithGroup(grp);
        }
    }
}
