/*
 * Takes a ShareInParam from the intent and fills the photo, title, description and keywords views.
 * Tapping Post disables the button, gets a login token, and then post chains two network steps:
 * the photo upload, then the post creation with the uploaded file attached. Success finishes the
 * page. A failed login, unreadable photo, upload or creation error goes through onPostFailed,
 * which re-enables the button so the user can retry.
 */
package com.torletro.beautycircle.controller.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torletro.beautycircle.model.FileMetadata;
import com.torletro.beautycircle.model.LookType;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.PostBase;
import com.torletro.beautycircle.model.SubPost;
import com.torletro.beautycircle.model.Tags;
import com.torletro.beautycircle.model.network.NetworkFile;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.renvivel.ycn.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The beauty circle's page for a photo shared in from another screen: it shows the photo with the
 * title, description and keywords the caller gives, and Post puts them in the circle as a new post
 * of the signed-in account, the photo uploaded first and attached to the post. The page closes
 * with RESULT_OK once the post is stored.
 */
public class ShareInActivity extends Activity {
    /**
     * Intent extra key; the caller puts a Serializable ShareInParam under it, and onCreate reads
     * it back.
     */
    public static final String EXTRA_PARAM = "ShareInParam";

    /**
     * What the caller shares: the photo (a file URI), its texts, the look it links, and the
     * keywords the post is tagged with.
     */
    public static class ShareInParam implements Serializable {
        public String title;
        public String description;
        public String extLookUrl;
        /**
         * Null gives the post no look type; buildPost checks it.
         */
        public Long lookTypeId;
        public ArrayList<String> subImageUriList;
        public String imageUri;
        public String categoryType;
        public String postType;
        public Long contestId;
        /**
         * Shown joined by ", " and sent as the post's user-defined tags. Null shows an empty line.
         */
        public ArrayList<String> keywords;
    }

    private ShareInParam param;
    private EditText titleInput;
    private EditText descriptionInput;
    private View postButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_share_in);
        param = (ShareInParam) getIntent().getSerializableExtra(EXTRA_PARAM);

        ((ImageView) findViewById(R.id.shareInImage)).setImageBitmap(decodeSampled(Uri.parse(param.imageUri).getPath(),
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
        titleInput = (EditText) findViewById(R.id.shareInTitle);
        titleInput.setText(param.title);
        descriptionInput = (EditText) findViewById(R.id.shareInDescription);
        descriptionInput.setText(param.description);
        ((TextView) findViewById(R.id.shareInKeywords)).setText(param.keywords == null ? "" : TextUtils.join(", ", param.keywords));

        postButton = findViewById(R.id.shareInPostBtn);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while login, upload and creation run, so a second tap
                // can't start a second post.
                postButton.setEnabled(false);
                // Cancelling the login only re-enables the button. A login error also shows the
                // failure toast.
                AccountManager.requireLogin(ShareInActivity.this, new AccountManager.AccountLoginCallback() {
                    @Override
                    public void onSuccess(String token) {
                        post(token);
                    }

                    @Override
                    public void onCancel() {
                        postButton.setEnabled(true);
                    }

                    @Override
                    public void onError() {
                        onPostFailed();
                    }
                });
            }
        });
    }

    /**
     * Uploads the photo, then creates the post with the photo attached; a photo that can't be read
     * fails the post.
     */
    private void post(final String token) {
        NetworkFile.UploadInfo info = NetworkFile.createUploadInfo(Uri.parse(param.imageUri).getPath(), new FileMetadata());
        // No upload info for the photo: the post fails before any network call.
        if (info == null) {
            onPostFailed();
            return;
        }
        // The texts are read once here, so the post carries what the inputs held when Post was
        // tapped.
        final String title = titleInput.getText().toString();
        final String content = descriptionInput.getText().toString();
        NetworkFile.uploadFile(token, NetworkFile.FileType.Photo, info).then(new PromisedTask<NetworkFile.UploadFileResult, Void, NetworkPost.CreatePostsResult>() {
            @Override
            protected NetworkPost.CreatePostsResult run(NetworkFile.UploadFileResult photo) throws TaskError {
                try {
                    // Runs with the upload's result and blocks on the creation request. The chain
                    // therefore ends in one success or one TaskError.
                    return NetworkPost.createPosts(token, title, content, buildPost(photo, content), new ArrayList<SubPost>()).waitForResult();
                } catch (Exception e) {
                    // Any exception becomes a TaskError whose message is the cause when there is
                    // one, else the exception. It reaches onError below.
                    throw new TaskError(ERROR_EXCEPTION).setMessage(String.valueOf(e.getCause() != null ? e.getCause() : e));
                }
            }

            @Override
            protected void onSuccess(NetworkPost.CreatePostsResult result) {
                Toast.makeText(ShareInActivity.this, R.string.bc_share_in_posted, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onError(TaskError error) {
                Log.w("ShareInActivity", "post failed: " + error);
                onPostFailed();
            }
        });
    }

    /**
     * Copies the caller's type, look and keywords onto a new Post. Its only attachment is the
     * uploaded file, typed "Photo", with the upload's fileId and originalUrl.
     */
    private Post buildPost(NetworkFile.UploadFileResult photo, String content) {
        Post post = new Post();
        post.postType = param.postType;
        post.content = content;
        post.extLookUrl = param.extLookUrl;
        if (param.lookTypeId != null) {
            post.lookType = new LookType();
            post.lookType.id = param.lookTypeId;
        }
        post.tags = new Tags();
        post.tags.userDefTags = param.keywords;
        PostBase.PostAttachmentFile file = new PostBase.PostAttachmentFile();
        file.fileId = photo.fileId;
        file.fileUri = photo.originalUrl;
        file.fileType = "Photo";
        post.attachments = new PostBase.PostAttachments();
        post.attachments.files = new ArrayList<PostBase.PostAttachmentFile>();
        post.attachments.files.add(file);
        return post;
    }

    /**
     * First decodes only the bounds, then doubles the sample size while halving once more still
     * meets both required sides. For example, 4320x7680 with 1080x1920 required goes 1 → 2 → 4,
     * since 4320/8 = 540 is below 1080. The result is a 1080x1920 bitmap.
     */
    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Re-enabling the button lets the user try again.
     */
    private void onPostFailed() {
        postButton.setEnabled(true);
        Toast.makeText(this, R.string.bc_share_in_failed, Toast.LENGTH_SHORT).show();
    }
}
