/*
 * Builds the submit screen for a contest entry: a pager of rendered nail images, a message box and
 * a submit button that posts the selected image. handleIntent reloads projects, fetches contest
 * details and starts a NailArtImageGenerator that fills the pager and resultImageNames. On submit
 * the user logs in, then a ShareToBcTask calls renderAndSave for the current page, which draws the
 * look onto a demo hand or the project photo, adds a watermark and writes a JPEG under shareDir.
 * The pager index, resultImageNames and projectId must stay aligned for the right image to be
 * sent.
 */
package com.pf.youcamnail.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torletro.beautycircle.model.Contest;
import com.torletro.beautycircle.model.network.NetworkContest;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.utility.NetworkTask;
import com.renvivel.ycn.R;
import com.pf.common.cache.BitmapSwapCache;
import com.pf.common.io.BitmapLoader;
import com.pf.common.io.IO;
import com.pf.common.utility.AssetOpener;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.IdGenerator;
import com.pf.common.utility.Log;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.jniproxy.HandInfo;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.pages.project.TitleBar;
import com.pf.youcamnail.pages.share.ShareToBcTask;
import com.pf.youcamnail.pages.share.SharedImagePagerAdapter;
import com.pf.youcamnail.setting.PhotoQuality;
import com.pf.youcamnail.template.hands.DemoHand;
import com.pf.youcamnail.utility.DebouncedClickListener;
import com.pf.youcamnail.utility.DisplayUtils;
import com.pf.youcamnail.utility.TimerManager;
import com.pf.youcamnail.utility.image.NailArtImageGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import app.dialogs.SimpleMessageDialog;

public class CampaignActivity extends BaseActivity {
    /**
     * One random key per process, shared by every instance, identifies this screen's timer in
     * TimerManager.
     */
    private static final int randomKey = new Random().nextInt();
    /**
     * Gap kept between pager pages; updatePageMargin adds it to the margin it computes.
     */
    private static final float pageGapPx = DisplayUtils.sumDimensions(
            R.dimen.t20dp);
    private EditText messageEdit;
    private ViewPager pager;
    private SharedImagePagerAdapter shareAdapter;
    /**
     * Per-instance bitmap store kept in its own folder under swapDir; the generator and lazy pager
     * items read and write it.
     */
    private final BitmapSwapCache imageCache;
    /**
     * Handles keyed by template name; renderAndSave falls back to the bitmap stored here when
     * rendering yields none.
     */
    private final HashMap<String, BitmapSwapCache.MutableHandle> bitmapCache =
            new HashMap<>();

    private String projectId;
    private NailArtImageGenerator imageProcessor;
    /**
     * Entries are DemoHand names or the marker "curResultImg"; renderAndSave
     * looks them up by pager index, so their order must match the pager items.
     */
    private List<String> resultImageNames = new ArrayList<>();
    private ProjectManager.Project project;
    private TitleBar topBar;

    private String contestId;
    private String postTitle = "";
    private String postDescription = "";
    // contest description. NOT user input message

    private static final String shareDir = Globals.getInstance().getApplicationContext()
                                                  .getExternalFilesDir(null)
            + File.separator + "Share1" + File.separator;
    /**
     * Root folder for the per-instance swap folders created in the constructor.
     */
    private static final File swapDir =
            new File(Globals.getInstance().getFilesDir(), "CampaignActivitySwap");

    static {
        // Runs once when the class loads, before any instance creates its own subfolder, so
        // folders left by an earlier process are removed.
        FileUtils.deleteRecursively(CampaignActivity.swapDir);
    }

    /**
     * Room for three 4:3 images at four bytes per pixel, divided by 1024; for an image size of
     * 1024 the height is 768 and 1024*768*4*3/1024 = 9216.
     */
    private static int getMaxCacheSize() {
        int w = PhotoQuality.getImageSize();
        float h = w * 0.75f;
        return (int) (w * h * 4 * 3) / 1024;
    }

