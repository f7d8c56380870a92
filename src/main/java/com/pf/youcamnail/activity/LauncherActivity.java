/*
 * Runs the app's launcher screen: four touch-animated tiles, a settings button and a
 * recommendation button, with most tile clicks logging an event, starting another screen by class
 * name and then closing this one. onCreate wires the views, registers for network updates, queues
 * a status request whose completion starts SKU, tile image and contest downloads, stores the GL
 * maximum texture size once in preferences, and on the first creation per process handles the
 * stored brand URL and queues a brand lookup. onResume resets timers, replays tile animations,
 * re-enables clicks and attaches the status cache listener, which onPause detaches. The
 * tileClicked flag is checked by every tile listener and cleared in onResume.
 */
package com.pf.youcamnail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNLauncherEvent;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.contest.CustomerInfo;
import com.pf.youcamnail.networkmanager.downloader.Downloader.DownloadListener;
import com.pf.youcamnail.networkmanager.downloader.sku.SkuTemplateDownloader;
import com.pf.youcamnail.networkmanager.downloader.tile.TileImageDownloader;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.networkmanager.task.AdUnitContentResponse;
import com.pf.youcamnail.networkmanager.task.AdUnitContentTask;
import com.pf.youcamnail.networkmanager.task.BrandUrlTask;
import com.pf.youcamnail.networkmanager.task.GetBrandUrlResponse;
import com.pf.youcamnail.networkmanager.task.GetProductContestsTask;
import com.pf.youcamnail.networkmanager.task.NewBadgeResponse;
import com.pf.youcamnail.networkmanager.task.ProductContestsResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusTask;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.pages.cache.StatusCache;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.utility.ActionUrlHelper;
import com.pf.youcamnail.utility.BrandSettings;
import com.pf.youcamnail.utility.DfpTileHelper;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.RecommendationCache;
import com.pf.youcamnail.utility.TimerManager;
import com.pf.youcamnail.utility.ViewAnimations;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class LauncherActivity extends BaseActivity implements NetworkManager.UpdateListener {
    /**
     * Static, so it outlives activity recreation while the class stays loaded; it limits the brand
     * URL handling and brand lookup in onCreate to the first launcher created in the process.
     */
    private static boolean initialized = false;
    /**
     * Logs the attributionData string from each message's data bundle under a fixed tag; nothing
     * else is done with the message.
     */
    protected static Handler attributionHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Log.d("Kochava", message.getData().getString("attributionData"));
        }
    };
    private View recommendButton;
    private View settingButton;
    private View settingHighlight;
    /**
     * Set by the tips and BeautyCircle listeners just before they leave the screen and reset in
     * onResume; every tile listener returns at once while it is true.
     */
    private boolean tileClicked = false;
    private LauncherTile nailSalonTile;
    private LauncherTile myDesignsTile;
    private LauncherTile beautyCircleTile;
    private LauncherTile tutorialsTile;
    private View dfpTileContainerParent;

    /**
     * On a result the recommendation cache is updated and only then is the recommend button shown;
     * it starts INVISIBLE in onCreate and nothing else in this class reveals it. Visibility is
     * changed through setViewVisibilityOnUi, so the callback may run on any thread.
     */
    private AdUnitContentTask.AdUnitContentCallback adUnitContentCallback = new AdUnitContentTask.AdUnitContentCallback() {
        @Override
        public void onResult(AdUnitContentResponse result) {
            RecommendationCache.INSTANCE.update(result.getContent());
            setViewVisibilityOnUi(recommendButton, View.VISIBLE);
        }

        @Override
        public void onError(TaskError error) {
            // A null error is ignored; only a present error is logged.
            if (error != null) {
                Logger.debug("LauncherActivity", "[requestRecommendation] GetAdUnitContentTask error ", error.toString());
            }
        }

        @Override
        public void onCancel(Void cancelInfo) {
            Logger.debug("LauncherActivity", "[requestRecommendation] GetAdUnitContentTask cancel");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("LauncherActivity", "onCreate");
        // Must come before the findViewById calls below, which would otherwise find nothing.
        setContentView(R.layout.activity_launcher);

        // Registers this instance globally; finish clears the reference only while it still points
        // here.
        Globals.getInstance().setLauncherActivity(this);
        // Each tile receives its listener through the touch listener built in LauncherTile, not
        // through setOnClickListener.
        nailSalonTile = new LauncherTile(findViewById(R.id.nail_salon), findViewById(R.id.nail_salon_text), nailSalonClickListener);
        myDesignsTile = new LauncherTile(findViewById(R.id.my_designs), findViewById(R.id.my_designs_text), myDesignsClickListener);
        tutorialsTile = new LauncherTile(findViewById(R.id.tutorials), findViewById(R.id.tutorials_text), tipsClickListener);
        beautyCircleTile = new LauncherTile(findViewById(R.id.beauty_circle), findViewById(R.id.beauty_circle_text), beautyCircleClickListener);

        dfpTileContainerParent = findViewById(R.id.dfpTileContainerParent);
        // The ad tile container's parent starts hidden.
        dfpTileContainerParent.setVisibility(View.GONE);

        recommendButton = findViewById(R.id.recommend_btn);
        settingButton = findViewById(R.id.setting_btn);
        settingHighlight = findViewById(R.id.setting_highlight);
        // The recommend button gets a no-op listener and stays INVISIBLE until
        // adUnitContentCallback receives content.
        recommendButton.setOnClickListener(emptyClickListener);
        recommendButton.setVisibility(View.INVISIBLE);
        settingButton.setOnClickListener(settingClickListener);

        // The check runs only when play services are enabled and the check is not skipped; a
        // failure is only logged and the launcher keeps going.
        if (Globals.PLAY_SERVICES_ENABLED && !Globals.PLAY_SERVICES_CHECK_SKIPPED) {
            if (!NetworkManager.checkPlayServices((Activity) this)) {
                Logger.error("LauncherActivity", "No Google Play Services.");
            }
        }
        // Paired with unregisterNetworkListener in onDestroy.
        registerNetworkListener();
        requestStatus();

        // Query and cache the maximum GL texture size once
        if (PreferenceHelper.getIntOrDefault("TEXTURE_MAX_SIZE", 0, this) == 0) {
            // Zero serves as the "not stored" marker, so a failed query, which returns 0, stores 0
            // and the query runs again on the next onCreate.
            PreferenceHelper.putInt("TEXTURE_MAX_SIZE", queryMaxTextureSize(), this);
        }

        if (!initialized) {
            initialized = true;
            // An empty default means no stored URL, in which case nothing is dispatched.
            String url = BrandSettings.getBrandUrl("");
            if (!url.isEmpty())
                ActionUrlHelper.handleActionUrl(url, this, null);

            // The lookup is queued only for a non-null, non-empty brand id; its onError and
            // onCancel do nothing.
            final String brandId = BrandSettings.getBrandId("");
            if (brandId != null && !brandId.isEmpty()) {

                NetworkManager networkManager = Globals.getInstance().getNetworkManager();
                networkManager.addTask(new BrandUrlTask(brandId, new BrandUrlTask.BrandUrlCallback() {
                    @Override
                    public void onError(TaskError error) {

                    }

                    @Override
                    public void onCancel(Void cancelInfo) {

                    }

                    @Override
                    public void onResult(GetBrandUrlResponse result) {
                        // The brand is stored before the URL is checked, so a response without a
                        // URL is still saved. Both the null-result case and the null-URL case end
                        // in onError, which does nothing.
                        if (result != null) {
                            BrandSettings.getInstance().updateBrand(brandId, result);
                            if (result.getUrl() == null) {
                                onError(new TaskError(NetworkManager.ResponseStatus.ERROR, new NullPointerException()));
                            }
                        } else {
                            onError(new TaskError(NetworkManager.ResponseStatus.ERROR, new NullPointerException()));
                        }
                    }
                }));
            }
        }

        updateTileBackground();
    }

    private void updateTileBackground() {
        // Worked values: launch 1 gives (0)%4=0 and tile2, launch 2 gives 1 and tile2, launches 3
        // and 4 give 2 and 3 and tile3, launch 5 wraps to tile2. A count of 0 gives -1 in Java,
        // which is below 2, so tile2.
        final long launchCount = PreferenceHelper.getLaunchCount();
        View tileBC = findViewById(R.id.tile_bc_icon);
        // findViewById returns null when the layout has no such id, and then the background is
        // left alone.
        if (tileBC != null) {
            // Alternate the BeautyCircle tile background every two launches
            if ((launchCount - 1) % 4 < 2) {
                tileBC.setBackgroundResource(R.drawable.tile2_bc);
            } else {
                tileBC.setBackgroundResource(R.drawable.tile3_bc);
            }
        }
    }

    /**
     * When the ad helper is ready it is simply shown; otherwise a one-shot layout listener sizes
     * the ad tile from the tutorials tile and attaches it to its container.
     */
    private void setupDfpTileLayout() {
        if (DfpTileHelper.isReady()) {
            DfpTileHelper.show();
        } else if (DfpTileHelper.isReady()) {
            DfpTileHelper.attachTo((ViewGroup) findViewById(R.id.dfpTileContainer));
            DfpTileHelper.refresh();
        } else {
            // Size the ad tile like the tutorials tile once it is laid out
            tutorialsTile.getTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first because onGlobalLayout fires on every layout pass; this keeps
                    // the sizing and attach to a single run.
                    tutorialsTile.getTreeObserver().removeOnGlobalLayoutListener(this);
                    // Waiting for layout matters because a view's width and height are 0 until it
                    // has been laid out.
                    DfpTileHelper.setSize(tutorialsTile.getTileWidth(), tutorialsTile.getTileHeight());
                    DfpTileHelper.attachTo((ViewGroup) findViewById(R.id.dfpTileContainer));
                }
            });
        }
    }

    /**
     * A null view is ignored; the change is posted to the main thread because views may only be
     * changed there and network callbacks call this.
     */
    private void setViewVisibilityOnUi(final View view, final int visibility) {
        if (view != null) {
            Globals.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibility);
                }
            });
        }
    }

    private void registerNetworkListener() {
        NetworkManager nm = Globals.getInstance().getNetworkManager();
        if (null != nm) {
            nm.addUpdateListener(this);
        }
    }

    private void unregisterNetworkListener() {
        NetworkManager nm = Globals.getInstance().getNetworkManager();
        if (null != nm) nm.removeUpdateListener(this);
    }

    @Override
    public void onDestroy() {
        Log.d("LauncherActivity", "onDestroy");
        // Releases the ad tile from its container before the listener is removed and the activity
        // is torn down.
        DfpTileHelper.release(findViewById(R.id.dfpTileContainer));
        unregisterNetworkListener();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LauncherActivity", "onResume");
        // Resets the timers whose elapsed time every tile and settings click event reports.
        TimerManager.getInstance().resetAll();
        EventLogger.log(YCNLauncherEvent.create());
        nailSalonTile.playPressAnimation();
        myDesignsTile.playPressAnimation();
        tutorialsTile.playPressAnimation();
        beautyCircleTile.playPressAnimation();

        // Tiles and the recommend button were disabled by the listener that left the screen;
        // returning here re-enables them and clears the guard flag.
        setTilesClickable(true);
        tileClicked = false;
        updateSettingHighlight();
        // Demo builds show the ad tile at once, and setupDfpTileLayout still runs after that.
        if (Globals.getInstance().checkDemoBuild()) {
            DfpTileHelper.show();
        }

        setupDfpTileLayout();

        // The listener is set before load so the loaded status reaches it; onPause removes it
        // again.
        StatusCache.getInstance().setListener(beautyCircleStatusCallback);
        StatusCache.getInstance().load();

        // Stores an empty string as the screen to resume.
        Globals.saveResumeActivity("");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("LauncherActivity", "onStart");
    }

    /**
     * Required by NetworkManager.UpdateListener; updates are ignored here.
     */
    @Override
    public void onUpdate() {

    }

    @Override
    protected void onPause() {
        Log.d("LauncherActivity", "onPause");
        // Detached while paused so status results no longer reach this screen's views until
        // onResume attaches the listener again.
        StatusCache.getInstance().removeListener(beautyCircleStatusCallback);
        DfpTileHelper.pause();
        super.onPause();
    }

    private void updateSettingHighlight() {
        // Shows the settings highlight only while the NOTICE state reports the
        // LAUNCHER_SETTING_BUTTON key as new; onResume and the status callback both call it.
        NewBadgeState state = NewBadgeState.NOTICE;
        settingHighlight.setVisibility(state.isNew("LAUNCHER_SETTING_BUTTON") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "resultCode = " + String.valueOf(resultCode));

    }

    /**
     * The network manager is used without a null check here, unlike in registerNetworkListener. A
     * completed status leads to the badge update and then to three downloads, all fed from the
     * same badge response.
     */
    private void requestStatus() {
        Logger.debug("LauncherActivity", "[requestStatus]");
        NetworkManager nm = Globals.getInstance().getNetworkManager();
        nm.addTask(new RetrieveBeautyTipStatusTask(nm, new RetrieveBeautyTipStatusTask.RetrieveBeautyTipStatusCallback() {

            @Override
            public void onError(TaskError error) {
                Logger.warn("LauncherActivity", "requestStatus error");
            }


            @Override
            public void onComplete(RetrieveBeautyTipStatusResponse status) {
                Logger.debug("LauncherActivity", "requestStatus complete");
                NewBadgeResponse result = status.getNewBadgeResponse();
                final NewBadgeState state = NewBadgeState.NOTICE;
                // On an early launch both badge keys are cleared and marked seen before the
                // highlight is recomputed, so the update that follows reads the cleared state.
                if (PreferenceHelper.isEarlyLaunch()) {
                    state.clearNew("LAUNCHER_SETTING_BUTTON");
                    state.markSeen("LAUNCHER_SETTING_BUTTON");
                    state.clearNew("NOTICE_BUTTON");
                    state.markSeen("NOTICE_BUTTON");
                }
                // Posted because updateSettingHighlight touches a view and this callback is not
                // guaranteed to be on the main thread.
                Globals.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSettingHighlight();
                    }
                });
                // SKUs and tile images use the response; the contest fetch is a separate request.
                downloadSkus(result);
                downloadTileImages(result);
                fetchContests();
            }


            @Override
            public void onCancel(Void cancelInfo) {
                Logger.warn("LauncherActivity", "requestStatus cancel");
            }

        }));
    }

    @Override
    public void finish() {
        Logger.warn("LauncherActivity", "[finish]");
        // A newer launcher may already have replaced the global reference, so only a reference to
        // this instance is cleared.
        if (Globals.getInstance().getLauncherActivity() == this) {
            Globals.getInstance().setLauncherActivity((LauncherActivity) null);
        }
        super.finish();
    }

    private void downloadTileImages(NewBadgeResponse result) {
        // Every listener method is empty; the download runs at low priority and this screen does
        // not react to its outcome.
        TileImageDownloader tileImageDownloader = new TileImageDownloader(result, new DownloadListener() {

            @Override
            public void onSuccess(String fileSha) {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Exception ex) {
            }
        });
        tileImageDownloader.start(NetworkManager.TaskPriority.LOW_TASK_PRIORITY);
    }

    private void fetchContests() {
        final NetworkManager nm = Globals.getInstance().getNetworkManager();
        nm.addTask(new GetProductContestsTask(nm, new GetProductContestsTask.ProductContestsCallback() {
            @Override
            public void onError(TaskError error) {
                // Logs the exception carried by the error.
                Log.d("LauncherActivity", "fetch contests error: " + error.getException());
            }

            @Override
            public void onCancel(Void cancelInfo) {
            }

            @Override
            public void onResult(ProductContestsResponse result) {
                // Each contest's thumbnail is requested with the shared null callback, so the
                // results are only fetched, not used here. URI.create throws
                // IllegalArgumentException for a malformed imageUrl, which ends the loop at that
                // contest.
                for (CustomerInfo info : result.getContests()) {
                    NetworkManager.ThumbRequest request = new NetworkManager.ThumbRequest(info.contestId, "Contest", URI.create(info.imageUrl), true);
                    nm.getThumbnail(request, NetworkManager.nullCallback);
                }
            }
        }));
    }

    private void downloadSkus(NewBadgeResponse result) {
        // The extra template list holds the stored SKU input secret id when one is set and is
        // empty otherwise.
        List<String> specialTemplateIds = new ArrayList<String>();
        String skuInputSecretId = PreferenceHelper.getSkuInputSecretId(this, "");
        if (!TextUtils.isEmpty(skuInputSecretId))
            specialTemplateIds.add(skuInputSecretId);
        SkuTemplateDownloader skuTemplateDownloader = new SkuTemplateDownloader(result, specialTemplateIds, new DownloadListener() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Exception ex) {
            }

            @Override
            public void onSuccess(String fileSha) {
            }

        });
        // As with the tile images, the listener ignores every event and the download runs at low
        // priority.
        skuTemplateDownloader.start(NetworkManager.TaskPriority.LOW_TASK_PRIORITY);
    }

    /**
     * The tiles name their screens instead of linking them, so the launcher runs in a build that
     * leaves some screens out; a screen that is not built can't be started.
     */
    private Intent screenIntent(String activityName) {
        // setClassName with a Context takes the package from the application context, so the named
        // class must belong to this app's package.
        return new Intent().setClassName(getApplicationContext(), "com.pf.youcamnail.activity." + activityName);
    }

    private void startEditActivity(Intent intent) {
        Log.d("LauncherActivity", "startEditActivity");
        // Tags the target screen with the launcher as its source, then finish removes the launcher
        // from the back stack.
        intent.putExtra("EditActivity_INTENT_KEY_SOURCE_NAME", YCNLobbyEvent.Source.launcher.getValue());
        startActivity(intent);
        finish();
    }

    /**
     * The recommend button is switched together with the four tiles.
     */
    private void setTilesClickable(boolean isActive) {
        nailSalonTile.setClickable(isActive);
        myDesignsTile.setClickable(isActive);
        tutorialsTile.setClickable(isActive);
        beautyCircleTile.setClickable(isActive);
        recommendButton.setClickable(isActive);
    }


    /**
     * Builds a throwaway EGL display, context and 1x1 pbuffer surface only to read
     * GL_MAX_TEXTURE_SIZE, then tears them down in reverse order. value starts at 0, so any step
     * that fails makes the method return 0.
     */
    private int queryMaxTextureSize() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = EGL10.EGL_NO_DISPLAY;
        EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;
        EGLContext eglContext = EGL10.EGL_NO_CONTEXT;
        int[] value = new int[]{0};

        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display != EGL10.EGL_NO_DISPLAY && egl.eglInitialize(display, new int[2])) {
            int[] attribList = new int[]{
                    EGL10.EGL_DEPTH_SIZE, 0,
                    EGL10.EGL_STENCIL_SIZE, 0,
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };
            int[] numConfig = new int[1];
            // The first call passes a null array only to count matching configs; the second fills
            // an array of exactly that size. A count of 0 skips context creation.
            if (egl.eglChooseConfig(display, attribList, null, 0, numConfig)) {
                int configCount = numConfig[0];
                EGLConfig[] configs = new EGLConfig[configCount];
                if (configCount > 0 && egl.eglChooseConfig(display, attribList, configs, configCount, numConfig)) {
                    EGLConfig config = configs[0];
                    // EGL10 has no constant for this attribute, so it is named here; the attribute
                    // list asks for a client version 2 context to match the ES2 renderable type
                    // requested above.
                    final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
                    int contextAttrs[] = new int[]{
                            EGL_CONTEXT_CLIENT_VERSION, 2,
                            EGL10.EGL_NONE
                    };
                    eglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);
                    if (eglContext != EGL10.EGL_NO_CONTEXT) {
                        // A current surface is needed before GL can be queried; a 1x1 pbuffer is
                        // enough because nothing is drawn.
                        eglSurface = egl.eglCreatePbufferSurface(display, config,
                                new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
                        if (eglSurface != EGL10.EGL_NO_SURFACE
                                && egl.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)) {
                            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, value, 0);
                        }
                        if (eglSurface != EGL10.EGL_NO_SURFACE) {
                            egl.eglDestroySurface(display, eglSurface);
                        }
                        // The context is destroyed whether or not the surface was created or made
                        // current.
                        egl.eglDestroyContext(display, eglContext);
                    }
                }
            }
            // Runs only after eglInitialize succeeded, pairing with it.
            egl.eglTerminate(display);
        }
        return value[0];
    }

    public View.OnClickListener guardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tileClicked) return;
        }
    };

    /**
     * No-op listener placed on the recommend button in onCreate.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener tipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tileClicked) return;
            // Logs the tile type with the elapsed time formatted by "%d", then sets the flag and
            // disables all tiles before starting the next screen.
            EventLogger.log(YCNLauncherEvent.createForTile(YCNLauncherEvent.TileType.tips, TimerManager.getInstance().formatElapsed("%d")));
            tileClicked = true;
            setTilesClickable(false);
            Intent intent = screenIntent("BeautyTipFilmActivity");
            startActivity(intent);
            finish();
        }

    };

    /**
     * Unlike the other tiles it does not finish the launcher, so on return onResume re-enables the
     * tiles and clears the flag.
     */
    private View.OnClickListener beautyCircleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tileClicked) return;
            EventLogger.log(YCNLauncherEvent.createForTile(YCNLauncherEvent.TileType.beautycircle, TimerManager.getInstance().formatElapsed("%d")));
            tileClicked = true;
            setTilesClickable(false);
            com.torletro.beautycircle.Navigator.open((Context) LauncherActivity.this, "ycn");
        }
    };

    private View.OnClickListener nailSalonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tileClicked) return;
            EventLogger.log(YCNLauncherEvent.createForTile(YCNLauncherEvent.TileType.nail_salon, TimerManager.getInstance().formatElapsed("%d")));
            Log.d("LauncherActivity", "onNailSolonButtonClick");
            final String targetClass;
            // getNeedWelcome decides whether the salon tile opens the welcome screen or goes
            // straight to editing.
            if (PreferenceHelper.getNeedWelcome()) {
                targetClass = "WelcomeActivity";
            } else {
                targetClass = "EditActivity";
            }
            final Intent intent = screenIntent(targetClass);
            startEditActivity(intent);
        }
    };

    private View.OnClickListener myDesignsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tileClicked) return;
            EventLogger.log(YCNLauncherEvent.createForTile(YCNLauncherEvent.TileType.my_designs, TimerManager.getInstance().formatElapsed("%d")));
            // With no saved projects the edit screen opens with the hello dialog flag set;
            // otherwise the saved designs list opens.
            if (ProjectManager.getInstance().getProjects().size() == 0) {
                Log.d("LauncherActivity", "onMyNailsButtonClick:: no project");
                Intent intent = screenIntent("EditActivity");
                intent.putExtra("EditActivity_INTENT_KEY_SHOW_HELLO_DIALOG", true);
                startEditActivity(intent);
            } else {
                Log.d("LauncherActivity", "onMyNailsButtonClick::MyNailsActivity");
                startEditActivity(screenIntent("MyNailsActivity"));
            }
        }
    };

    /**
     * Neither checks tileClicked nor disables the tiles; it logs, starts settings and closes the
     * launcher.
     */
    private View.OnClickListener settingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            EventLogger.log(YCNLauncherEvent.createForTile(YCNLauncherEvent.TileType.setting, TimerManager.getInstance().formatElapsed("%d")));
            Intent intent = screenIntent("SettingActivity");
            startActivity(intent);
            finish();
        }
    };

    /**
     * A first value above 0 shows the BeautyCircle new icon; null, zero or negative hides it with
     * INVISIBLE, which keeps its layout space. Example: (3, bitmap) shows it and (0, null) hides
     * it. The bitmap is only logged.
     */
    StatusCache.StatusListener beautyCircleStatusCallback = new StatusCache.StatusListener() {

        private View newIconView;

        @Override
        public void onStatusLoaded(final Pair<Integer, Bitmap> status) {
            Log.d("onGetBeautyCircleStatus::first", String.valueOf(status.first));
            Log.d("onGetBeautyCircleStatus::second", String.valueOf(status.second));
            // Looked up again on each call and kept in the field.
            newIconView = findViewById(R.id.launcherBeautyCircleNewIcon);
            if (status.first != null && status.first > 0) {
                newIconView.setVisibility(View.VISIBLE);
            } else {
                newIconView.setVisibility(View.INVISIBLE);
            }
        }
    };


    /**
     * Wraps a tile view and its label view; the tile's touch listener is the only place its click
     * listener is attached.
     */
    private class LauncherTile {
        private final View tileView;
        private final View labelView;

        private LauncherTile(View tileView, View labelView, View.OnClickListener onClick) {
            this.tileView = tileView;
            this.labelView = labelView;
            this.tileView.setOnTouchListener(new ViewAnimations.PressScaleTouchListener(labelView, onClick, 1.1F, 100L));
        }

        private void playPressAnimation() {
            // Uses the same extra arguments as the tile's touch listener, with false as the last
            // argument.
            ViewAnimations.PressScaleTouchListener.createPressAnimator(tileView, labelView, 1.1F, 100L, false).start();
        }

        private void setClickable(boolean clickable) {
            tileView.setClickable(clickable);
        }

        private ViewTreeObserver getTreeObserver() {
            return tileView.getViewTreeObserver();
        }

        /**
         * Like getTileHeight, returns 0 until the tile has been laid out, which is why
         * setupDfpTileLayout reads both inside a layout listener.
         */
        private int getTileWidth() {
            return tileView.getWidth();
        }

        private int getTileHeight() {
            return tileView.getHeight();
        }
    }
}
