/*
 * Drives the page where a finished nail design is previewed, saved to the gallery or posted online
 * with a message and tags. handleIntent opens the project named in the intent and starts a
 * NailArtImageGenerator; each image it reports is added to imageNames, its bitmap handle to
 * bitmapByName, and a dot to the indicator row under the pager. Saving and sharing both call
 * renderImageForShare for the pager's current position, which redraws the design, watermarks it
 * and writes a JPEG into tempDir. Sharing first requires a login, then runs a ShareToBcTask. A new
 * intent or onDestroy releases the generator and project; onDestroy also clears the temp directory
 * and the bitmap swap cache.
 */
package com.pf.youcamnail.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.ycn.R;
import com.pf.common.cache.BitmapSwapCache;
import com.pf.common.io.BitmapLoader;
import com.pf.common.io.IO;
import com.pf.common.utility.AssetOpener;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.IdGenerator;
import com.pf.common.utility.Log;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.clflurry.YCNSharingPageEvent;
import com.pf.youcamnail.jniproxy.HandInfo;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.contest.CustomerInfo;
import com.pf.youcamnail.networkmanager.task.ProductContestsResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.pages.project.TitleBar;
import com.pf.youcamnail.pages.share.ShareTagAdapters;
import com.pf.youcamnail.pages.share.ShareToBcTask;
import com.pf.youcamnail.pages.share.SharedImagePagerAdapter;
import com.pf.youcamnail.setting.PhotoQuality;
import com.pf.youcamnail.template.hands.DemoHand;
import com.pf.youcamnail.utility.CacheHelper;
import com.pf.youcamnail.utility.DebouncedClickListener;
import com.pf.youcamnail.utility.DisplayUtils;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.TimerManager;
import com.pf.youcamnail.utility.image.BitmapResizer;
import com.pf.youcamnail.utility.image.NailArtImageGenerator;