    public CampaignActivity() {
        int maxCacheSize = getMaxCacheSize();
        // Each instance gets its own subfolder named by IdGenerator, so two live instances do not
        // share swap files.
        File cacheDir = new File(swapDir, IdGenerator.generate(CampaignActivity.this));
        imageCache = new BitmapSwapCache(cacheDir, maxCacheSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means the framework restores no saved state; the screen is rebuilt from the
        // intent each time.
        super.onCreate(null);
        setContentView(R.layout.activity_campaign);
        initViews();

        handleIntent(this.getIntent());

        // Clears JPEGs left in shareDir by earlier submissions.
        deleteTempFiles();
    }

    @Override
    protected void onResume() {
        super.onResume();

        TimerManager.getInstance().startTimer(CampaignActivity.randomKey);
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // handleIntent and the helpers it calls read getIntent(), not the argument, so the new
        // intent must be stored first.
        this.setIntent(intent);
        this.handleIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The pager height is known only after layout, so the margin is recomputed when the window
        // gains focus.
        updatePageMargin();
        super.onWindowFocusChanged(hasFocus);
    }

    private void initViews() {
        topBar = new TitleBar.Builder(this.findViewById(R.id.campaign_top_bar)).setLeft(
                        new TitleBar.ButtonSpec(R.drawable.image_selector_share_back_btn,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onBackPressed();
                                    }
                                }))
                .build();

