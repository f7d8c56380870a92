/*
 * Exports a project's nail look, uploads it and hands the result to a share-in screen. An instance
 * runs in the background. runInBackground takes the image path from the subclass's getSourcePath.
 * When a look id was given, exportLook renders the look on a fixed thumbnail hand and writes it to
 * a file, uploadFile sends that file and yields its URL, and the look-type list supplies the id
 * whose code name is "DAILY". The ShareLookResult it returns is later passed to the static
 * shareLook, which checks it again and builds the share parameters from it.
 */
package com.pf.youcamnail.pages.share;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.controller.activity.ShareInActivity;
import com.torletro.beautycircle.model.FileMetadata;
import com.torletro.beautycircle.model.LookType;
import com.torletro.beautycircle.model.network.LookApi;
import com.torletro.beautycircle.model.network.NetworkCommon;
import com.torletro.beautycircle.model.network.NetworkFile;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.ycn.R;
import com.pf.common.io.BitmapLoader;
import com.pf.common.utility.CallbackAsyncTask;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.pf.common.utility.SimpleFuture;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.jniproxy.HandParams;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.project.ProjectManager.Project;
import com.pf.youcamnail.template.TemplateRepository.LookExporter;
import com.pf.youcamnail.template.hands.HandModels;
import com.pf.youcamnail.template.hands.SpecialHand;
import com.pf.youcamnail.utility.ActionUrlHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class ShareToBcTask extends CallbackAsyncTask<Void, Void, ShareToBcTask.ShareLookResult> {
    /**
     * Read only by exportLook, which loads its design into the renderer, reads its shape id and
     * copies its topcoats.
     */
    private final Project project;
    /**
     * An empty or null value skips the export and upload steps entirely and yields an image-only
     * result.
     */
    private final String lookId;

    /**
     * Outcome of the background step. contestId and description start null, are set only through
     * the setters, and are read only by shareLook.
     */
    public static class ShareLookResult {
        private String contestId;
        private String description;
        private final String imagePath;
        private final String lookId;
        private final Long lookTypeId;
        private final Uri uri;

        ShareLookResult(Uri uri, String imagePath, String lookId, Long lookTypeId) {
            this.uri = uri;
            this.imagePath = imagePath;
            this.lookId = lookId;
            this.lookTypeId = lookTypeId;
        }

        boolean isValid() {
            // With an empty lookId, only a non-empty imagePath counts. Otherwise the uri must not
            // be the Uri.EMPTY instance and imagePath must be non-empty. For example, lookId ""
            // with path "/a.jpg" is valid, while lookId "L1" with uri Uri.EMPTY is not.
            return TextUtils.isEmpty(this.lookId) ? !TextUtils.isEmpty(this.imagePath) : (this.uri == Uri.EMPTY || TextUtils.isEmpty(this.imagePath) || TextUtils.isEmpty(this.lookId)) ? false : true;
        }

        boolean isShareable() {
            // Stricter than isValid when lookId is empty: such a result is never shareable, so it
            // is posted as a plain image without a look link.
            return (TextUtils.isEmpty(this.lookId) || this.uri == Uri.EMPTY || TextUtils.isEmpty(this.imagePath) || TextUtils.isEmpty(this.lookId)) ? false : true;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setContestId(String contestId) {
            this.contestId = contestId;
        }
    }

    protected abstract String getSourcePath();

    public ShareToBcTask(Project project, String lookId) {
        this.project = project;
        this.lookId = lookId;
    }

    /**
     * Does nothing but log when the result fails isValid. Otherwise it fills a ShareInParam and
     * starts the share-in activity from the given activity.
     */
    public static final void shareLook(Activity activity, ShareLookResult shareLookResult, String title, ArrayList<String> keywords) {
        if (shareLookResult.isValid()) {
            // The local image path becomes a file-scheme URI string for the share screen.
            Uri imageUri = Uri.parse("file://" + new File(shareLookResult.imagePath).toString());
            ShareInActivity.ShareInParam shareInParam = new ShareInActivity.ShareInParam();
            shareInParam.title = title;
            // Locale.equals needs an exact match, so only the default locale equal to Locale.CHINA
            // skips the default text. Other Chinese locales still get it.
            if (!Locale.getDefault().equals(Locale.CHINA)) {
                Resources resources = Globals.getAppContext().getResources();
                shareInParam.description = resources.getString(R.string.share_default_text) + resources.getString(R.string.share_default_footer_prefix) + resources.getString(R.string.share_default_footer) + resources.getString(R.string.share_default_footer_postfix);
            }
            // The look URL and type id are attached only when there is an uploaded look. A null
            // lookTypeId, meaning no "DAILY" type was found, leaves the param's own value.
            if (shareLookResult.isShareable()) {
                shareInParam.extLookUrl = ActionUrlHelper.LookUrl.create(shareLookResult.lookId, shareLookResult.uri);
                if (shareLookResult.lookTypeId != null) {
                    shareInParam.lookTypeId = shareLookResult.lookTypeId;
                }
            }
            // The sub-image list is empty, and the category and post type are fixed for every
            // share.
            shareInParam.subImageUriList = new ArrayList();
            shareInParam.imageUri = imageUri.toString();
            shareInParam.categoryType = "NAILS";
            shareInParam.postType = "YCN_LOOK";
            // A contest entry replaces any default description with the result's description,
            // which stays null unless setDescription was called.
            if (!TextUtils.isEmpty(shareLookResult.contestId)) {
                // Long.valueOf throws NumberFormatException if contestId is not a decimal number,
                // for example "abc".
                shareInParam.contestId = Long.valueOf(shareLookResult.contestId);
                shareInParam.description = shareLookResult.description;
            }
            // The fixed keyword always comes first, followed by the caller's keywords in order. A
            // null keyword list is allowed.
            ArrayList allKeywords = new ArrayList();
            allKeywords.add("YouCam Nails");
            if (keywords != null) {
                allKeywords.addAll(keywords);
            }
            shareInParam.keywords = allKeywords;
            Intents.startShareInActivity(activity, null, shareInParam);
            return;
        }
        // String.valueOf lets a null uri be logged without failing.
        Log.e("ShareToBCTask", "Result uri:" + String.valueOf(shareLookResult.uri) + ", image:" + shareLookResult.imagePath + ", lookId:" + shareLookResult.lookId);
    }

    /**
     * Runs off the UI thread and blocks on both network calls. Any failure, including the "invalid
     * result" check, is rethrown unchanged rather than returned.
     */
    @Override
    protected ShareToBcTask.ShareLookResult runInBackground(Void... voidArr) {
        try {
            String sourcePath = getSourcePath();
            ShareLookResult shareLookResult;
            if (!TextUtils.isEmpty(this.lookId)) {
                // get() waits for uploadFile's future. If the upload failed, it throws, and that
                // throwable reaches the catch below.
                Uri uri = uploadFile(exportLook(this.lookId)).get();
                Long lookTypeId = null;
                // Takes the id of the first look type coded "DAILY"; if none matches, lookTypeId
                // stays null.
                Iterator it = ((NetworkCommon.ListResponse) LookApi.listLookTypes().waitForResult()).results.iterator();
                while (it.hasNext()) {
                    LookType lookType = (LookType) it.next();
                    if (lookType.codeName.equals("DAILY")) {
                        lookTypeId = lookType.id;
                        break;
                    }
                }
                shareLookResult = new ShareLookResult(uri, sourcePath, this.lookId, lookTypeId);
            } else {
                // No upload happens here. Uri.EMPTY and "" make isValid depend on sourcePath
                // alone.
                shareLookResult = new ShareLookResult(Uri.EMPTY, sourcePath, "", null);
            }
            // Fails, for example, when the upload yielded Uri.EMPTY or getSourcePath returned an
            // empty path.
            if (!shareLookResult.isValid()) {
                throw new RuntimeException("invalid result");
            }
            return shareLookResult;
        } catch (Throwable th) {
            // sneakyThrow never returns. Its RuntimeException return type only lets this line be
            // written as a throw.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns a future that is completed exactly once: immediately with Uri.EMPTY when no upload
     * info can be built, or later by the upload callback.
     */
    private Future<Uri> uploadFile(File file) {
        final SimpleFuture simpleFuture = new SimpleFuture();
        FileMetadata fileMetadata = new FileMetadata();
        NetworkFile.UploadInfo uploadInfo = NetworkFile.createUploadInfo(file.getAbsolutePath(), fileMetadata);
        // A Uri.EMPTY result later makes runInBackground reject the result as invalid.
        if (uploadInfo == null) {
            simpleFuture.set(Uri.EMPTY);
            return simpleFuture;
        }
        NetworkFile.uploadFile(AccountManager.getAccountToken(), NetworkFile.FileType.LookEffect, uploadInfo).then(new PromisedTask<NetworkFile.UploadFileResult, Void, NetworkFile.UploadFileResult>() {
            @Override
            public NetworkFile.UploadFileResult run(NetworkFile.UploadFileResult uploadFileResult) {
                // On success, the future carries the uploaded file's original URL.
                simpleFuture.set(uploadFileResult.originalUrl);
                return uploadFileResult;
            }

            @Override
            public void onError(int i) {
                super.onError(i);
                // The error code is kept only in the message of the wrapped RuntimeException
                // inside the ExecutionException.
                simpleFuture.setException(new ExecutionException(new RuntimeException("Error:" + i)));
            }
        });
        return simpleFuture;
    }

    /**
     * Renders the project's design on the fixed thumbnail hand model and writes a look file tagged
     * with lookId. On any failure it logs and returns new File("") instead of throwing. The
     * renderer is released on both paths.
     */
    private File exportLook(String lookId) {
        Manicurist manicurist = null;
        File file;
        try {
            HandParams handModel = SpecialHand.LOOK_THUMBNAIL.loadINIModel();
            // The limb follows the handedness of the loaded hand model, so the design is applied
            // to the matching hand.
            Limb limb = handModel.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND;
            manicurist = new Manicurist(limb, BitmapLoader.load(HandModels.getSamplesIo(), SpecialHand.LOOK_THUMBNAIL.imagePath), handModel);
            this.project.loadManicurist(manicurist);
            manicurist.setLightingStrength(1.0f);
            LookExporter lookExporter = new LookExporter();
            lookExporter.getBuilder().setLookId(lookId);
            manicurist.exportTo(lookExporter);
            // A project without a shape id falls back to "Shape_D_03".
            lookExporter.getBuilder().setShapeName(TextUtils.isEmpty(this.project.getHand().shapeId) ? "Shape_D_03" : this.project.getHand().shapeId);
            // The thumbnail is rendered only after the project's design has been loaded into the
            // renderer.
            lookExporter.getBuilder().saveThumb(manicurist.render());
            // Only fingers with a non-empty topcoat override the exporter's finger art. The others
            // keep what exportTo wrote.
            for (Finger finger : Finger.values()) {
                String topcoat = this.project.getTopcoat(finger);
                if (!TextUtils.isEmpty(topcoat)) {
                    lookExporter.getBuilder().getFingerArt(finger).topcoat = topcoat;
                }
            }
            file = lookExporter.export();
        } catch (Throwable th) {
            try {
                Log.e("ShareToBCTask", "exportLook failed: " + th.getMessage());
            } finally {
                // manicurist is null if the failure happened before it was constructed, so there
                // is nothing to release.
                if (manicurist != null) {
                    manicurist.release();
                }
            }
            return new File("");
        }
        // Released only after render and export have finished with it.
        manicurist.release();
        return file;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