import app.dialogs.PromoteUserRatingDialog;
import app.dialogs.SimpleMessageDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends BaseActivity {
    private static final String TAG = "ShareActivity";
    /**
     * One formatter shared by every instance; it names gallery copies, e.g. "2024-..." style text
     * is avoided here, the pattern gives year-month-day-hour-minute-second-millisecond joined by
     * dashes.
     */
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US);
    /**
     * Drawn once per class load and used as the key for TimerManager, so stay times logged by any
     * button are measured from the last startTimer call made with this key.
     */
    private static final int sessionId = new Random().nextInt();
    /**
     * Static, so the generator and pager of the latest instance share it; initPageAdapter replaces
     * it each time views are initialised, including on every new intent.
     */
    private static SharedImagePagerAdapter pagerAdapter;
    /**
     * Disk-backed bitmap cache handed to the generator; its directory is a per-instance subfolder
     * of swapDir, and onDestroy drains and reinitialises it.
     */
    private final BitmapSwapCache fileCache;
    /**
     * Names in the order the generator reported them; renderImageForShare looks a name up by pager
     * position, so the two orders are expected to line up.
     */
    private List<String> imageNames = new ArrayList<String>();
    /**
     * Names that have an entry in bitmapByName; its size sets how many indicator dots exist, and
     * each dot's tag is its index here.
     */
    private final List<String> selectedImages = new ArrayList<String>();

    private ProjectManager.Project project;

    /**
     * Built once; onResume asks for exactly these permissions every time the page resumes.
     */
    private static final List<String> permissions = buildPermissionList();

    /**
     * Preview handles keyed by image name; renderImageForShare falls back to them when composing a
     * new image returns null.
     */
    private final HashMap<String, BitmapSwapCache.MutableHandle> bitmapByName;
    private LinearLayout indexContainer;
    private EditText messageInput;
    private TitleBar topBar;
    private ShareTagAdapters.BaseTagAdapter<ShareTagAdapters.TagLabel> cardAdapter;
    /**
     * Shared by reference with the tag adapter and sent to the tag editor; releaseResources clears
     * it in place and onActivityResult replaces it with the returned list.
     */
    private ArrayList<String> postTags = new ArrayList<String>();
    private View shareButton;
    private TextView addTagHint;
    private TextView saveButton;

    /**
     * Wrapped as unmodifiable so the static list cannot be changed by the permission request code
     * it is passed to.
     */
    private static List<String> buildPermissionList() {
        List<String> list = new ArrayList<String>();
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return Collections.unmodifiableList(list);
    }

    /**
     * Holds the rendered JPEGs; deleteTempFiles removes the whole folder both when the page is
     * created and when it is destroyed.
     */
    private static final String tempDir = Globals.getInstance().getApplicationContext().getExternalFilesDir(null) + File.separator + "Share1" + File.separator;
    /**
     * Pixel size of the spacing dimension, read once when the class loads and added into the page
     * margin.
     */
    private static final float pagerGap = DisplayUtils.sumDimensions(R.dimen.t20dp);

    private NailArtImageGenerator imageProcessor;
    private PromoteUserRatingDialog promoteDialog;
    /**
     * Restored from the saved state, so the rating prompt is offered at most once across a
     * rotation or process restore.
     */
    private boolean promoteShown;
    /**
     * Cleared by the static initializer when the class loads, which removes swap folders of
     * earlier instances before any new cache is created.
     */
    private static final File swapDir = new File(Globals.getInstance().getFilesDir(), "ShareActivitySwap");

    /**
     * Runs only after the storage permission is granted. Each run restarts the stay timer and logs
     * a show event; the rating dialog is attempted only on the first run.
     */
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            TimerManager.getInstance().startTimer(sessionId);
            EventLogger.log(new YCNSharingPageEvent.Builder(YCNSharingPageEvent.Operation.show).build());
            if (!promoteShown) {
                showPromoteDialog();
                promoteShown = true;
            }
        }
    };
    private RecyclerView tagGrid;
    private ViewPager imagePager;

    private static int computeCacheSize() {
        // Cache budget in kilobytes, scaled from the maximum long side of a full-quality photo.
        int maxLongSide = PhotoQuality.getMaxLongSide();
        // The float product is truncated to int before the integer division. With a max long side
        // of 2000: 2000 × 0.75 × 2000 × 4 × 3 = 36,000,000, and 36,000,000 / 1024 = 35156. A
        // product beyond int range would be clamped to Integer.MAX_VALUE by the cast.
        return (int) (maxLongSide * 0.75F * maxLongSide * 4.0F * 3.0F) / 1024;
    }

    public ShareActivity() {
        // Each instance gets its own subfolder of swapDir, so two live share pages do not write to
        // the same swap files.
        this.fileCache = new BitmapSwapCache(new File(swapDir, IdGenerator.generate(this)), computeCacheSize());
        this.bitmapByName = new HashMap<String, BitmapSwapCache.MutableHandle>();
    }

    static {
        // Clear the swap directory left over from a previous session.
        FileUtils.deleteRecursively(swapDir);
    }

    /**
     * Must run after setupViews, because tagGrid and addTagHint are assigned there; called again
     * whenever postTags is replaced so the grid and hint reflect the new list.
     */
    private void initCardAdapter() {
        cardAdapter = new ShareTagAdapters.PostTagAdapter(this, postTags);
        tagGrid.setAdapter(cardAdapter);
        // INVISIBLE rather than GONE keeps the hint's space in the layout when tags exist.
        addTagHint.setVisibility(postTags.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    private void initPageAdapter() {
        // A fresh adapter per call means onNewIntent starts with an empty pager before the
        // generator refills it.
        pagerAdapter = new SharedImagePagerAdapter();
        setupPager(pagerAdapter);
    }

    private void updatePageMargin() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Uses the pager height to size a 3:4 page, then subtracts the screen width, so the margin
        // is usually negative and neighbouring pages show at the sides. Height 800, width 1080 and
        // a gap of 40 give 800 × 3 / 4 = 600, then 600 − 1080 + 40 = −440. The height is
        // integer-divided before the float gap is added.
        float margin = imagePager.getHeight() * 3 / 4 - dm.widthPixels + pagerGap;
        imagePager.setPageMargin((int) margin);
    }

    private void setupPager(final SharedImagePagerAdapter adapter) {
        imagePager = (ViewPager) findViewById(R.id.sharedImagePager);
        // Two pages on each side stay attached, so the neighbours revealed by the negative margin
        // are already laid out.
        imagePager.setOffscreenPageLimit(2);
        imagePager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Only the exactly centred page is drawn at full brightness; during a swipe no
                // page sits at 0, so both visible pages are partly darkened.
                boolean effect = position == 0.0;
                SharedImagePagerAdapter.DarkenableImageView imageView = (SharedImagePagerAdapter.DarkenableImageView) page;
                if (effect) {
                    imageView.setDarkenEffectPercentage(0.0F);
                } else {
                    // Darkening grows with distance from centre and caps at 1; a page at position
                    // −0.4 gets 0.4, one at 1.7 gets 1.0.
                    imageView.setDarkenEffectPercentage(Math.min(Math.abs(position), 1.0F));
                }
            }
        });

        // Highlight the indicator of the selected page
        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {

            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Indicator views are found by the Integer tag set in refreshIndicators, so the
                // loop bound must match the number of dots built from selectedImages.
                for (int i = 0; i < selectedImages.size(); ++i) {
                    indexContainer.findViewWithTag(i).setSelected(i == imagePager.getCurrentItem());
                }
            }
        });

        // Hide cursors and focus when scrolling the image pager
        final View title = findViewById(R.id.shareTitle);
        imagePager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // Moving focus to the title takes it off the message field, whose focus listener
                // then hides the keyboard.
                title.setFocusable(true);
                title.setFocusableInTouchMode(true);
                title.requestFocus();
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe.
                return false;
            }
        });

        imagePager.setAdapter(adapter);
    }

    private void initViews() {
        // Both adapters are rebuilt together on create and on every new intent.
        initCardAdapter();
        initPageAdapter();
    }

    private void setupUi() {
        // setupViews assigns tagGrid, addTagHint and saveButton, which initViews and handleIntent
        // use, so this has to run before them.
        setupTopBar();
        setupViews();
        loadContestCards();
    }

    private void setupTopBar() {
        topBar = new TitleBar.Builder(findViewById(R.id.share_top_bar))
                .setLeft(new TitleBar.ButtonSpec(R.drawable.image_selector_share_home_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventLogger.log(new YCNSharingPageEvent.Builder(YCNSharingPageEvent.Operation.home)
                                .setStayTime(TimerManager.getInstance().formatElapsed("%d", sessionId))
                                .build());
                        // Each top-bar action logs the stay time for this session before leaving
                        // and finishes this page, so the share page is not left on the back stack.
                        ActivityNavigator.from(ShareActivity.this).to(LauncherActivity.class).start();
                        finish();
                    }
                }))
                .setCenter(new TitleBar.ButtonSpec(R.drawable.image_selector_my_design_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventLogger.log(new YCNSharingPageEvent.Builder(YCNSharingPageEvent.Operation.my_designs)
                                .setStayTime(TimerManager.getInstance().formatElapsed("%d", sessionId))
                                .build());
                        ActivityNavigator.from(ShareActivity.this)
                                .to(MyNailsActivity.class)
                                .start();
                        finish();
                    }
                }))
                .setRight(new TitleBar.ButtonSpec(R.drawable.image_selector_new_project, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityNavigator.LaunchBuilder builder = ActivityNavigator.from(ShareActivity.this).to(EditActivity.class);
                        // Tells the editor that the new project was started from the sharing page.
                        builder.getIntent().putExtra("EditActivity_INTENT_KEY_SOURCE_NAME", YCNLobbyEvent.Source.sharingpage.getValue());
                        builder.start();
                        EventLogger.log(new YCNSharingPageEvent.Builder(YCNSharingPageEvent.Operation.create_new)
                                .setStayTime(TimerManager.getInstance().formatElapsed("%d", sessionId))
                                .build());
                        finish();
                    }
                })).build();
    }

    private void setupViews() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Set height of the shareToBC card to 5/6 of the screen height
        RelativeLayout shareBctCard = (RelativeLayout) findViewById(R.id.shareToBcCard);
        ViewGroup.LayoutParams layoutParams = shareBctCard.getLayoutParams();
        layoutParams.height = dm.heightPixels * 5 / 6;
        shareBctCard.setLayoutParams(layoutParams);
        shareBctCard.requestLayout();

        // A single tap anywhere in the tag grid opens the tag editor
        tagGrid = (RecyclerView) findViewById(R.id.postTagsGridview);
        tagGrid.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private GestureDetector d = new GestureDetector(tagGrid.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    openAddTag();
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The detector only watches the stream; the super call does not intercept, so taps
                // still reach grid items as well as opening the tag editor.
                d.onTouchEvent(e);
                return super.onInterceptTouchEvent(rv, e);
            }
        });

        shareButton = findViewById(R.id.shareTextView);
        shareButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick(View v) {
                // isBusy and isThrottled come from the base and debounced listener classes; a
                // click while either is true does nothing and shows no loading.
                if (ShareActivity.this.isBusy() || isThrottled()) {
                    return;
                }
                showLoadingDelayed();
                AccountManager.requireLogin(ShareActivity.this, new AccountManager.AccountLoginCallback() {
                    @Override
                    public void onSuccess(String accessToken) {
                        //if current project is a customized look, or the customized look with no-look
                        if (project.isCustomized() || project.hasNoLook()) {
                            // A customized look, or one with no look, is uploaded under a newly
                            // generated random look id; other looks go through uploadPost with an
                            // empty id.
                            createUploadTask(getShareMessage(), UUID.randomUUID().toString(), imagePager.getCurrentItem());
                        } else {
                            // The pager position is read when login succeeds, so the image shared
                            // is whatever page is current at that moment.
                            uploadPost(getShareMessage(), imagePager.getCurrentItem());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Login failure or cancel only removes the loading shown above; no upload
                        // task is created.
                        hideLoading();
                    }


                    @Override
                    public void onCancel() {
                        hideLoading();
                    }
                });
            }
        });

        findViewById(R.id.addTagBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddTag();
            }
        });
        addTagHint = (TextView) findViewById(R.id.addTagHint);

        saveButton = (TextView) findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs a confirmation; Cancel has no listener, and only the Save button
                // logs the event and starts the background save.
                new SimpleMessageDialog.Builder(ShareActivity.this, true)
                        .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                        .setMessage(Globals.getInstance().getResources().getString(R.string.dialog_save_preview_image), SimpleMessageDialog.ButtonInfo.textColorDefault)
                        .setLeftButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.common_Cancel), null, true, SimpleMessageDialog.ButtonInfo.textColorDefault))
                        .setRightButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.action_save), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventLogger.log(new YCNSharingPageEvent.Builder(YCNSharingPageEvent.Operation.save)
                                        .build());
                                // The position is taken when Save is tapped and passed to the
                                // task, so later swipes do not change which image is written.
                                saveImageToGallery(imagePager.getCurrentItem());
                            }
                        }, true, SimpleMessageDialog.ButtonInfo.textColorHighlight))
                        .build().show();
            }
        });
    }

    private void loadContestCards() {
        final NetworkManager networkManager = Globals.getInstance().getNetworkManager();
        // Contest cards come only from the cached JSON; with no cache nothing is requested and no
        // scroll adjustment is posted.
        JSONObject json = CacheHelper.ContestCache.getJson();
        if (json != null) {
            ProductContestsResponse response = null;
            try {
                response = new ProductContestsResponse(json);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed cache stops card loading entirely, including the scrolls below.
                return;
            }

            final LinearLayout cardContainer = (LinearLayout) findViewById(R.id.cardsContainer);
            for (final CustomerInfo contest : response.getContests()) {
                // Expired contests are skipped before any thumbnail request is made.
                if (!contest.isExpired()) {
                    final NetworkManager.ThumbRequest request = new NetworkManager.ThumbRequest(
                            contest.contestId, "Contest", URI.create(contest.imageUrl), true);
                    networkManager.getThumbnail(request, new NetworkManager.DownloadCallback() {
                        @Override
                        public void onError(TaskError error) {
                            //do nothing
                        }

                        @Override
                        public void onCancel(Void unused) {
                            //do nothing
                        }

                        @Override
                        public void onProgress(NetworkError error) {
                            //do nothing
                        }

                        @Override
                        public void onResult(final String thumbnailPath) {
                            LayoutInflater inflaterCard = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated with no parent; the card only joins the layout when it is
                            // added to cardContainer below.
                            RelativeLayout cardLayout = (RelativeLayout) inflaterCard.inflate(R.layout.layout_unit_contest_card, null);
                            ImageView imageView = (ImageView) cardLayout.findViewById(R.id.contestImage);
                            try {
                                // A missing thumbnail file leaves the image empty, but the card is
                                // still added, made clickable and logged as shown.
                                imageView.setImageBitmap(BitmapLoader.decode(new FileInputStream(new File(thumbnailPath)), true));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            TextView joinNowTextView = (TextView) cardLayout.findViewById(R.id.shareTextView);
                            joinNowTextView.setText(R.string.campaign_join_now_btn_text);
                            View.OnClickListener joinClick = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getApplicationContext(), CampaignActivity.class);
                                    // The campaign page receives every extra of the intent that
                                    // opened this page plus the contest id.
                                    intent.putExtras(getIntent().getExtras());
                                    intent.putExtra("contest_id", contest.contestId);

                                    EventLogger.log(new YCNSharingPageEvent.Builder(YCNSharingPageEvent.Operation.campaign_click)
                                            .setStayTime(TimerManager.getInstance().formatElapsed("%d", sessionId))
                                            .setContestId(contest.contestId)
                                            .build());

                                    startActivity(intent);
                                }
                            };

                            imageView.setOnClickListener(joinClick);
                            joinNowTextView.setOnClickListener(joinClick);

                            // Cards are appended in the order thumbnail results arrive.
                            cardContainer.addView(cardLayout);

                            EventLogger.log(new YCNSharingPageEvent.Builder(YCNSharingPageEvent.Operation.campaign_show)
                                    .setContestId(contest.contestId)
                                    .build());
                        }
                    });
                }
            }
            // This runs right after the requests are issued, before any thumbnail has necessarily
            // returned.
            cardContainer.invalidate();

            final ScrollView scrollView = (ScrollView) findViewById(R.id.share_scroll_view);
            // Three posted scrolls run in sequence: to the bottom at the next frame, back to the
            // top after 100 ms, then a full scroll up after 600 ms, leaving the view at the top.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.smoothScrollTo(0, scrollView.getBottom());
                }
            });

            scrollView.postDelayed(new Runnable() {
                public void run() {
                    scrollView.smoothScrollTo(0, scrollView.getTop());
                }
            }, 100);

            scrollView.postDelayed(new Runnable() {
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            }, 600);
        }
    }

    private void openAddTag() {
        ActivityNavigator.LaunchBuilder builder = ActivityNavigator.from(ShareActivity.this);
        builder.getIntent().putStringArrayListExtra("ShareActivity_INTENT_KEY_POST_TAGS", postTags);
        builder.to(AddPostTagActivity.class).startForResult(this, 1);
    }

    @Override
    protected void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        // setupUi must precede initViews, and both must precede handleIntent, because
        // handleIntent's listener touches views and adapters they create.
        setContentView(R.layout.activity_share);

        setupUi();
        initViews();

        // Assigned after initViews; it is only read from callbacks that fire later, such as page
        // changes and generator results.
        indexContainer = (LinearLayout) findViewById(R.id.selectIndexArea);
        messageInput = (EditText) findViewById(R.id.shareMessage);
        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        // The whole message is selected when focused, so typing replaces the default text instead
        // of appending to it.
        messageInput.setSelectAllOnFocus(true);

        final Intent intent = getIntent();

        handleIntent(intent);
        // Any JPEGs left in tempDir are removed at start; renders made after this land in a
        // recreated folder.
        deleteTempFiles();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent first, so the later getIntent call reads the new extras.
        setIntent(intent);
        // Cancels the running generator, unloads the current project and empties the tags before
        // state is rebuilt for the new intent.
        releaseResources();
        imageNames.clear();
        selectedImages.clear();
        bitmapByName.clear();
        // Only the dots are removed here; the pager gets a new adapter from initViews.
        clearIndicators();

        initViews();
        // The message field is reset to the default text, while onCreate keeps whatever the layout
        // supplies.
        messageInput.setText(R.string.share_default_message);

        handleIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.from(this).to(LauncherActivity.class).start();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so showRunnable, and its show event, repeat each time
        // the page comes back with permission granted.
        createPermissionRequest().setPermissions(permissions).setOnGranted(showRunnable).setMessageRes(R.string.permission_storage_fail).request();
    }

    @Override
    protected void onDestroy() {
        if (topBar != null) {
            topBar.clearClickListeners();
            topBar = null;
        }
        // Listeners are detached before the generator and project are released so no click or page
        // change reaches released state.
        shareButton.setOnClickListener(null);
        releaseResources();
        deleteTempFiles();
        imagePager.setOnPageChangeListener(null);
        // The reference queue is processed before the cache is reinitialised.
        fileCache.processReferenceQueue();
        fileCache.initialize();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // True only when the prompt has already been shown and is not open now. promoteShown false
        // gives false; shown and still open gives false, so after a restore showRunnable can offer
        // it again; shown and closed gives true.
        outState.putBoolean("HAS_SHOWN_PROMOTE", !(promoteDialog != null && promoteDialog.isShowing() || !promoteShown));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored after onCreate, and before onResume runs showRunnable.
            promoteShown = savedInstanceState.getBoolean("HAS_SHOWN_PROMOTE");
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // The pager height is known only once the window is laid out, so the margin is recomputed
        // on each focus change.
        updatePageMargin();
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Produces a watermarked JPEG path for one pager position. "curResultImg" uses the generator's
     * current result image; any other name is matched against DemoHand names, rendered with the
     * project on that hand, and passed through a second render when the hand has an extra model.
     * The result also becomes the project cover, then is scaled and written to tempDir.
     */
    private String renderImageForShare(final int imageIndex) {
        final String imageName = imageNames.get(imageIndex);
        final Bitmap waterMark = AssetOpener.loadBitmap("assets://water_mark" + File.separator + "water_mark.png");
        Bitmap bmp = null;

        if (!imageName.equals("curResultImg")) {
            // A name matching no DemoHand falls back to HAND1.
            DemoHand foundHand = DemoHand.HAND1;
            for (DemoHand hand : DemoHand.values()) {
                if (hand.name().equals(imageName)) {
                    foundHand = hand;
                    break;
                }
            }

            HandInfo handInfo = foundHand.loadINIModel();
            Limb limb;
            // The side read from the hand model decides which limb the design is applied to.
            if (handInfo.isLeftHand()) {
                limb = Limb.LEFT_HAND;
            } else {
                limb = Limb.RIGHT_HAND;
            }
            Bitmap base = foundHand.loadImage();
            Bitmap render = imageProcessor.renderResult(project, limb, base, handInfo, false);

            // An empty extra model path means one render; otherwise the design is drawn a second
            // time on top of the first result.
            if (!foundHand.getExtraINIPath().isEmpty()) {
                HandInfo exttraHandInfo = foundHand.loadExtraINIModel();
                Limb extraLimb;
                if (exttraHandInfo.isLeftHand()) {
                    extraLimb = Limb.LEFT_HAND;
                } else {
                    extraLimb = Limb.RIGHT_HAND;
                }
                render = imageProcessor.renderResult(project, extraLimb, render, exttraHandInfo, false);
            }

            // The watermark is recycled after composition in this branch only.
            bmp = imageProcessor.composeImage(render, waterMark);
            if (waterMark != null) {
                waterMark.recycle();
            }
        } else {
            Bitmap src = imageProcessor.loadCurrentResultImage();
            bmp = imageProcessor.composeImage(src, waterMark);
        }

        // A non-null composition is a new bitmap this method owns and recycles at the end.
        boolean needRecycle = bmp != null;

        if (bmp == null) {
            // Falls back to the generator's preview handle; that bitmap stays owned by the cache.
            bmp = bitmapByName.get(imageName).getBitmap();
        }
        // The cover is saved from the full-size bitmap, before any scaling.
        project.saveCover(bmp);

        // Owned bitmaps, and any bitmap already within the limit, go through resizeToPhotoQuality;
        // a cached bitmap taller than the limit is resized into a copy so the cached one is not
        // recycled. Heights 3000 and limit 2000 take the copy path only for the cached case.
        final Bitmap scaledBmp = needRecycle || bmp.getHeight() <= PhotoQuality.getMaxLongSide()
                ? resizeToPhotoQuality(bmp) : BitmapResizer.resize(bmp, PhotoQuality.getMaxLongSide(), true);
        final String ret = saveBitmapToFile(imageName, scaledBmp);
        if (needRecycle) {
            bmp.recycle();
        }
        return ret;
    }

    /**
     * Runs on the serial executor, so saves queue one behind another rather than overlapping.
     */
    private AsyncTask<Void, Void, File> saveImageToGallery(final int imageIndex) {
        return new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                // An empty path is returned when rendering or copying fails or the photo folder
                // cannot be made.
                File rv = new File("");

                try {
                    File rendered = new File(renderImageForShare(imageIndex));
                    File photoDir = new File(Globals.getPhotoDirectory());
                    photoDir.mkdirs();
                    if (photoDir.exists() && photoDir.isDirectory()) {
                        // The gallery file gets a timestamp name with the rendered file's
                        // extension, which is jpg for paths from saveBitmapToFile.
                        File imageFile = new File(photoDir.getAbsolutePath() + File.separator + timestampFormat.format(System.currentTimeMillis()) + "." + FileUtils.getExtension(rendered));
                        if (rendered.exists()) {
                            FileUtils.copyFile(rendered, imageFile);
                            // Scanning the copied file makes it visible to gallery apps.
                            MediaScannerConnection.scanFile(Globals.getInstance(), new String[]{imageFile.getPath()}, null, null);
                            rv = imageFile;
                        }
                    }
                } catch (Throwable ignore) {
                }
                // Any Throwable in the block above is swallowed, so the caller always gets a File.
                return rv;
            }

            @Override
            protected void onPostExecute(File file) {
                onFileReady(file);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress();
            }

            // Progress is updated through runOrQueue, which takes the runnable even when the page
            // is not in a state to show it at once.
            protected void onFileReady(final File file) {
                super.onPostExecute(file);
                runOrQueue(new Runnable() {
                    @Override
                    public void run() {
                        updateProgressDialog();
                    }
                });
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * An empty or missing message falls back to the default share text.
     */
    private String getShareMessage() {
        String message = messageInput.getText().toString();
        if (TextUtils.isEmpty(message)) {
            message = Globals.getInstance().getString(R.string.share_default_message);
        }

        return message;
    }

    /**
     * Called from onCreate and onNewIntent after views exist; it shows loading, which only
     * onFinished hides.
     */
    private void handleIntent(final Intent intent) {
        showLoadingDelayed();

        // Reload before open, so the project id from the intent is looked up in freshly read
        // project data.
        ProjectManager.getInstance().reload();
        project = (ProjectManager.getInstance().openProject(intent.getStringExtra("ProjectID")));
        // The generator fills the static pager adapter and stores its bitmaps in this instance's
        // swap cache.
        imageProcessor = new NailArtImageGenerator(pagerAdapter, intent, fileCache);
        imageProcessor.startTasks();

        imageProcessor.setListener(new NailArtImageGenerator.ResultListener() {
            @Override
            public void onItemReady(final String name) {
                imageNames.add(name);
                // The generator's preview of the name, when it stored one, is kept for the share
                // render; an image gets an indicator only if bitmapByName holds an entry under its
                // name.
                if (imageProcessor.getImage(name) != null) {
                    bitmapByName.put(name, imageProcessor.getImage(name));
                }
                if (bitmapByName.containsKey(name)) {
                    selectedImages.add(name);
                }
                refreshIndicators();
            }

            @Override
            public void onFinished() {
                hideLoading();
                // The save button appears only after every image has been generated.
                saveButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFirstItemReady() {
            }
        });
    }

    /**
     * All dots are rebuilt on every new image; each dot's tag is its index and only the current
     * page's dot is selected.
     */
    private void refreshIndicators() {
        int size = (int) getResources().getDimension(R.dimen.t9dp);
        int margin = (int) getResources().getDimension(R.dimen.t17dp);

        indexContainer.removeAllViews();
        for (int i = 0; i < selectedImages.size(); ++i) {
            View v = new View(this);
            v.setBackgroundResource(R.drawable.share_select_image_circle);
            v.setTag(i);
            v.setSelected(i == imagePager.getCurrentItem());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The first dot has no left margin; every later one is spaced from its neighbour.
            params.setMargins(i > 0 ? margin : 0, 0, 0, 0);
            indexContainer.addView(v, params);
        }
    }

    private void clearIndicators() {
        indexContainer.removeAllViews();
    }

    /**
     * Treats height as the long side. With a limit of 2000 and a 3000-pixel-high bitmap, it
     * resizes to 2000 and recycles the input if a new bitmap came back; a 1500-pixel bitmap is
     * returned unchanged.
     */
    private Bitmap resizeToPhotoQuality(final Bitmap bitmap) {
        final int maxLongSide = PhotoQuality.getMaxLongSide();
        final int long_side = bitmap.getHeight();
        Bitmap scaledBitmap = bitmap;
        if (long_side > maxLongSide) {
            Log.d(TAG, "resizeBitmapLongSide long side:" + maxLongSide);
            scaledBitmap = BitmapResizer.resize(bitmap, maxLongSide, true);
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }
        }
        return scaledBitmap;
    }

    private String saveBitmapToFile(final String templateName, final Bitmap bmp) {
        FileOutputStream fos = null;
        final File temp = new File(tempDir);
        temp.mkdirs();
        // Name plus current milliseconds plus .jpg, so repeated renders of one image do not
        // overwrite each other.
        final String filename = tempDir + templateName + System.currentTimeMillis() + ".jpg";
        try {
            fos = new FileOutputStream(filename);
            // A null bitmap still leaves an empty file at the returned path.
            if (bmp != null) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
        } catch (final FileNotFoundException e) {
            Log.e(TAG, "", e);
        } finally {
            // The path is returned even when opening the stream failed, so callers may get a path
            // to nothing.
            IO.closeQuietly(fos);
        }
        return filename;
    }

    /**
     * A missing folder is skipped silently; a failed delete is only logged.
     */
    private void deleteTempFiles() {
        final File tempDirectory = new File(tempDir);
        if (tempDirectory.exists()) {
            if (!FileUtils.deleteRecursively(tempDirectory)) {
                Log.w(TAG, "ShareActivity delete temp file failed!");
            }
        }
    }

    private void showPromoteDialog() {
        // The rating prompt is considered only for the Google store provider.
        if (!(Globals.getInstance().getStoreProvider() == Globals.StoreProvider.Google)) {
            return;
        }

        boolean isRatedApp = PreferenceHelper.hasRatedThisApp();
        int saveCount = PreferenceHelper.getSaveProjectCount();

        // Shown only when the user has not rated the app and the saved-project count is one of the
        // listed trigger counts.
        if (!isRatedApp && PromoteUserRatingDialog.ratingTypes.contains(saveCount)) {
            promoteDialog = new PromoteUserRatingDialog(this, true);
            promoteDialog.show();
        }
    }

    /**
     * Shared by onNewIntent and onDestroy; it relies on imageProcessor and project having been set
     * by handleIntent.
     */
    private void releaseResources() {
        imageProcessor.cancelTasks();
        ProjectManager.getInstance().unloadProject(project.projectId);
        postTags.clear();
    }

    // Result of the add-post-tag screen
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one used by openAddTag; cancelled results leave the current tags.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The returned list replaces the field, so the adapter is rebuilt to point at it.
            postTags = data.getStringArrayListExtra("ShareActivity_INTENT_KEY_POST_TAGS");
            initCardAdapter();
        }
    }

    private AsyncTask<Void, Void, ShareToBcTask.ShareLookResult> uploadPost(final String message, final int position) {
        // An empty look id is what marks a non-customized upload.
        String lookId = "";
        return createUploadTask(message, lookId, position);
    }
    /**
     * Builds and starts one upload for the given position; the same arguments are reused if the
     * user retries after an error.
     */
    private AsyncTask<Void, Void, ShareToBcTask.ShareLookResult> createUploadTask(final String message, final String lookId, final int position) {
        // Runs on the thread pool, so an upload can overlap a gallery save that uses the serial
        // executor.
        return new ShareToBcTask(project, lookId) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String getSourcePath() {
                // The image is rendered when the task asks for its source, not when the task is
                // created.
                return renderImageForShare(position);
            }

            @Override
            protected void onError(Throwable error) {
                // Errors are reported through runOrQueue, which hides loading and offers a retry
                // that starts a new task with the same message, look id and position.
                runOrQueue(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        new SimpleMessageDialog.Builder(ShareActivity.this, true)
                                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                                .setMessage(Globals.getInstance().getResources().getString(R.string.network_not_available), SimpleMessageDialog.ButtonInfo.textColorHighlight)
                                .setLeftButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.dialog_Ok), null, true, SimpleMessageDialog.ButtonInfo.textColorDefault))
                                .setRightButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.more_retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        createUploadTask(message, lookId, position);
                                    }
                                }, true, SimpleMessageDialog.ButtonInfo.textColorDefault))
                                .build().show();
                    }
                });
            }

            @Override
            protected void onResult(final ShareToBcTask.ShareLookResult result) {
                runOrQueue(new Runnable() {
                    @Override
                    public void run() {
                        // The tag count is logged from postTags as it is when the result arrives.
                        EventLogger.log(new YCNSharingPageEvent.Builder(YCNSharingPageEvent.Operation.share)
                                .setTagCount(String.format("%d", postTags.size()))
                                .setStayTime(TimerManager.getInstance().formatElapsed("%d", sessionId))
                                .build());
                        // The result, message and current tags are handed on before loading is
                        // hidden.
                        ShareToBcTask.shareLook(ShareActivity.this, result, message, postTags);
                        hideLoading();
                    }
                });
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