        final TextView submitTextView = (TextView) findViewById(R.id.shareTextView);
        submitTextView.setText(R.string.campaign_submit_btn_text);
        submitTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick(View view) {
                // A tap can arrive after destruction; login and sharing would then touch released
                // views.
                if (CampaignActivity.this.isActivityDestroyed()) {
                    return;
                }
                if (isThrottled()) {
                    return;
                }

                AccountManager.requestLogin(CampaignActivity.this, new AccountManager.AccountLoginCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        // The project is reopened for the page the user is on, since projectId
                        // follows the pager.
                        CampaignActivity.this.project = ProjectManager.getInstance()
                                .openProject(CampaignActivity.this.projectId);
                        // Customized projects, or ones with no look, are posted with a fresh
                        // random UUID; others go through submitShare with an empty UUID.
                        if (project.isCustomized() || project.hasNoLook()) {
                            CampaignActivity.this.startShareTask(getShareMessage(),
                                    UUID.randomUUID().toString(), pager.getCurrentItem());
                        } else {
                            CampaignActivity.this.submitShare(getShareMessage(),
                                    pager.getCurrentItem());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        });

        messageEdit = (EditText) findViewById(R.id.shareMessage);
        messageEdit.setText(R.string.share_default_message);
        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Leaving the message box closes the keyboard; focusTitle triggers this by
                    // moving focus to the title.
                    hideKeyboard(v);
                }
            }
        });
        messageEdit.setSelectAllOnFocus(true);

        shareAdapter = new SharedImagePagerAdapter();
        setupPager(shareAdapter);
    }

    private void updatePageMargin() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Page width is taken as three quarters of the pager height, in integer math before
        // becoming a float. With a height of 1200, a screen width of 1080 and a pageGapPx of 60, w
        // is 900 and gap is 900 - 1080 + 60 = -120; a negative margin lets the neighbouring pages
        // show at the edges.
        final float w = pager.getHeight() * 3 / 4;
        float gap = w - dm.widthPixels + pageGapPx;
        pager.setPageMargin((int) gap);
    }

    private void setupPager(final SharedImagePagerAdapter adapter) {
        pager = (ViewPager) findViewById(R.id.sharedImagePager);
        // Keeps two pages on each side alive so swiping does not recreate their images.
        pager.setOffscreenPageLimit(2);
        pager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                final SharedImagePagerAdapter.DarkenableImageView view =
                        (SharedImagePagerAdapter.DarkenableImageView) page;
                // The centred page is shown at full brightness; others darken with distance,
                // capped at 1, so a page at -0.4 gets 0.4 and one at -2.5 gets 1.
                boolean isSelected = position == 0;
                if (isSelected) {
                    view.setDarkenEffectPercentage(0);
                } else {
                    float percent = Math.min(Math.abs(position), 1);
                    view.setDarkenEffectPercentage(percent);
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // projectId always names the project behind the visible page; the submit handler
                // reopens it.
                projectId = adapter.getPage(position).getLook().projectId;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the pager pulls focus to the title, which hides the keyboard;
                // returning false lets the pager still handle the swipe.
                focusTitle();
                return false;
            }
        });

        pager.setAdapter(adapter);
    }

    private String getShareMessage() {
        String comment = messageEdit.getText().toString();

        // An empty message box falls back to the default share text.
        if (TextUtils.isEmpty(comment)) {
            comment = Globals.getInstance().getString(R.string.share_default_message);
        }

        return comment;
    }

    private void selectItem(int index) {
        // Out-of-range indexes, such as 0 while the adapter is still empty, are ignored and
        // projectId is left as is.
        if (index < 0 || index >= shareAdapter.getCount()) {
            return;
        }

        pager.setCurrentItem(index);

        // projectId is set directly as well, not left to the page listener.
        projectId = shareAdapter.getPage(index).getLook().projectId;
    }

    private void releaseResources() {
        // Generation is cancelled before the cache is reset, so no running task keeps using
        // imageCache. handleIntent must have run first, as imageProcessor is not null-checked.
        imageProcessor.cancelTasks();

        imageCache.processReferenceQueue();
        imageCache.initialize();
    }

    private void handleIntent(Intent intent) {
        ProjectManager.getInstance().reload();

        // Returns to the first page; on a first launch the adapter is empty and this does nothing.
        selectItem(0);

        loadContestInfo();

        this.projectId = intent.getStringExtra("ProjectID");
        project = ProjectManager.getInstance().openProject(this.projectId);

        // A second intent replaces the running generator, so its tasks are cancelled rather than
        // left to feed the same adapter.
        if (null != imageProcessor) {
            imageProcessor.cancelTasks();
        }
        imageProcessor = new NailArtImageGenerator(shareAdapter, getIntent(), imageCache);
        showLoadingDelayed();
        imageProcessor.startTasks();
        imageProcessor.setListener(new NailArtImageGenerator.ResultListener() {
            @Override
            public void onFirstItemReady() {
                CampaignActivity.this.hideLoading();
            }

            @Override
            public void onItemReady(String path) {
                // Each ready item appends its name, so resultImageNames grows in the order pages
                // are added.
                resultImageNames.add(path);
            }

            @Override
            public void onFinished() {
                ProjectManager projectManager = ProjectManager.getInstance();
                // After the generated pages, one lazy page per saved project is appended, each
                // marked "curResultImg" so renderAndSave uses the project photo for it.
                for (ProjectManager.Project project : projectManager.getProjects()) {
                    shareAdapter.addPage(
                            SharedImagePagerAdapter.createLazyItem(imageCache, project));
                    resultImageNames.add("curResultImg");
                }
            }
        });
    }

    private Bitmap loadBaseBitmap() {
        try {
            InputStream in = null;
            // The rendered result is preferred; the source photo is used only when no result file
            // exists. Any failure, including a missing file, is rethrown as a runtime exception.
            if (project.resultFile.exists()) {
                in = new FileInputStream(project.resultFile);
            } else {
                in = new FileInputStream(project.sourceFile);
            }

            return BitmapLoader.decode(in, true);
        } catch (Throwable e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    /**
     * Produces the file uploaded for the page at index, on whatever thread ShareToBcTask calls
     * getSourcePath from.
     */
    private String renderAndSave(final int index) {
        Bitmap resultBmp = null;
        final String tmplName = resultImageNames.get(index);
        final boolean isCur = tmplName.equals("curResultImg");
        final Bitmap watermarkImage = AssetOpener.loadBitmap(
                "assets://water_mark" + File.separator + "water_mark.png");
        if (!isCur) {
            // A name that matches no DemoHand falls back to HAND1.
            DemoHand hand = DemoHand.HAND1;
            for (DemoHand e : DemoHand.values()) {
                if (e.name().equals(tmplName)) {
                    hand = e;
                    break;
                }
            }

            HandInfo handm = hand.loadINIModel();
            Limb limb = handm.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND;

            Bitmap handBmp = hand.loadImage();
            // The project's look is drawn on the demo hand image for the hand side given by its
            // model.
            Bitmap maskBmp = imageProcessor.renderResult(project, limb, handBmp, handm, false);
            // Handle left and right hand of the same model
            if (!hand.getExtraINIPath().isEmpty()) {
                // Some demo images hold both hands; the second model paints the other hand on top
                // of the first result.
                HandInfo extraHandm = hand.loadExtraINIModel();
                limb = extraHandm.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND;
                maskBmp = imageProcessor.renderResult(project, limb, maskBmp, extraHandm, false);
            }
            resultBmp = imageProcessor.composeImage(maskBmp, watermarkImage);
            if (null != watermarkImage) {
                watermarkImage.recycle();
            }
        } else {
            Bitmap baseBitmap = loadBaseBitmap();
            resultBmp = imageProcessor.composeImage(baseBitmap, watermarkImage);
        }

        // Only bitmaps produced here are recycled; one taken from bitmapCache is saved but left
        // alone.
        boolean needRecycle = null != resultBmp;
        String path = null;
        resultBmp = null != resultBmp ? resultBmp : bitmapCache.get(tmplName).getBitmap();
        path = saveBitmap(tmplName, resultBmp);
        if (needRecycle) resultBmp.recycle();

        return path;
    }

    private String saveBitmap(String type, Bitmap bmp) {
        new File(shareDir).mkdirs();

        // Names join the template name, the current millisecond count and .jpg, so "HAND1" gives
        // HAND1 followed by the time; repeated submits do not overwrite each other.
        String fullPath = shareDir + type + System.currentTimeMillis() + ".jpg";
        OutputStream outStream = null;
        try {
            outStream = new FileOutputStream(fullPath);
            // A null bitmap still leaves an empty file and its path is returned.
            if (null != bmp) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }
        } catch (FileNotFoundException e) {
            Log.error("CampaignActivity", "", e);
            throw ExceptionUtils.toRuntimeException(e);
        } finally {
            // The stream is closed even when compression throws.
            IO.closeQuietly(outStream);
        }

        return fullPath;
    }

    private void deleteTempFiles() {
        File shareFile = new File(shareDir);
        if (shareFile.exists()) {
            // Failure to delete is only logged; new files are still written with unique names.
            boolean deleteSuccess = FileUtils.deleteRecursively(shareFile);
            if (!deleteSuccess) {
                Log.warn("CampaignActivity", "CampaignActivity delete temp file failed!");
            }
        }
    }

    private AsyncTask<Void, Void, ShareToBcTask.ShareLookResult> submitShare(
            String description, final int index) {
        // The plain path: the same task with an empty UUID.
        return startShareTask(description, "", index);
    }

    private AsyncTask<Void, Void, ShareToBcTask.ShareLookResult> startShareTask(
            final String description, final String uuid, final int index) {
        ShareToBcTask task = new ShareToBcTask(project, uuid) {
            @Override
            protected String getSourcePath() {
                return CampaignActivity.this.renderAndSave(index);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                CampaignActivity.this.showLoadingDelayed();
            }

            @Override
            protected void onError(Throwable error) {
                // The error may arrive while the screen is paused, so the dialog is queued until
                // it can be shown.
                CampaignActivity.this.runOrQueue(new Runnable() {
                    @Override
                    public void run() {
                        CampaignActivity.this.hideLoading();
                        new SimpleMessageDialog.Builder(
                                CampaignActivity.this,
                                true
                        )
                                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                                .setMessage(
                                        Globals.getInstance().getResources().getString(R.string.network_not_available),
                                        SimpleMessageDialog.ButtonInfo.textColorHighlight
                                )
                                .setPositiveButton(new SimpleMessageDialog.ButtonInfo(
                                        Globals.getInstance().getResources().getString(R.string.dialog_Ok),
                                        null,
                                        true,
                                        SimpleMessageDialog.ButtonInfo.textColorDefault
                                ))
                                .setNegativeButton(new SimpleMessageDialog.ButtonInfo(
                                        Globals.getInstance().getResources().getString(R.string.more_retry),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Retry starts a new task with the same message,
                                                // UUID and page, so the upload is repeated as it
                                                // was.
                                                CampaignActivity.this.startShareTask(description, uuid, index);
                                            }
                                        },
                                        true,
                                        SimpleMessageDialog.ButtonInfo.textColorDefault
                                ))
                                .build()
                                .show();
                    }
                });
            }

            @Override
            protected void onResult(final ShareToBcTask.ShareLookResult result) {
                CampaignActivity.this.runOrQueue(new Runnable() {
                    @Override
                    public void run() {
                        CampaignActivity.this.hideLoading();
                        // The result carries the contest ID and contest description from
                        // loadContestInfo, while the user's message goes as the share text.
                        result.setContestId(contestId);
                        result.setDescription(postDescription);
                        ShareToBcTask.shareLook(CampaignActivity.this, result,
                                description, new ArrayList<String>());
                    }
                });
            }
        };

        // Runs on the shared thread pool, so it is not held behind other AsyncTasks.
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadContestInfo() {
        this.contestId = getIntent().getStringExtra("contest_id");

        // The contest_id extra must be a decimal number, since Long.valueOf throws on null or
        // non-numeric text.
        NetworkContest.getContestInfo(Long.valueOf(this.contestId))
                .done(new NetworkTask.Callback() {
                    @Override
                    protected void onSuccess(Object result) {
                        applyContestInfo((Contest.ContestInfoResult) result);
                    }

                    protected void applyContestInfo(Contest.ContestInfoResult info) {
                        CampaignActivity.this.postTitle = info.result.titleForPost;
                        CampaignActivity.this.postDescription = info.result.descriptionForPost;

                        // The contest post title replaces the default message, and focus then
                        // moves to the title so the box is not left in edit mode.
                        CampaignActivity.this.messageEdit.setText(CampaignActivity.this.postTitle);
                        CampaignActivity.this.focusTitle();
                    }
                });
    }

    private void focusTitle() {
        View view = findViewById(R.id.shareTitle);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
