/*
 * Runs the nail editing screen: it reads the launching intent, loads or creates a project on a
 * serial background task, builds a Manicurist from the hand image and renders it into the mask
 * view, then commits the first page into page_container. Pages are swapped with PageTransaction,
 * which releases the outgoing Releasable page before each commit, and the fragment back stack
 * decides whether back returns to the hand page or leaves the activity. Renders go through
 * DisplayTaskBuilder tasks on AsyncTask.SERIAL_EXECUTOR, and on the hand page every finished
 * render rebuilds the finger tap regions, whose callback zooms into a finger and pushes the nail
 * page. The manicurist, undo controller, project and editView are shared by all pages through the
 * accessors and by the hint, export, calibration and leave-dialog code.
 */
package com.pf.youcamnail.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletro.clgpuimage.GPUImage;
import com.torletro.clgpuimage.GPUImageFilter;
import com.renvivel.ycn.R;
import com.pf.common.fragment.FragmentTransactionWrapper;
import com.pf.common.fragment.Releasable;
import com.pf.common.io.BitmapLoader;
import com.pf.common.utility.AssetOpener;
import com.pf.common.utility.BackgroundTask;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.NailUndoController;
import com.pf.youcamnail.calibration.FingerCalibration;
import com.pf.youcamnail.calibration.TipCalibrationResult;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNAdjustEvent;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.clflurry.YCNSingleviewEvent;
import com.pf.youcamnail.gpuimage.SkinSmoothenFilter;
import com.pf.youcamnail.jniproxy.LightReflectionType;
import com.pf.youcamnail.layout.EditLayoutContainer;
import com.pf.youcamnail.layout.ManicureAnimations;
import com.pf.youcamnail.manicure.Compositer;
import com.pf.youcamnail.manicure.ConcreteFinger;
import com.pf.youcamnail.manicure.CornerPosition;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.masteraccess.Exporter;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.SkuDownloadTask;
import com.pf.youcamnail.pages.edit.SkuInfoRegistry;
import com.pf.youcamnail.pages.edit.TryItUtils;
import com.pf.youcamnail.pages.edit.color.EditNailColorPanel;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.pages.edit.hand.looks.EditHandLooksPanel;
import com.pf.youcamnail.pages.edit.nail.EditNailFragmentBase;
import com.pf.youcamnail.pages.lighting.LightingRenderer;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.template.TemplateAttribute;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.hands.FingerAssets;
import com.pf.youcamnail.template.hands.HandModels;
import com.pf.youcamnail.utility.BrandSettings;
import com.pf.youcamnail.utility.HintView;
import com.pf.youcamnail.utility.ImageCacheChannel;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.RegionTouchListener;
import com.pf.youcamnail.utility.DisplayUtils;
import com.pf.youcamnail.utility.TimerManager;
import com.pf.youcamnail.utility.ViewAnimations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialogs.DeleteModeMaskDialog;
import app.dialogs.SimpleMessageDialog;
import w.NailPlaceholder;
import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;
import w.panzoomview.ViewSetting;

/**
 * Editing screen hosting the hand page and the single nail pages.
 */
public class EditActivity extends BaseActivity {
    private static final String TAG = "EditActivity";

    /**
     * Intent extra keys read by initFromIntent and its helpers; onNewIntent also writes
     * FROM_LOOK_STORE, PROJECT_ID, USER_HAND_INFO and the five finger keys into the incoming
     * intent, so that the next load keeps the user's hand and its nail positions.
     */
    public static final String EditActivity_INTENT_KEY_SHOW_HELLO_DIALOG = "EditActivity_INTENT_KEY_SHOW_HELLO_DIALOG";
    public static final String EditActivity_INTENT_KEY_FROM_LOOK_STORE = "EditActivity_INTENT_KEY_FROM_LOOK_STORE";
    public static final String EditActivity_INTENT_KEY_LOOK_ID = "EditActivity_INTENT_KEY_LOOK_ID";
    
    public static final String EditActivity_INTENT_KEY_PROJECT_ID = "EditActivity_INTENT_KEY_PROJECT_ID";
    
    /**
     * USER_HAND_INFO holds a serialized UserHandInfo, and each *_POS key holds one
     * TipCalibrationResult parcel for the finger that getFingerExtraKey pairs it with.
     */
    public static final String EditActivity_INTENT_KEY_USER_HAND_INFO = "EditActivity_INTENT_KEY_USER_HAND_INFO";
    public static final String EditActivity_INTENT_KEY_THUMB_POS = "EditActivity_INTENT_KEY_THUMB_POS";
    public static final String EditActivity_INTENT_KEY_INDEX_FINGER_POS = "EditActivity_INTENT_KEY_INDEX_FINGER_POS";
    public static final String EditActivity_INTENT_KEY_MIDDLE_FINGER_POS = "EditActivity_INTENT_KEY_MIDDLE_FINGER_POS";
    public static final String EditActivity_INTENT_KEY_RING_FINGER_POS = "EditActivity_INTENT_KEY_RING_FINGER_POS";
    public static final String EditActivity_INTENT_KEY_LITTLE_FINGER_POS = "EditActivity_INTENT_KEY_LITTLE_FINGER_POS";
    
    /**
     * Requested in every onResume; onResumeTask runs only on the granted path.
     */
    private static final List<String> requiredPermissions = createPermissionList();
    
    private static List<String> createPermissionList() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Collections.unmodifiableList(list);
    }

    /**
     * Filled in goToPageByIntent when a try-it download succeeds, keyed by the target page class,
     * and handed to pages through getPageState.
     */
    private final SkuInfoRegistry pageState = new SkuInfoRegistry();

    /**
     * Static, so it is shared by every instance; initHintViews resets it to zero on each onCreate,
     * pages raise it with incrementHintCount, and scheduleHint and shouldShowHintAgain compare it
     * with 3.
     */
    private static int hintShownCount = 0;

    /**
     * Each finger has its own extra key, so the five calibration parcels can sit side by side in
     * one intent; the trailing return is reached only by a value that none of the cases name.
     */
    public static String getFingerExtraKey(Finger finger) {
        switch (finger) {
            case THUMB:
                return EditActivity_INTENT_KEY_THUMB_POS;
            case INDEX_FINGER:
                return EditActivity_INTENT_KEY_INDEX_FINGER_POS;
            case MIDDLE_FINGER:
                return EditActivity_INTENT_KEY_MIDDLE_FINGER_POS;
            case RING_FINGER:
                return EditActivity_INTENT_KEY_RING_FINGER_POS;
            case LITTLE_FINGER:
                return EditActivity_INTENT_KEY_LITTLE_FINGER_POS;
        }
        return "";
    }
    
    /**
     * One HintView per finger, built by setupFingerPanZoom only while the map is empty and handed
     * to editView.setNailViews; clearFingerHints stops and drops them all, so the next setup
     * builds a fresh set.
     */
    private final Map<Finger, View> fingerHints = new EnumMap<>(Finger.class);
    private View hintView;

    /**
     * Both constants name the same panel. goToPage picks handPageClass for a user's hand and
     * fallbackPageClass otherwise, and also uses fallbackPageClass when a try-it bundle names no
     * target page.
     */
    public static final Class<? extends EditHandPanel> handPageClass = EditHandLooksPanel.class;
    public static final Class<? extends EditHandPanel> fallbackPageClass = EditHandLooksPanel.class;

    private Manicurist manicurist;
    private EditLayoutContainer editView;
    private ProjectManager.Project project;
    private boolean userHand;
    /**
     * Rebuilt by setManicurist on every manicurist change, so it always wraps the current one.
     */
    private NailUndoController undoController;
    /**
     * The page pushed when a finger is tapped; goToPage replaces it with a try-it bundle's nail
     * page before tapping the index finger.
     */
    private Class<? extends EditNailFragmentBase> nailPageClass = EditNailColorPanel.class;
    private RegionTouchListener panZoomController;
    private RegionTouchListener.RegionCallback panZoomListener;
    /**
     * Set by a finger tap and by saveProject; once true, canShowHint stays false for the life of
     * the activity.
     */
    private boolean saved;
    /**
     * Taken from the "backTargetIntent" extra, cleared in onPause and whenever the intent carries
     * the look store flag; null makes the leave action go to the launcher.
     */
    private Intent backTargetIntent;
    /**
     * Set by disableDialog; while true, LeaveDialogBuilder.show presents the dialog even when the
     * manicurist has no unsaved changes.
     */
    private boolean suppressDialog;
    private boolean fineTuneMode;
    private boolean backHintShown;
    /**
     * Set by pages through BaseFragment.setLookStoreFlag and cleared at the end of each
     * onResumeTask; onNewIntent copies it into the next intent and, when true, also carries the
     * hand and nail positions over.
     */
    private boolean fromLookStore;

    /**
     * Both are parsed from the intent in initFromIntent; the single view source is also replaced
     * by each finger tap with the tap's own source.
     */
    private YCNLobbyEvent.Source lobbySource = YCNLobbyEvent.Source.unknown;
    private YCNSingleviewEvent.Source singleviewSource = YCNSingleviewEvent.Source.unknown;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the framework from restoring fragments of
        // an earlier instance; initFromIntent always rebuilds the pages from the intent.
        super.onCreate(null);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.activity_edit);
        // initViews has to run first, because the hint and page code started by initFromIntent use
        // editView and hintView.
        initViews();
        initFromIntent(getIntent());
    }

    /**
     * Logs a hand page view and restarts the hand page timer; discarding first makes the stay time
     * count from this call, and onBack and saveProject later read it through formatElapsed.
     */
    private void logHandPageView() {
        EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.pageview).withSource(getLobbySource()).build());
        TimerManager.getInstance().discardTimer(EditHandPanel.SHOWN_KEY);
        TimerManager.getInstance().startTimer(EditHandPanel.SHOWN_KEY);
    }

    /**
     * Same pattern for the nail page: one page view event, and the nail timer is restarted from
     * zero.
     */
    private void logNailPageView() {
        EventLogger.log(new YCNSingleviewEvent.SingleviewEventBuilder(YCNSingleviewEvent.Operation.pageview).withSource(getSingleviewSource()).build());
        TimerManager.getInstance().discardTimer(EditNailFragmentBase.TIMER_KEY);
        TimerManager.getInstance().startTimer(EditNailFragmentBase.TIMER_KEY);
    }
    
    /**
     * Runs only after the storage permission is granted. It logs a view for whichever page is on
     * top, clears the look store flag set while away, and resumes the background view that onPause
     * paused.
     */
    private final Runnable onResumeTask = new Runnable() {

        @Override
        public void run() {
            if (isHandPageShowing()) {
                logHandPageView();
            }
            else if (isNailPageShowing()) {
                logNailPageView();
            }
            setFromLookStore(false);
            editView.getBackgroundView().onResume();
        }
    };
    
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Recomputed on every resume because onPause clears it; an intent with the look store flag
        // gets no back target.
        backTargetIntent = IntentExtras.hasLookStoreFlag(getIntent()) ? null : IntentExtras.getBackTargetIntent(getIntent());
        createPermissionRequest().setPermissions(requiredPermissions).setOnGranted(onResumeTask)
                .setMessageRes(R.string.permission_storage_fail)
                .request();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        // Paired with the background view's onResume in onResumeTask.
        editView.getBackgroundView().onPause();
        backTargetIntent = null;
        super.onPause();
    }

    private YCNLobbyEvent.Source getLobbySource() {
		return lobbySource;
	}

	private YCNSingleviewEvent.Source getSingleviewSource() {
		return singleviewSource;
	}

	private void setSingleviewSource(YCNSingleviewEvent.Source singleviewSource) {
		this.singleviewSource = singleviewSource;
	}

	@Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Released before super.onDestroy while the views still exist; releaseResources tolerates
        // an earlier call from goToShare because it clears each field it releases.
        releaseResources();
        super.onDestroy();
    }
    
    @Override
    protected void onNewIntent(Intent newIntent) {
        Intent oldIntent = getIntent();
        Log.d(TAG, "initWithIntent::oldIntent=" + oldIntent + ", hashCode(oldIntent)=" + System.identityHashCode(oldIntent));
        // Always written, so hasLookStoreFlag on the new intent reports this activity's flag and
        // not whatever the sender put in.
        newIntent.putExtra(EditActivity_INTENT_KEY_FROM_LOOK_STORE, fromLookStore);
        if (fromLookStore) {
            // A temporary project or a model hand does not count, so those fall through to the
            // user hand info branch.
            final boolean userHandProject = project != null && project.isUserHand() && !project.isTemp();
            if (userHandProject) {
                for (Finger finger : Finger.values()) {
                    TipCalibrationResult calibrationResult = new TipCalibrationResult.ResultBuilder()
                            .setAngle(project.getNailRoll(finger))
                            .setMatrix(new Matrix())
                            .setCornerPosition(project.getNailPosition(finger))
                            .build();
                    newIntent.putExtra(getFingerExtraKey(finger), calibrationResult);
                }
                // The project id comes from the old intent, so loadProject reopens the same
                // project on the reload.
                newIntent.putExtra(EditActivity_INTENT_KEY_PROJECT_ID, oldIntent.getStringExtra(EditActivity_INTENT_KEY_PROJECT_ID));
            }
            else if (IntentExtras.hasUserHandInfo(oldIntent)) {
                newIntent.putExtra(EditActivity_INTENT_KEY_USER_HAND_INFO,
                        oldIntent.getSerializableExtra(EditActivity_INTENT_KEY_USER_HAND_INFO));
                for (Finger finger : Finger.values()) {
                    Manicurist.FingerNail fingerNail = manicurist.getNail(finger);
                    TipCalibrationResult calibrationResult = new TipCalibrationResult.ResultBuilder()
                            .setCornerPosition(fingerNail.getCornerPosition())
                            .setFinger(finger)
                            .setAngle(fingerNail.getRotation())
                            .setMatrix(fingerNail.getMatrix())
                            .build();
                    newIntent.putExtra(getFingerExtraKey(finger), calibrationResult);
                }
            }
        }
        // Later getIntent calls, such as the try-it arguments in the finger tap and canShowHint,
        // must see the new intent.
        setIntent(newIntent);
        Log.d(TAG, "initWithIntent::intent=" + newIntent + ", hashCode(intent)=" + System.identityHashCode(newIntent));

        // reset page state
        editView.setMaskBitmapWithoutAnimation(null);
        // Clears the mask, hides the background and pops to the root page without animation before
        // the reload draws the new state.
        editView.getBackgroundView().setVisibility(View.INVISIBLE);
        editView.clearAllEditViews();
        returnToRootPage(false);

        initFromIntent(newIntent);

        // Stays hidden until goToPage makes it visible once the page for the new intent is
        // committed.
        findViewById(R.id.page_container).setVisibility(View.INVISIBLE); // hide page container until page task is completed
    }

    @Override
    public void onBackPressed() {
        // With nothing on the back stack the root page is showing, so back becomes the leave flow.
        if (hasNoBackStack()) {
            onBack();
            return;
        }

        // Read before popping, since the top page changes afterwards; it becomes the animation
        // flag. Leaving a nail page for the hand page gives refreshDisplay(true, true), which
        // re-renders through AnimatedDisplayTask.
        boolean isNailPage = isNailPageShowing();
        releaseCurrentFragment();
        super.onBackPressed();

        // Activity.onBackPressed pops the framework back stack immediately, so isHandPageShowing
        // already sees the page left on top.
        refreshDisplay(isHandPageShowing(), isNailPage);
    }

    /**
     * Shows the leave dialog (skipped by LeaveDialogBuilder.show when nothing changed); continuing
     * logs a lobby back event with stay time and look count if the hand page is on top, opens the
     * back target or the launcher, and finishes.
     */
    public void onBack() {
         createLeaveDialog(new Runnable() {
                        @Override
                        public void run() {
                    if (isHandPageShowing()) {
                        EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.back).withSource(getLobbySource())
                                .withStayTime(TimerManager.getInstance().formatElapsed("%d", EditHandPanel.SHOWN_KEY))
                                .withNumberOfMyLooks(Integer.toString(TemplateManager.findAllIn(TemplateManager.TemplateDao.LOOKS, TemplateAttribute.CUSTOM).size()))
                                .build());
                        TimerManager.getInstance().discardTimer(EditHandPanel.SHOWN_KEY);
                    }

                    // Without a back target, back goes to the launcher.
                    if (isBackTargetEmpty()) {
                        ActivityNavigator.from(EditActivity.this).to(LauncherActivity.class).launch();
                    } else {
                        startBackTarget();
                    }

                    finish();
                }
            })
                .setTitle(getString(R.string.dialog_design_lost) + getString(R.string.dialog_confirm_to_continue))
                .setContinueLabelRes(R.string.common_Yes).setCancelLabelRes(R.string.common_No).show();
    }

    private void startBackTarget() {
        if (backTargetIntent != null) {
            startActivity(backTargetIntent);
        }
    }

    private void goToLauncher() {
        ActivityNavigator.from(this).to(LauncherActivity.class).launch();
        finish();
    }

    /**
     * Pops every entry including the first, leaving only the root page that was committed without
     * addToBackStack, then re-renders with reload; it does nothing when the stack is already
     * empty.
     */
    public void returnToRootPage(boolean animated) {
        if (!hasNoBackStack()) {
            // The top page is released while it is still the current page, because
            // releaseCurrentFragment looks it up in page_container.
            releaseCurrentFragment();
            // get the first fragment transaction
            FragmentManager.BackStackEntry entry = getFragmentManager().getBackStackEntryAt(0);
            // back to the first fragment transaction
            getFragmentManager().popBackStackImmediate(entry.getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            refreshDisplay(true, animated);
        }
    }
    
    /**
     * Drops the overlay set by a finger tap, then renders the normal profile again; nothing
     * happens when isPageValid is false.
     */
    private void refreshDisplay(boolean isPageValid, boolean animated) {
    	if (isPageValid) {
    		manicurist.setOverlay(null);
            createDisplayBuilder().setAnimated(animated).setReload().execute();
    	}
    }

    private void initViews() {
        editView = new EditLayoutContainer(findViewById(R.id.edit_layout));
        
        initHintViews();
        
        // When BrandSettings reports a brand id, the watermark fades in over 500 ms after a 1000
        // ms delay.
        if (BrandSettings.hasBrandId()) {
            Globals.postDelayedOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ViewAnimations.fadeIn(findViewById(R.id.watermark), 500);
                }
            }, 1000);
        }
    }

    /**
     * Goes through the same callback as a touch, with fromFinger false so no single_view event is
     * logged; setupFingerPanZoom must have run first, since it creates panZoomListener.
     */
    public void selectFinger(Finger finger) {
    	panZoomListener.onRegionTapped(finger.name(), RegionTouchListener.TapResult.of(getSingleviewSource(), false));
    }
    
    private void setupFingerPanZoom() {
        // The region name is a Finger name, as buildFingerRects keys the regions by finger.name().
        panZoomListener = new RegionTouchListener.RegionCallback() {
            @Override
            public void onRegionTapped(String name, final RegionTouchListener.TapResult result) {
                clearFingerHints();
                
                Finger targetFinger = null;
                for (Finger finger : Finger.values()) {
                    if (finger.name().equals(name)) {
                        targetFinger = finger;
                        break;
                    }
                }
                // A name that matches no finger is ignored, after the hints have already been
                // cleared.
                if (targetFinger == null) {
                    return;
                }
                
                if (result.fromFinger) {
					EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.single_view).withSource(getLobbySource()).build());
				}
                
                // Marks the session saved so canShowHint returns false from now on.
                saved = true;

				hideHint();
                
                setSingleviewSource(result.source);
				logNailPageView();
					
                // The hand page timer is dropped because the user is leaving the hand page for a
                // nail page.
                TimerManager.getInstance().discardTimer(EditHandPanel.SHOWN_KEY);
                
                // Save and colour buttons are turned off while the nail page is on top, and the
                // mask view bypasses touch events.
                disableSaveButton();
                disableColorButton();
                setZoomEnabled(true);
                
                editView.setSelectedFinger(targetFinger);

                // The asset is recycled in onAnimationStart, so computeFingerBitmap has to read it
                // first; for a user's hand computeFingerBitmap returns null and only updates the
                // layout offsets.
                final Bitmap handBitmap = FingerAssets.loadFingerBitmap();
                final Finger finalTargetFinger = targetFinger;
                final Bitmap fingerBitmap = computeFingerBitmap(finalTargetFinger, handBitmap, userHand);
                // The nail page is committed when the zoom starts and added to the back stack, so
                // back returns to the hand page.
                ManicureAnimations.playFingerZoomTransition(editView, manicurist, finalTargetFinger, project.isUserHand(), new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        hintView.setVisibility(View.GONE);
                        
                        // A user's hand shows the source image on the mask and captures it as the
                        // overlay; a model hand uses the cropped finger bitmap.
                        if (userHand) {
                            editView.setMaskBitmap(project.getSourceImage(), true);
                            manicurist.setOverlay(editView.captureMask());
                        }
                        else {
                            manicurist.setOverlay(fingerBitmap);
                        }
                        handBitmap.recycle();
                        createPageTransaction(nailPageClass).setArguments(TryItUtils.getTryItArguments(getIntent())).addToBackStack().commit();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        };

        panZoomController = new RegionTouchListener(buildFingerRects(), panZoomListener, false);
        setViewSetting(panZoomController);

        // Hints are built once per empty map; each animates only while canShowHint allows, and the
        // first tap hint is scheduled 2000 ms later without a repeat.
        if (fingerHints.isEmpty()) {
            for (Finger finger : Finger.values()) {
                HintView imageView = new HintView(this);
                imageView.setClickable(false);
                fingerHints.put(finger, imageView);
                
                if (canShowHint()) {
                    imageView.startAnimation();
                }
            }
            if (canShowHint()) {
            	scheduleHint(2000, false);
            }
            editView.setNailViews(fingerHints);
        }
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        // The zoomEnabled flag goes straight into the mask view's byPassTouchEvent setting.
        ViewSetting viewSetting = new ViewSetting.Builder()
                .setByPassTouchEvent(zoomEnabled)
                .build();
        editView.setMaskViewSetting(viewSetting);
    }

    private void loadProject(Intent intent) {
        // A missing or unknown project id falls back to a new temporary project.
        ProjectManager.Project current = ProjectManager.getInstance().openProject(intent.getStringExtra(EditActivity_INTENT_KEY_PROJECT_ID));
        if (current == null) { // fall back to a temp project if none can be opened
            current = ProjectManager.getInstance().createTempProject();
        }
        // The manicurist is built before the field is assigned, so prepareUserHandImage still sees
        // the previous manicurist while this.project holds the previous project.
        initManicuristWithProject(current, intent);
        project = current;
    }

    private void initFromIntent(final Intent intent) {
        // Sets the sources and back target on the calling thread, reloads the project list and
        // clears hints, then loads the project and renders the hand on a background task.
        Log.d(TAG, "initWithIntent::intent=" + intent + ", hashCode(intent)=" + System.identityHashCode(intent));
        com.torletro.beautycircle.Globals.initialize();

        lobbySource = IntentExtras.parseLobbySource(intent);
        singleviewSource = IntentExtras.parseSingleviewSource(intent);

        backTargetIntent = IntentExtras.getBackTargetIntent(intent);
        // Coming from the look store leaves no back target, matching onResume.
        if (IntentExtras.hasLookStoreFlag(intent)) {
            // no back target when coming from the look store
            backTargetIntent = null;
        }

        // Reloaded before the background step opens the project by id.
        ProjectManager.getInstance().reload();
        clearFingerHints();

        // SERIAL_EXECUTOR runs this load after any display task already queued on the same
        // executor, and later display tasks after it.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Posts through runOnUiThread, since doInBackground runs off the UI thread; the
                // empty mask hides the previous hand while the project loads.
                showHandBitmap(null);
                loadProject(intent);
                return manicurist.render();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoading();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                onBitmapLoaded(bitmap);
            }

            // When goToPageByIntent reports a pending download the loading indicator stays up, and
            // the download callbacks hide it instead.
            protected void onBitmapLoaded(final Bitmap bitmap) {
                runOrQueue(new Runnable() {

                    @Override
                    public void run() {
                        if (goToPageByIntent(intent, bitmap)) {
                            return;
                        }

                        hideLoading();
                    }
                });
            }

        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

	/**
	 * Runs a SKU download on the serial executor; the first runnable shows the delayed loading
	 * indicator, and a reported status of 2 leads to the update dialog, whose button goes to the
	 * launcher.
	 */
	private AsyncTask<?, ?, Integer> downloadSku(final String skuGuid) {
		return new SkuDownloadTask(skuGuid, new Runnable() {
			@Override
			public void run() {
				showLoadingDelayed();
			}
		}, new SkuDownloadTask.SkuDownloadCallback() {
			@Override
			public void onStatus(final int status) {
				runOrQueue(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						
						if (status == 2) {
							showUpdateDialog(EditActivity.this, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									goToLauncher();
								}
							});
						}
					}
				});
			}
		}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
	}
    
    /**
     * Returns true only when a try-it download was started, in which case a download callback
     * shows the page later. No bundle, an upgrade dialog flag or a bundle that yields no source
     * shows the page at once and returns false.
     */
    private boolean goToPageByIntent(final Intent intent, final Bitmap bitmap) {
        boolean pending = false;

        if (!TryItUtils.hasTryItBundle(intent)) {
            goToPage(intent, bitmap);
        } else {
            final Bundle tryItBundle = intent.getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE");
            if (tryItBundle.getBoolean("EditActivity_INTENT_KEY_SHOW_UPGRADE_DIALOG")) {
                goToPage(intent, bitmap);
            } else {
                final TryItUtils.TryItSource source = TryItUtils.createSource(tryItBundle);
                if (source == null) {
                    goToPage(intent, bitmap);
                } else {
                    // Every callback first hides the loading indicator and then calls goToPage on
                    // the UI side through runOrQueue; only onProgress does nothing.
                    source.createDownloader(new Downloader.DownloadListener() {

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onError(Exception exception) {
                            runOrQueue(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    // With a guid the SKU named by the bundle's SkuGuid is
                                    // downloaded; without one a not-available message is shown.
                                    // The page is shown in both cases.
                                    if (!TextUtils.isEmpty(source.getGuid())) {
                                        downloadSku(tryItBundle.getString("SkuGuid"));
									} else {
                                        new SimpleMessageDialog.Builder(
                                                EditActivity.this,
                                                true).setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                                                .setMessage(
                                                        Globals.getContext().getResources().getString(R.string.look_not_available),
                                                        SimpleMessageDialog.ButtonInfo.textColorDefault)
                                                .setPositiveButton(
                                                        new SimpleMessageDialog.ButtonInfo(Globals.getContext()
                                                                .getResources().getString(R.string.dialog_Ok), null, true,
                                                                SimpleMessageDialog.ButtonInfo.textColorHighlight))
                                                .build().show();
                                    }
									
                                    goToPage(intent, bitmap);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(String path) {
                            runOrQueue(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    // Records the downloaded series and item guid for the target
                                    // page, so that page can read it from getPageState once
                                    // committed.
                                    if (!TextUtils.isEmpty(source.getGuid())) {
                                        Class<? extends BaseFragment> targetPage = (Class<? extends BaseFragment>) tryItBundle.getSerializable("EditActivity_INTENT_KEY_TARGET_PAGE");
                                        Sku.SkuSeries skuSeries = NetworkDatabaseManager.getSkuSeriesDao().findByGuid(source.getGuid());
                                        String skuItemGuid = source.getItemGuid();
                                        pageState.putInfo(targetPage, new SkuInfoRegistry.SkuInfo(skuSeries, skuItemGuid));
                                    }
                                    goToPage(intent, bitmap);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            runOrQueue(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    goToPage(intent, bitmap);
                                }
                            });
                        }
                    }).start(NetworkManager.TaskPriority.HIGHEST_TASK_PRIORITY);
                    pending = true;
                }
            }
        }

        return pending;
    }

    private void goToPage(Intent intent, Bitmap bitmap) {
        // Default page by hand type; a try-it bundle may override it below.
        Class<? extends BaseFragment> fragmentClass = userHand ? handPageClass : fallbackPageClass;
        if (TryItUtils.hasTryItBundle(intent)) {
            // A failure while reading the bundle is logged and the default page is kept.
            try {
                Bundle tryItBundle = intent.getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE");
                if (tryItBundle.getBoolean("EditActivity_INTENT_KEY_SHOW_UPGRADE_DIALOG")) {
                    showUpdateDialog(EditActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToLauncher();
                        }
                    });
                }
                @SuppressWarnings("unchecked")
                Class<? extends BaseFragment> targetPage = (Class<? extends BaseFragment>) tryItBundle.getSerializable("EditActivity_INTENT_KEY_TARGET_PAGE");
                // A bundle without a target page falls back to fallbackPageClass.
                fragmentClass = targetPage == null ? fallbackPageClass : targetPage;
            } catch (Throwable e) {
                Log.e(TAG, "goToPageByIntent", e);
            }
        }
        
        // The mask gets the rendered hand and its scale before setHandImage zooms it to fit.
        editView.setMaskBitmapWithoutAnimation(bitmap);
        editView.computeMaskScale(bitmap);
        
        setHandImage(bitmap);
        
        // A nail page target commits the hand page without a back stack entry as the root, builds
        // the tap regions, and then taps the index finger in code, which pushes the nail page on
        // top. Back therefore returns to the hand page.
        if (EditNailFragmentBase.class.isAssignableFrom(fragmentClass)) {
            createPageTransaction(userHand ? handPageClass : fallbackPageClass).setArguments(null).commit();
            setupFingerPanZoom();
            
            // This local nailPageClass shadows the field; setNailPageClass writes the field read
            // by the finger tap.
            Class<? extends EditNailFragmentBase> nailPageClass = fragmentClass.asSubclass(EditNailFragmentBase.class);
            setNailPageClass(nailPageClass);
            selectFinger(Finger.INDEX_FINGER);
        }
        else {
            Bundle args = TryItUtils.getTryItArguments(getIntent());
            // The look picked on the welcome screen is selected by the looks panel like a try-it
            // look.
            if (!TextUtils.isEmpty(intent.getStringExtra(EditActivity_INTENT_KEY_LOOK_ID))) {
                args.putString("guid", intent.getStringExtra(EditActivity_INTENT_KEY_LOOK_ID));
            }
            createPageTransaction(fragmentClass).setArguments(args).commit();

            // Only hand panels log here; the nail path logs its view in the finger tap.
            if (EditHandPanel.class.isAssignableFrom(fragmentClass)) {
                logHandPageView();
            }
        }

        // Shows what onNewIntent hid, now that the page is committed.
        findViewById(R.id.page_container).setVisibility(View.VISIBLE); // show page container when page task is completed
        editView.getBackgroundView().setVisibility(View.VISIBLE);
    }

    /**
     * If the mask is already zoomed, the hand is fitted and the tap regions are built now.
     * Otherwise a one-shot overlay drawable waits for the mask's next draw, removes itself and
     * then does the same, so the finger rectangles are taken from a laid-out view.
     */
    private void setHandImage(final Bitmap bitmap) {
        if (editView.isMaskZoomed()) {
            ManicureAnimations.zoomToFitBitmap(editView, manicurist, bitmap);
            setupFingerPanZoom();
        }
        else { // wait for the next draw of the mask view before zooming
            ViewSetting viewSetting = new ViewSetting.Builder()
            .setOverlayDrawable(new BaseImageView.OverlayDrawable() {
                @Override
                public void draw(Canvas canvas, BaseImageView.ViewState info) {
                    editView.setMaskViewSetting(new ViewSetting.Builder()
                            .removeOverlayDrawable(this)
                            .build());
                    ManicureAnimations.zoomToFitBitmap(editView, manicurist, bitmap);
                    setupFingerPanZoom();
                }
            })
            .build();
            editView.setMaskViewSetting(viewSetting);
        }
    }
    
    
    private void showHelloDialog() {
        // Posted to the main thread because initManicuristWithProject runs inside the load task's
        // doInBackground.
        Globals.postToMainThread(new Runnable() {

            @Override
            public void run() {
                new SimpleMessageDialog.Builder(
                        EditActivity.this,
                        true)
                        .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE2)
                        .setTitle(Globals.getContext().getResources().getString(R.string.dialog_hello),
                                SimpleMessageDialog.ButtonInfo.textColorHighlight)
                        .setMessage(Globals.getContext().getResources().getString(R.string.dialog_get_started),
                                SimpleMessageDialog.ButtonInfo.textColorDefault)
                        .setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getContext().getResources().getString(R.string.dialog_start),
                                null, true, SimpleMessageDialog.ButtonInfo.textColorHighlight)).build()
                        .show();
            }

        });
    }
    
    /**
     * Chooses the source bitmap and hand flags. Without user hand info the project's image and
     * stored flags are kept. With it, left or right comes from the info; a cached camera image
     * makes this a user's hand, while a missing one falls back to the project image and strips the
     * hand and finger extras from the intent.
     */
    private Bitmap prepareUserHandImage(ProjectManager.Project current, Intent intent) {
        boolean isLeftHand = current.getHand().isLeftHand;
        userHand = current.getHand().isUserHand;
        Bitmap image = null;
        
        UserHandInfo userHandInfo = (UserHandInfo) intent.getSerializableExtra(EditActivity_INTENT_KEY_USER_HAND_INFO);
        
        if (userHandInfo != null) {
            Log.d(TAG, "initManicuristWithProject::UserHandInfo=" + userHandInfo);
            
            isLeftHand = userHandInfo.isLeftHand;
            
            Bitmap handBitmap = ImageCacheChannel.getBitmap(ImageCacheChannel.CAMERA);
            if (handBitmap == null) {
                handBitmap = image = current.getSourceImage();
                // no camera image: drop the user hand extras
                intent.removeExtra(EditActivity_INTENT_KEY_USER_HAND_INFO);
                for (Finger finger : Finger.values()) {
                    intent.removeExtra(getFingerExtraKey(finger));
                }
            }
            else {
                userHand = true;
                image = handBitmap;
            }
        }
        else {
            image = current.getSourceImage();
        }
        
        current.setLeftHand(isLeftHand);
        current.setUserHand(userHand);
        
        // On the way back from the look store the previous manicurist's lighting strength is
        // written into the project, so applyLightingStrength keeps it for the new manicurist.
        if (manicurist != null && userHand && IntentExtras.hasLookStoreFlag(intent)) {
        	current.setLightingStrength(manicurist.getLightingStrength());
        }
        
        return image;
    }
    
    /**
     * To apply user hand effects.
     * 
     * @param handBitmap a user hand bitmap
     * @return a processed image, or null if no effect was applied
     */
    private Bitmap applyUserHandEffects(ProjectManager.Project current, Intent intent, Bitmap handBitmap) {
        // Returns null unless user hand info is present and this is a user's hand. A positive
        // lengthen intensity replaces the manicurist with a snapshot that renders into a new
        // ARGB_8888 bitmap of the hand's size; skin smoothing then filters that output, or the
        // original hand when no output was made. Example: intensity 0 with smoothing on gives a
        // filtered copy of handBitmap.
        Bitmap present = null;
        UserHandInfo userHandInfo = (UserHandInfo) intent.getSerializableExtra(EditActivity_INTENT_KEY_USER_HAND_INFO);
        
        if (userHandInfo != null) {
            if (userHand) {
                if (userHandInfo.lenghtenFingersIntensity > 0) {
                    // Read before the snapshot replaces the manicurist and written back onto the
                    // new one right after.
                    float lightingStrength = manicurist.getLightingStrength();
                    
                    Bitmap output = Bitmap.createBitmap(handBitmap.getWidth(), handBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    setManicurist(manicurist.snapshotFor(userHandInfo.lenghtenFingersIntensity, output).create());
                    
                    manicurist.setLightingStrength(lightingStrength);
                    present = output;
                }
                if (userHandInfo.isSkinSmoothen) {
                    final float sigma = userHandInfo.getSkinSmoothenIntensity();
                    GPUImageFilter filter = SkinSmoothenFilter.create(sigma);
                    present = GPUImage.applyFilter(present == null? handBitmap : present, filter);
                }
            }
        }
        
        return present;
    }

    public void initManicuristWithProject(ProjectManager.Project current, Intent intent) {
        Log.d(TAG, "initManicuristWithProject");
        
        // The order matters: the hand image and flags, then the manicurist, effects, project
        // source, lighting, nails, calibrations and background, each step reading what the earlier
        // ones set.
        Bitmap handBitmap = prepareUserHandImage(current, intent);
        // A user's hand gets no hand model; a model hand gets the model chosen by the skin
        // template limit.
        setManicurist(new Manicurist(current.isLeftHand()? Limb.LEFT_HAND : Limb.RIGHT_HAND,
                    handBitmap,
                    userHand ? null : HandModels.getHandModel(TemplateManager.SkinTemplate.getLimit()))); // change to user or model hand
       
        current.setTipLightFromLeft(manicurist.getReflectionType() == LightReflectionType.LIGHT_REFLECTION_LEFT);
        
        Bitmap present = applyUserHandEffects(current, intent, handBitmap);
        // The project source becomes the processed image when effects ran, so setBackground, which
        // composites from the project source, keeps the effects.
        current.setSource(present == null? handBitmap : present);
        
        /*** Manicurist ***/
        applyLightingStrength(manicurist, current);
        
        // A project with saved JSON restores its nails; a new one only gets the default or stored
        // shape.
        if (current.hasProjectJson()) { // is project
            current.loadManicurist(manicurist);
        }
        else {
            setNailShape(manicurist, current, null, null);
        }
        
        if (present != null) {
            getManicurist().replaceSource(present);
        }
        
        if (userHand) {
            // Only a user's hand takes tip calibration results from the intent.
            applyCalibrations(current, manicurist, intent); // apply tip points from tip calibraton
        }
        
        setBackground(manicurist, current);
        
        if (intent.getBooleanExtra(EditActivity_INTENT_KEY_SHOW_HELLO_DIALOG, false)) {
            showHelloDialog();
            // show the hello dialog only once
            intent.putExtra(EditActivity_INTENT_KEY_SHOW_HELLO_DIALOG, false);
        }
        
        enableDialog();
        // Clearing the dirty flag last keeps the loading steps from counting as unsaved edits in
        // the leave dialog.
        manicurist.clearDirty();
    }

    /**
     * Rebuilds the manicurist from the project's source image and applies a look: background,
     * lighting, shape, the project's stored corner positions and then the template. The thumb's
     * old shape is read first so its length can carry over when the template gives no valid
     * length. A null template clears the recorded look id.
     */
    public void applyLook(TemplateManager.LookTemplate template) {
        ProjectManager.Project current = getProject();
        final NailShape oldShape = manicurist != null ? manicurist.getShape(Finger.THUMB) : null;
        
        Bitmap image = current.getSourceImage();
        setManicurist(new Manicurist(current.isLeftHand()? Limb.LEFT_HAND : Limb.RIGHT_HAND, 
                image,
                !userHand ? HandModels.getHandModel(TemplateManager.SkinTemplate.getLimit()) : null)); // change to user or model hand
        
        setBackground(manicurist, current);
        
        /*** Manicurist ***/
        applyLightingStrength(manicurist, current);
        setNailShape(manicurist, current, oldShape, template);
        applyCornerPositions(manicurist, current);
        
        if (template != null) {
            // The third argument to applyTo is true only when the look's guid is not already
            // stored among the looks.
            final boolean alreadyStored = TemplateManager.containsGuid(TemplateManager.TemplateDao.LOOKS, template.guid, TemplateAttribute.NONE);
            template.applyTo(manicurist, current, !alreadyStored);
            current.getHand().lookId = template.guid;
        }
        else {
            current.getHand().lookId = "";
        }
        
        manicurist.clearDirty();
    }
    
    /**
     * Without a background id the manicurist just gets the project's source image. Otherwise the
     * background asset is decoded, downsampled by poolSize when that exceeds 1 (2 halves each
     * side, a quarter of the pixels), composited with the hand into a compatible bitmap, and the
     * decoded asset is recycled. Any failure, including an unknown guid, falls back to the plain
     * source image.
     */
    private void setBackground(Manicurist manicurist, ProjectManager.Project current) {
        String backgroundId = current.getHand().backgroundId;
        
        if(!TextUtils.isEmpty(backgroundId)) {
            TemplateManager.BackgroundTemplate template = TemplateManager.findByGuid(TemplateManager.TemplateDao.BACKGROUNDS, backgroundId);
            
            try {
                final int sampling = TemplateManager.BackgroundTemplate.poolSize();
                Bitmap source;
                if (sampling <= 1) {
                    source = BitmapLoader.load(AssetOpener.open(template.getImagePath()), true);
                }
                else {
                    Log.d(TAG, "setBackground sampling:" + sampling);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmaps.decodeOptions.inPreferredConfig;
                    options.inMutable = Bitmaps.decodeOptions.inMutable;
                    options.inSampleSize = sampling;
                    source = BitmapLoader.load(AssetOpener.open(template.getImagePath()), true, options);
                }
                
                
                Bitmap output = Bitmaps.createCompatible(source);
                Compositer.composite(output, Compositer.bitmapLayer(source), Compositer.bitmapLayer(current.getSourceImage()));
                source.recycle();
            
                manicurist.replaceSource(output);
            } catch (Throwable e) {
                manicurist.replaceSource(current.getSourceImage());
            }
        }
        else {
            manicurist.replaceSource(current.getSourceImage());
        }
    }

    /**
     * An empty shape id falls back to "Shape_D_03", and an id with no template leaves the shape
     * unchanged. The scale is the look template's length when it is valid for the shape, else the
     * old shape's scaleY, else the shape's default scale; the shape is set on the field
     * manicurist, which every caller passes as the argument too, and the resolved guid is stored
     * on the hand.
     */
    private void setNailShape(Manicurist manicurist, ProjectManager.Project current, NailShape oldShape, TemplateManager.LookTemplate template) {
        String shapeId = current.getHand().shapeId;
        
        if (TextUtils.isEmpty(shapeId)) {
            shapeId = "Shape_D_03";
        }
        
        TemplateRepository.Shape shapeTemplate = TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, shapeId);
        
        if (shapeTemplate != null) {
            float shapeScale;
            
            if (template != null && NailShape.isValidScale(shapeTemplate, template.length)) {
                shapeScale = template.length;
            }
            else {
                shapeScale = oldShape != null ? oldShape.scaleY : NailShape.scaleFor(shapeTemplate);
            }
            
            NailShape shape = NailShape.create(shapeTemplate, shapeScale);
            this.manicurist.setShape(shape);
            current.getHand().shapeId = shapeTemplate.guid;
        }
    }
    
    /**
     * A user's hand keeps the project's strength when it is zero or more, else the manicurist's
     * current one; a model hand always gets 1.0. Example: a project value of -1 keeps the
     * manicurist's value. The result is written back to the project.
     */
    private void applyLightingStrength(Manicurist manicurist, ProjectManager.Project current) {
        if (userHand) {
            manicurist.setLightingStrength(current.getLightingStrength() >= 0? current.getLightingStrength() : manicurist.getLightingStrength());
        }
        else {
            manicurist.setLightingStrength(1.0f);
        }
        current.setLightingStrength(manicurist.getLightingStrength());
    }
    
    /**
     * Runs on the UI thread because the load task calls it from doInBackground.
     */
    private void showHandBitmap(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                editView.setMaskBitmapWithoutAnimation(bitmap);
            }
        });
    }

    /**
     *  To apply nail position to nails
     */
    private void applyCornerPositions(Manicurist manicurist, ProjectManager.Project current) {
        for (Finger finger : Finger.values()) {
            CornerPosition position = current.getNailPosition(finger);
            float roll = current.getNailRoll(finger);
            if (position != null) {
                Manicurist.FingerNail fingerNail = manicurist.getNail(finger);
                fingerNail.setCornerPosition(position);
                fingerNail.setRotation(roll);
            }
        }
    }
    
    /*** To apply calibration results ***/
    private void applyCalibrations(ProjectManager.Project project, Manicurist manicurist, Intent intent) {
        if (manicurist != null && intent != null) {
            
            // Intent results
            boolean isExtraResult = false;
            for (Finger finger : Finger.values()) {
                TipCalibrationResult calibrationResult = intent.getParcelableExtra(getFingerExtraKey(finger));
                if (calibrationResult != null && calibrationResult.getCornerPosition() != null) {
                    isExtraResult = true;
                    applyCalibration(manicurist.getNail(finger), calibrationResult);
                }
            }
            
            if (isExtraResult) {
                project.saveNails(manicurist);
            }
        }
    }
    
    /**
     * To apply calibration result.
     * Note that this method only changes attributes instead of applying them to manicurist
     * @param fingerNail affected nail
     * @param calibrationResult data object
     */
    private void applyCalibration(Manicurist.FingerNail fingerNail, TipCalibrationResult calibrationResult) {
        if (calibrationResult.getCornerPosition() != null) {
            fingerNail.setCornerPosition(calibrationResult.getCornerPosition());
        }
        else if (calibrationResult.getMatrix() != null) {
            fingerNail.setMatrix(calibrationResult.getMatrix());
        }
        fingerNail.setRotation(calibrationResult.getAngle());
    }

    /**
     * Can run twice, from goToShare and then onDestroy; each field is cleared after its release,
     * so the second call skips them.
     */
    private void releaseResources() {
        clearFingerHints();
        
        if (project != null) {
            ProjectManager.getInstance().unloadProject(project.projectId);
            project = null;
        }

        if (manicurist != null) {
            manicurist.release();
            manicurist = null;
        }

        disposePanZoom();
    }
   
    /**
     * Each call makes a new transaction with a new page instance; it must be committed to take
     * effect.
     */
    public PageTransaction createPageTransaction(Class<? extends BaseFragment> pageClass) {
        return new PageTransaction(pageClass);
    }
    
    /**
     * Replaces whatever is in page_container with a new page built through the class's no-argument
     * constructor; a failure to instantiate is rethrown as a runtime exception.
     */
    public class PageTransaction extends BackStackTransaction {
        private final Class<? extends BaseFragment> pageClass;
        private final BaseFragment page;
        
        public PageTransaction(Class<? extends BaseFragment> pageClass) {
            this.pageClass = pageClass;
            try {
                this.page = pageClass.newInstance();
            } catch (Throwable e) {
                throw ExceptionUtils.toRuntimeException(e);
            }
            // The class name serves as the fragment tag. addToBackStack also uses it as the
            // back-stack entry name.
            replace(R.id.page_container, page, pageClass.getName());
        }
        
        public PageTransaction setArguments(Bundle args) {
            page.setArguments(args);
            return this;
        }
        
        public PageTransaction addToBackStack() {
            addToBackStack(pageClass.getName());
            return this;
        }
        
        /**
         * Pops the current top entry at commit time and pushes this page, so the back stack keeps
         * its depth while the top page is swapped.
         */
        public PageTransaction replaceWithBackStack() {
            setPopOnCommit();
            return addToBackStack();
        }
    }
    
    
    /**
     * Both commit methods are final so prepareCommit always runs first: it releases the outgoing
     * page and, when requested, pops the top back stack entry.
     */
    public class BackStackTransaction extends FragmentTransactionWrapper {
        private boolean popOnCommit;
        
        public BackStackTransaction() {
            super(getFragmentManager().beginTransaction());
        }
        
        public BackStackTransaction setPopOnCommit() {
            this.popOnCommit = true;
            return this;
        }
        
        @CallSuper
        protected void prepareCommit() {
            releaseCurrentFragment();
         
            if (popOnCommit) {
                // The pop is queued before this transaction's commit, so it runs first.
                getFragmentManager().popBackStack();
            }
        }
        
        @Override
        public final int commit() {
            this.prepareCommit();
            return super.commit();
        }
        
        @Override
        public final int commitAllowingStateLoss() {
            this.prepareCommit();
            return super.commitAllowingStateLoss();
        }
    }
    
    /**
     * Only pages implementing Releasable are released; the lookup is by container, so it must run
     * before the page leaves it.
     */
    private void releaseCurrentFragment() {
        Fragment current = getFragmentManager().findFragmentById(R.id.page_container);
        if (current instanceof Releasable) {
             ((Releasable)current).release();
        }
    }
    
    
    public EditLayoutContainer getEditView() {
        return editView;
    }

    public Manicurist getManicurist() {
        return manicurist;
    }

    /**
     * The undo controller is tied to one manicurist, so it is replaced together with it.
     */
    private void setManicurist(Manicurist manicurist) {
        this.manicurist = manicurist;
        undoController = new NailUndoController(manicurist, editView);
    }

    public NailUndoController getUndoController() {
        return undoController;
    }

    public ProjectManager.Project getProject() {
        return project;
    }

    public SkuInfoRegistry getPageState() {
        return pageState;
    }

    /**
     * Base class of the pages hosted by EditActivity.
     */
    public static class BaseFragment extends Fragment implements Releasable {
        /**
         * Set by markRefreshOnLeave; release then calls handleReturn.
         */
        private boolean refreshOnLeave;
        private com.pf.youcamnail.editlayout.EditLayoutContainer layoutContainer;

        /**
         * The panels' view of the editing layout; it shares the views of the activity's container
         * and starts with its selected finger, which a panel may then set for itself.
         */
        public com.pf.youcamnail.editlayout.EditLayoutContainer getLayoutContainer() {
            // Built on first use over the same edit_layout, starting from the selected finger of
            // the activity's container.
            if (layoutContainer == null) {
                layoutContainer = new com.pf.youcamnail.editlayout.EditLayoutContainer(getEditActivity().findViewById(R.id.edit_layout));
                layoutContainer.setSelectedFinger(getEditView().getSelectedFinger());
            }
            return layoutContainer;
        }

        /**
         * Scrolls so the child's centre meets the list's centre, plus half the width difference
         * between parent and list. Example: list and parent 1000 wide, child 200 wide at left 600:
         * offset is 600 - 400 = 200, moving the child's left to 400 and its centre to 500. The
         * scroll is posted to the main thread.
         */
        protected static void scrollToCenter(final RecyclerView recyclerView, final View child) {
            final int listWidth = recyclerView.getWidth();
            final int childWidth = child.getWidth();
            final int viewStart = child.getLeft();

            double horizontalOffset = 0;
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            if (parent != null) {
                horizontalOffset += (parent.getWidth() - listWidth) * 0.5;
            }
            horizontalOffset += viewStart - (listWidth - childWidth) * 0.5;

            final int offset = (int) horizontalOffset;
            Globals.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollBy(offset, 0);
                }
            });
        }

        /**
         * Jumps to the position first so its view holder exists, then centres it on a later
         * main-thread turn; if no holder is bound by then, nothing more happens.
         */
        protected static void scrollToItem(final RecyclerView recyclerView, final int position) {
            recyclerView.scrollToPosition(position);
            Globals.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        scrollToCenter(recyclerView, viewHolder.itemView);
                    }
                }
            });
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            
            if (!(getActivity() instanceof EditActivity)) {
                throw new AssertionError("EditActivity.BaseFragment must reside in EditActivity.");
            }
            
            Log.i(TAG, getClass().getName() + " onActivityCreated");
        }

        public EditActivity getEditActivity() {
            return (EditActivity)getActivity();
        }
        
        public Manicurist getManicurist() {
            return getEditActivity().getManicurist();
        }
        
        public EditLayoutContainer getEditView() {
            return getEditActivity().getEditView();
        }
        
        /**
         * Attached and not being removed.
         */
        public boolean isAttachedAlive() {
            return isAdded() && !isRemoving();
        }
        
        public void handleReturn() {
            getEditActivity().hideLoading();
        }
  
        public final void markRefreshOnLeave() {
            refreshOnLeave = true;
        }
        
        public final YCNLobbyEvent.Source getLobbySource() {
            return getEditActivity().getLobbySource();
        }

        public void applyBackground(Manicurist manicurist, ProjectManager.Project current) {
            getEditActivity().setBackground(manicurist, current);
        }

        public void setLookStoreFlag(boolean flag) {
            getEditActivity().setFromLookStore(flag);
        }

        @CallSuper
        @Override
        public void release() {
            if (refreshOnLeave) {
                handleReturn();
            }
            
            Log.i(TAG, getClass().getName() + " onLeave");
        }
        
        public Dialog showDialog(View conent, DialogInterface.OnDismissListener listener) {
            Dialog dialog = new DeleteModeMaskDialog(getEditActivity(), true, conent);
            dialog.setOnDismissListener(listener);
            dialog.show();
            return dialog;
        }

        /**
         * Raises the activity-wide static count that scheduleHint and shouldShowHintAgain compare
         * with 3.
         */
        public void incrementHintCount() {
            hintShownCount++;
        }
    }

    /**
     * Base class of the panels (hand tools and nail pages) shown in the page container.
     */
    public static class EditPanel extends BaseFragment {
        /**
         * True while this panel is the page the container shows and it is not being removed.
         */
        public boolean isActive() {
            // Compares identity with the fragment currently in page_container.
            return isAttachedAlive() && getEditActivity().getCurrentPage() == this;
        }

        public YCNLobbyEvent.Source getEventSource() {
            return getLobbySource();
        }

        public Activity getHostActivity() {
            return getActivity();
        }
    }

    /**
     * Renders the hand with a profile in the background and shows the result on the mask.
     */
    public class PreviewTask extends AsyncTask<Void, Void, Bitmap> {
        private final Manicurist.Profile profile;
        private final boolean animated;

        public PreviewTask(Manicurist.Profile profile, boolean animated) {
            this.profile = profile;
            this.animated = animated;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return manicurist.render(profile);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            editView.setMaskBitmap(bitmap, animated);
            if (isHandPageShowing()) {
                refreshFingerRects();
            }
        }
    }

    /**
     * Layouts without the button are tolerated by the null check.
     */
    private void disableSaveButton() {
        View saveBtn = findViewById(R.id.saveBtn);
        if (saveBtn != null) {
            saveBtn.setEnabled(false);
        }
    }

    private void disableColorButton() {
        View colorBtn = findViewById(R.id.colorBtn);
        if (colorBtn != null) {
            colorBtn.setClickable(false);
        }
    }

    private void enableSaveButton() {
        View saveBtn = findViewById(R.id.saveBtn);
        if (saveBtn != null) {
            saveBtn.setEnabled(true);
        }
    }

    private boolean hasNoBackStack() {
        return getFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * Both checks read the fragment currently in page_container, so they change as soon as the
     * back stack pops.
     */
    private boolean isHandPageShowing() {
        return getCurrentPage() instanceof EditHandPanel;
    }

    private boolean isNailPageShowing() {
        return getCurrentPage() instanceof EditNailFragmentBase;
    }

    private Fragment getCurrentPage() {
        return getFragmentManager().findFragmentById(R.id.page_container);
    }

    /**
     * Renders the lit top coat of one nail and clips it to the nail shape. The bitmap is the
     * shape's width by its scaled height, and the drawing rectangle is bottom-aligned: a scaled
     * height of 120 and a height of 100 draw rows 20 to 120. The shape is drawn first and the lit
     * layer with SRC_IN, so the light shows only where the shape has pixels.
     */
    public void drawFingerLook(Finger finger, String topCoatGuid, int fadeDurationMillis) {
        Manicurist.FingerNail fingerNail = manicurist.getNail(finger);
        Bitmap output = LightingRenderer.renderLightedBitmap(fingerNail, manicurist.getReflectionType() == LightReflectionType.LIGHT_REFLECTION_LEFT, topCoatGuid);
        NailShape shape = manicurist.getShape(finger);
        Bitmap topCoatBitmap = Bitmap.createBitmap(fingerNail.getShape().getWidth(), shape.getScaledHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(topCoatBitmap);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect destRect = new Rect(0, shape.getScaledHeight() - shape.getHeight(),
                topCoatBitmap.getWidth(), shape.getScaledHeight());
        canvas.drawBitmap(fingerNail.getShape().getBitmap(), null, destRect, null);
        canvas.drawBitmap(output, null, destRect, paint);
        output.recycle();

        // Math.round(255) is full opacity.
        editView.setTopCoatBitmap(topCoatBitmap, Math.round(255), fadeDurationMillis);
        editView.layoutNails(shape.getWidth(), shape.getHeight(), shape.getScaledHeight());
    }

    /**
     * The nail page's back hint is shown once per editing session.
     */
    public boolean isBackHintShown() {
        return backHintShown;
    }

    public void setBackHintShown(boolean shown) {
        backHintShown = shown;
    }

    /**
     * The fine tune button is offered for a user's own hand while a look's colours are on it.
     */
    public void showFineTuneBar() {
        View button = findViewById(R.id.EditViewFineTuneButton);
        if (button != null && project.isUserHand()) {
            button.setVisibility(View.VISIBLE);
        }
    }

    public void hideFineTuneBar() {
        View button = findViewById(R.id.EditViewFineTuneButton);
        if (button != null) {
            button.setVisibility(View.INVISIBLE);
        }
    }

    public PanZoomView getPanZoomView() {
        return (PanZoomView) findViewById(R.id.mask);
    }

    /**
     * Called before the fine tune panel is shown; the tap hint gives way to the panel's own.
     */
    public void prepareFineTune() {
        hideHint();
    }

    /**
     * In fine tune mode a tap on a nail calibrates its tip instead of opening the nail page, so
     * the finger hints and the nail taps are off.
     */
    public void enterFineTuneMode() {
        fineTuneMode = true;
        clearFingerHints();
        setViewSetting(null);
    }

    public void exitFineTuneMode() {
        fineTuneMode = false;
        // Rebuilds the tap regions and handler, and the finger hints too, since enterFineTuneMode
        // emptied that map.
        setupFingerPanZoom();
    }

    public boolean isFineTuneMode() {
        return fineTuneMode;
    }

    /**
     * Leaves the panel on top of the back stack and shows the hand again.
     */
    public void backToPreviousPanel(boolean animated) {
        // The top page is released before the pop, and the hand is then rendered again with
        // reload.
        releaseCurrentFragment();
        getFragmentManager().popBackStack();
        refreshDisplay(true, animated);
    }

    public void setNailPageClass(Class<? extends EditNailFragmentBase> nailPageClass) {
        this.nailPageClass = nailPageClass;
    }

    /**
     * Moves the nail page to the neighbouring finger given by ConcreteFinger's left or right. A
     * finger whose neighbour is itself gets a "Cannot switch" toast and no change. Otherwise the
     * nail page is replaced with a fade and is not added to the back stack, so back still returns
     * to the hand page.
     */
    public void switchFinger(Class<? extends EditNailFragmentBase> nailPageClass, boolean isSwitchLeft) {
        Log.e(TAG, "onSwitchFinger, toLeft:" + isSwitchLeft);

        ConcreteFinger finger = manicurist.getNail(editView.getSelectedFinger()).getConcreteFinger();
        if ((isSwitchLeft && finger.finger == finger.left().finger) ||
            (!isSwitchLeft && finger.finger == finger.right().finger)) {
            Toast.makeText(this, "Cannot switch", Toast.LENGTH_SHORT).show();
        }
        else {
            Finger switchTarget = isSwitchLeft? finger.left().finger : finger.right().finger;
            editView.setSelectedFinger(switchTarget);
            Toast.makeText(EditActivity.this, switchTarget.name(), Toast.LENGTH_SHORT).show();
            createPageTransaction(nailPageClass).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        }
    }

    /**
     * Each stored view is cast to HintView, as setupFingerPanZoom stores only those; the nail
     * views are cleared from editView and the map emptied, so setupFingerPanZoom builds new ones.
     */
    private void clearFingerHints() {
        if (!fingerHints.isEmpty()) {
            for (Finger finger : Finger.values()) {
                HintView imageView = (HintView) fingerHints.get(finger);
                imageView.stopAnimation();
            }
            editView.clearNails();
            fingerHints.clear();
        }
    }

    private void disposePanZoom() {
        if (panZoomController != null) {
            panZoomController.reset();
        }
    }

    /**
     * Places the finger asset on a mask that is as wide as the view and 16:9 tall. Example: a 1080
     * wide view gives maskHeight 1920; a 540x960 asset scales by 2, so anchors at x 200 and 300
     * map to 400 and 600, a finger width of 200. A nail 100 wide with scaled height 150 then gives
     * a finger height of 300. The offsets go to EditLayoutContainer's static setters.
     */
    private Bitmap computeFingerBitmap(final Finger finger, final Bitmap handBitmap, final boolean useOverlay) {
        final NailShape nailShape = manicurist.getNail(finger).getShape();
        final float nailWidth = nailShape.getWidth();
        final float nailHeight = nailShape.getScaledHeight();
        final float offsetY = nailShape.getHeight() - nailShape.getBounds().bottom;
        final PointF left = FingerAssets.scaleLeftAnchor(handBitmap.getWidth(), handBitmap.getHeight());
        final PointF right = FingerAssets.scaleRightAnchor(handBitmap.getWidth(), handBitmap.getHeight());

        final int maskWidth = editView.getMaskViewWidth();
        final int maskHeight = (int)((editView.getMaskViewWidth() * 16) / 9.0f);
        final Rect dst = new Rect(0, 0, editView.getMaskViewWidth(), editView.getMaskViewHeight());

        Matrix srcToDst = new Matrix();
        srcToDst.setScale(((float)maskWidth) / handBitmap.getWidth(), ((float)maskHeight) / handBitmap.getHeight());
        Matrix dstToSrc = new Matrix();
        srcToDst.invert(dstToSrc);

        float[] pts1 = {left.x, left.y};
        float[] pts2 = {right.x, right.y};
        srcToDst.mapPoints(pts1);
        srcToDst.mapPoints(pts2);

        final float fingerWidth = pts2[0] - pts1[0];
        final float fingerHeight = fingerWidth * (nailHeight / nailWidth);
        // The nail's bottom offset is scaled from nail pixels to finger pixels: an offset of 10 in
        // a 150 high nail becomes 20 in a 300 high finger.
        float calibratedOffsetY = offsetY * fingerHeight / nailHeight;
        float calibratedTop = pts1[1] + calibratedOffsetY;
        float calibratedBottom;
        // When the 16:9 mask is at least as tall as the view, the bottom offset leaves room for
        // one finger height below the view's bottom; otherwise it is measured within the 16:9
        // mask.
        if (maskHeight >= editView.getMaskViewHeight()) {
            calibratedBottom = editView.getMaskViewHeight() - fingerHeight;
        }
        else {
            calibratedBottom = maskHeight - calibratedTop;
        }
        EditLayoutContainer.setOffsetY(calibratedOffsetY);
        EditLayoutContainer.setBottomOffset(calibratedBottom);
        EditLayoutContainer.setMaskWidth(fingerWidth);

        final Bitmap fingerBitmap;
        // A user's hand needs no bitmap, since its overlay is captured from the mask view later.
        if (useOverlay) {
            fingerBitmap = null;
        }
        else {
            fingerBitmap = Bitmap.createBitmap(editView.getMaskViewWidth(), editView.getMaskViewHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(fingerBitmap);
            Rect src;
            if (maskHeight >= fingerBitmap.getHeight()) {
                src = new Rect(0, (int) (calibratedTop - fingerHeight), maskWidth, (int) (calibratedBottom + calibratedTop));
            }
            else {
                src = new Rect(0, 0, maskWidth, maskHeight);
            }

            // The chosen mask rectangle is mapped back through the inverse scale to find the
            // matching pixels of the asset.
            RectF dstRectf = new RectF(src);
            dstToSrc.mapRect(dstRectf);
            Rect bitmapSrc = new Rect((int) dstRectf.left, (int) dstRectf.top, (int) dstRectf.right, (int) dstRectf.bottom);

            if (maskHeight >= fingerBitmap.getHeight()) { // crop bitmap of finger from the whole bitmap
                canvas.drawBitmap(handBitmap, bitmapSrc, dst, null);
            }
            else {
                // On a view taller than the 16:9 mask, the asset goes into the bottom part and the
                // area above is filled with the asset's top-left pixel colour.
                dst.top = dst.height() - src.height();
                canvas.drawColor(handBitmap.getPixel(0, 0));
                canvas.drawBitmap(handBitmap, bitmapSrc, dst, null);
            }
        }
        return fingerBitmap;
    }

    /**
     * Updates the finger rectangles from the manicurist first, then copies them keyed by finger
     * name, the names the tap callback looks up.
     */
    private Map<String, RectF> buildFingerRects() {
        editView.updateFingerRects(manicurist);
        final Map<String, RectF> fingers = new HashMap<String, RectF>();
        for (Finger finger : Finger.values()) {
            RectF rectF = new RectF(editView.getFingerRect(finger));
            fingers.put(finger.name(), rectF);
        }
        return fingers;
    }

    /**
     * The callback and touch handler are set again together with the new regions. A render that
     * ends before the hand's first draw has none to refresh: setupFingerPanZoom builds them then.
     */
    private void refreshFingerRects() {
        if (panZoomController == null) {
            return;
        }
        panZoomController.setRegions(buildFingerRects());
        panZoomController.setCallback(panZoomListener);
        setViewSetting(panZoomController);
    }

    private void setViewSetting(PanZoomView.TouchEventHandler touchEventHandler) {
        ViewSetting viewSetting = new ViewSetting.Builder().setTouchEventHandler(touchEventHandler).build();
        editView.setMaskViewSetting(viewSetting);
    }

    public DisplayTaskBuilder createDisplayBuilder() {
        return new DisplayTaskBuilder();
    }

    /**
     * Animated builds always get AnimatedDisplayTask, which takes no completion runnable;
     * otherwise BeforeRunDisplayTask runs the completion runnable on the background thread before
     * rendering. useDefaultTask is never changed, so this builder never picks a plain
     * DisplayResultTask. All tasks run on the serial executor, so renders finish in submission
     * order.
     */
    public class DisplayTaskBuilder {
        private boolean animated;
        private boolean reload;
        private Runnable onComplete;
        private Manicurist.Profile profile = Manicurist.Profile.NORMAL;
        private boolean useDefaultTask = true;

        private DisplayTaskBuilder() {
        }

        public DisplayTaskBuilder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public DisplayTaskBuilder setReload() {
            reload = true;
            return this;
        }

        public DisplayTaskBuilder setProfile(Manicurist.Profile profile) {
            this.profile = profile;
            return this;
        }

        public DisplayTaskBuilder setCompletion(Runnable onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public DisplayResultTask execute() {
            DisplayResultTask task = null;
            if (animated) {
                task = new AnimatedDisplayTask(profile, reload);
            }
            else {
                if (useDefaultTask) {
                    task = new BeforeRunDisplayTask(onComplete, profile, reload);
                }
                else {
                    task = new DisplayResultTask(profile, reload);
                }
            }

            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            return task;
        }
    }

    /**
     * Records the stack trace of its creation, so a render failure reports where the task was
     * started as well as the cause.
     */
    public class DisplayResultTask extends AsyncTask<Object, Object, Object> {
        private final Manicurist.Profile profile;
        private final boolean flagEnabled;
        private final String traceInfo;

        @Override
        protected Bitmap doInBackground(Object[] params) {
            return renderBitmap((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object bitmap) {
            showResult((Bitmap) bitmap);
        }

        public DisplayResultTask(Manicurist.Profile profile, boolean flagEnabled) {
            this.profile = profile;
            this.flagEnabled = flagEnabled;
            traceInfo = Log.getStackTrace(new Throwable());
        }

        protected Bitmap renderBitmap(Void... unuse) {
            try {
                return manicurist.render(profile);
            }
            catch (Throwable e) {
                throw new DisplayResultException("DisplayResultTask created at " + traceInfo, e);
            }
        }

        /**
         * Clears the edit views, top coat and background layers before showing the new render;
         * flagEnabled is passed on as the mask's animation flag, and on the hand page the tap
         * regions are rebuilt.
         */
        protected void showResult(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            editView.clearAllEditViews();
            editView.setMaskBitmap(bitmap, flagEnabled);
            editView.setTopCoatVisible(false);
            editView.setTopCoatBitmap(null, 0);
            editView.resetBackground();
            editView.setBelowTopCoatVisible(false);
            if (isHandPageShowing()) {
                refreshFingerRects();
            }
        }
    }

    private static class DisplayResultException extends RuntimeException {
        public DisplayResultException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    /**
     * Runs an optional task before rendering and hides the loading indicator afterwards.
     */
    public class BeforeRunDisplayTask extends DisplayResultTask {

        public BeforeRunDisplayTask() {
            this(null, Manicurist.Profile.NORMAL, false);
        }

        public BeforeRunDisplayTask(Manicurist.Profile profile, boolean flagEnabled) {
            super(profile, flagEnabled);
        }

        public BeforeRunDisplayTask(Runnable preComplete, Manicurist.Profile profile, boolean flagEnabled) {
            super(profile, flagEnabled);
            this.preRunTask = preComplete;
        }

        private Runnable preRunTask;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDelayed();
        }

        @Override
        protected Bitmap renderBitmap(Void... params) {
            // Runs on the background thread, so the runnable must not touch views.
            if (preRunTask != null) {
                preRunTask.run();
            }
            return super.renderBitmap(params);
        }

        @Override
        protected void showResult(final Bitmap bitmap) {

            super.showResult(bitmap);

            runOrQueue(new Runnable() {

                @Override
                public void run() {
                    hideLoading();
                }
            });
        }
    }

    public class AnimatedDisplayTask extends BeforeRunDisplayTask {
        public AnimatedDisplayTask(Manicurist.Profile profile, boolean flagEnabled) {
            super(profile, flagEnabled);
        }

        /**
         * On the hand page the save button stays off during the fade-zoom transition and comes
         * back on, with fresh tap regions, when it ends.
         */
        @Override
        protected void showResult(final Bitmap bitmap) {
            super.showResult(bitmap);

            runOrQueue(new Runnable() {
                @Override
                public void run() {
                    if (isHandPageShowing()) {
                        disableSaveButton();
                        ManicureAnimations.playFadeZoomTransition(editView, manicurist, bitmap, project.isUserHand(), new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                refreshFingerRects();
                                enableSaveButton();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            });
        }
    }

    public LeaveDialogBuilder createLeaveDialog(Runnable onContinue) {
        return new LeaveDialogBuilder(onContinue);
    }

    /**
     * Defaults come from string resources; onContinue is required, onCancel is optional.
     */
    public class LeaveDialogBuilder {
        String title, message, continueLabel, cancelLabel;
        Runnable onContinue;
        Runnable onCancel;
        boolean trackEvents;

        private LeaveDialogBuilder(Runnable onContinue) {
            title = getString(R.string.dialog_confirm_design_lose);
            continueLabel = getString(R.string.common_Continue);
            cancelLabel = getString(R.string.common_Cancel);
            this.onContinue = onContinue;
        }

        public LeaveDialogBuilder enableTracking() {
            this.trackEvents = true;
            return this;
        }

        public LeaveDialogBuilder setOnCancel(Runnable onCancel) {
            this.onCancel = onCancel;
            return this;
        }

        public LeaveDialogBuilder setMessageRes(int messageId) {
            return setMessage(getString(messageId));
        }

        public LeaveDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LeaveDialogBuilder setContinueLabelRes(int labelId) {
            return setContinueLabel(getString(labelId));
        }

        public LeaveDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LeaveDialogBuilder setCancelLabelRes(int labelId) {
            return setCancelLabel(getString(labelId));
        }

        public LeaveDialogBuilder setContinueLabel(String continueLabel) {
            this.continueLabel = continueLabel;
            return this;
        }

        public LeaveDialogBuilder setCancelLabel(String cancelLabel) {
            this.cancelLabel = cancelLabel;
            return this;
        }

        /**
         * With no unsaved changes and no forced dialog, continue runs at once, after the camera
         * event when tracking is on.
         */
        public void show() {
            if (!getManicurist().isDirty() && !suppressDialog) {
                if (trackEvents) {
                    EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.camera).withSource(getLobbySource()).build());
                }
                onContinue.run();
                return;
            }
            final View.OnClickListener onRight = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                    if (trackEvents) {
                        EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.camera).withSource(getLobbySource()).withPopUpCamera(YCNLobbyEvent.PupUpCamera.continue_).build());
                    }

                    onContinue.run();
                }
            };
            
            final View.OnClickListener onLeft = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                    if (trackEvents) {
                        EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.camera).withSource(getLobbySource()).withPopUpCamera(YCNLobbyEvent.PupUpCamera.cancel).build());
                    }
                    
                    if(onCancel != null)
                        onCancel.run();
                }
            };

            // Create the new dialog
            new SimpleMessageDialog.Builder(EditActivity.this, true)
                    .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                    .setTitle(message, SimpleMessageDialog.ButtonInfo.textColorHighlight)
                    .setMessage(title, SimpleMessageDialog.ButtonInfo.textColorDefault)
                    .setPositiveButton(new SimpleMessageDialog.ButtonInfo(cancelLabel, onLeft,  
                            true, SimpleMessageDialog.ButtonInfo.textColorDefault))
                    .setNegativeButton(new SimpleMessageDialog.ButtonInfo(continueLabel, onRight,  
                            true, SimpleMessageDialog.ButtonInfo.textColorHighlight)).build()
                    .show();
        }
    }
    
    /**
     * Clears the flag that forces the leave dialog; initManicuristWithProject calls this on every
     * load.
     */
    public void enableDialog() {
        suppressDialog = false;
    }

    public void disableDialog() {
        suppressDialog = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult::requestCode=" + requestCode);
        // A RESULT_OK for request code 48166 leads to the launcher.
        if (requestCode == 48166) {
            Log.d(TAG, "onActivityResult::resultCode=" + resultCode);
            if (resultCode == RESULT_OK) {
                goToLauncher();
            }
        }
        else if(requestCode == 1) {
            Log.d(TAG, "onActivityResult::resultCode=" + resultCode);
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "onActivityResult::data=" + data);
                if (data != null) {
                    TipCalibrationResult result = data.getParcelableExtra(TAG);
                    Log.d(TAG, "onActivityResult::TipCalibrationResult=" + result);
                    if (result != null) {
                        // The result goes to the selected finger and the nails are saved before
                        // the screen is refreshed.
                        applyCalibration(manicurist.getNail(editView.getSelectedFinger()), result);
                        project.saveNails(manicurist);
                        if (isHandPageShowing()) { // refresh hand page
                            createDisplayBuilder().execute();
                        }
                        else if (isNailPageShowing()) {
                            // On a nail page the mask goes back to the source image so the zoomed
                            // finger can be captured again as the overlay before the page reloads.
                            editView.setMaskBitmapWithoutAnimation(project.getSourceImage());
                            Bitmap overlay = ManicureAnimations.zoomToFingerAndCapture(editView, manicurist, editView.getSelectedFinger());
                            manicurist.setOverlay(overlay);
                            EditNailFragmentBase fragment = (EditNailFragmentBase) getCurrentPage();
                            fragment.reload();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Hints show only before any tap or save, on a loaded temporary project, and when the intent
     * has no try-it bundle.
     */
    public boolean canShowHint() {
    	return !saved && project != null && project.isTemp() && !TryItUtils.hasTryItBundle(getIntent());
    }
    
    /**
     * True only while hints are allowed and exactly three have been counted.
     */
    public boolean shouldShowHintAgain() {
    	return canShowHint() && hintShownCount == 3;
    }
    
    /**
     * Travels in the USER_HAND_INFO extra with a fixed serialVersionUID; lenghtenFingersIntensity
     * is set only through its setter and stays 0 otherwise, which skips lengthening. toString
     * leaves out both intensities.
     */
    public static class UserHandInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        
        public final boolean isLeftHand;
        public final boolean isSkinSmoothen;
        private float skinSmoothenIntensity;
        private int lenghtenFingersIntensity;
        
        public UserHandInfo(boolean isLeftHand, boolean isSkinSmoothen, float skinSmoothenIntensity) {
            this.isLeftHand = isLeftHand;
            this.isSkinSmoothen = isSkinSmoothen;
            this.skinSmoothenIntensity = skinSmoothenIntensity;
        }
        
        public void setSkinSmoothenIntensity(float skinSmoothenIntensity) {
            this.skinSmoothenIntensity = skinSmoothenIntensity;
        }
        
        public float getSkinSmoothenIntensity() {
            return skinSmoothenIntensity;
        }
        
        public void setLenghtenFingersIntensity(int lenghtenFingersIntensity) {
            this.lenghtenFingersIntensity = lenghtenFingersIntensity;
        }
        
        @Override
        public String toString() {
            return "UserHandInfo [isLeftHand=" + isLeftHand + ", isSkinSmoothen=" + isSkinSmoothen + "]";
        }
    }
    
    public void showNetworkError(View.OnClickListener onClickListenerOk, View.OnClickListener onClickListenerRetry) {
        new SimpleMessageDialog.Builder(EditActivity.this, true).setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                .setMessage(Globals.getContext().getResources().getString(R.string.network_not_available), SimpleMessageDialog.ButtonInfo.textColorHighlight)
                .setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getContext().getResources().getString(R.string.dialog_Ok),
                        onClickListenerOk, true, SimpleMessageDialog.ButtonInfo.textColorDefault))
                .setNegativeButton(new SimpleMessageDialog.ButtonInfo(Globals.getContext().getResources().getString(R.string.more_retry),
                        onClickListenerRetry, true, SimpleMessageDialog.ButtonInfo.textColorDefault))
                .build().show();
    }

    /**
     * Shows progress, then in the background renders the hand on white, saves the nails and
     * creates the project, replacing the project field. The returned ExportTask is started in
     * onResult; on success it opens the campaign when the intent has a non-empty contest_id,
     * otherwise the share screen, and turns the welcome flow off. Both error paths log and hide
     * the progress dialog.
     */
    public AsyncTask<?, ?, Exporter.ExportTask> exportProject() {
        return new BackgroundTask<Void, Void, Exporter.ExportTask>() {

            @Override
            protected void onPreExecute() {
                showProgress();
            }

            @Override
            protected Exporter.ExportTask runInBackground(Void... args) {
                Bitmap fullSizeBitmap = Bitmaps.copyWithBackground(manicurist.render(), Color.WHITE);
                project.saveNails(manicurist);
                project = ProjectManager.getInstance().createProject(project, manicurist, fullSizeBitmap);

                return new Exporter.ExportTask(fullSizeBitmap) {
                    @Override
                    protected void onSuccess(Exporter.ExportResult result) {
                        runOrQueue(new Runnable() {
                            @Override
                            public void run() {
                                updateProgressDialog();
                                String campaignId = "";
                                if(null != getIntent().getExtras())
                                    campaignId = getIntent().getExtras().getString("contest_id", "");
                                
                                if(!TextUtils.isEmpty(campaignId)) {
                                    // Go to campaign.
                                    goToCampaign(campaignId);
                                }
                                else {
                                    // Go to share.
                                    goToShare();
                                }

                                PreferenceHelper.setNeedWelcome(false);
                            }
                        });
                    }

                    @Override
                    protected void onError(Throwable tr) {
                        Log.e(TAG, "", tr);
                        hideProgressDialog();
                    }
                };
            }

            @Override
            protected void onResult(Exporter.ExportTask exportTask) {
                exportTask.execute(new Void[0]);
            }

            @Override
            protected void onError(Throwable tr) {
                Log.e(TAG, "", tr);
                hideProgressDialog();
            }

        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    public void saveProject() {
        if (isHandPageShowing()) {
            // The length counts as changed when the index nail's scaleY differs from the default
            // scale of the project's shape.
            boolean lengthChanged = Float.compare(manicurist.getShape(Finger.INDEX_FINGER).scaleY,
                    NailShape.scaleFor(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, project.getHand().shapeId))) != 0;
            
            EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.save).withSource(getLobbySource())
                .withLookName(project.getHand().lookId)
                .withShape(project.getHand().shapeId)
                .withSkin(project.getHand().skinId)
                .withBackground(project.getHand().backgroundId)
                .withStayTime(TimerManager.getInstance().formatElapsed("%d", EditHandPanel.SHOWN_KEY))
                .withHandType(userHand ? YCNLobbyEvent.HandType.users : YCNLobbyEvent.HandType.models)
                .withNumberOfMyLooks(Integer.toString(TemplateManager.findAllIn(TemplateManager.TemplateDao.LOOKS, TemplateAttribute.CUSTOM).size()))
                .withChangeNailLength(lengthChanged ? YCNLobbyEvent.ChangeNailLength.yes : YCNLobbyEvent.ChangeNailLength.no)
                .withNailLength(lengthChanged ? Float.toString(manicurist.getShape(Finger.INDEX_FINGER).scaleY) : "")
                .build());

            TimerManager.getInstance().discardTimer(EditHandPanel.SHOWN_KEY);
        }

        // Hints and tap handling are shut down before the export so the hand page cannot start a
        // nail page meanwhile.
        clearFingerHints();
        saved = true;
        disposePanZoom();
        exportProject();

    }

    /**
     * Counts this save, opens the share screen for the project, and releases and finishes this
     * activity.
     */
    private void goToShare() {
        int saveProjectCount = PreferenceHelper.getSaveProjectCount() + 1;
        PreferenceHelper.setSaveProjectCount(saveProjectCount);
        ActivityNavigator.LaunchBuilder launcher = ActivityNavigator.from(EditActivity.this).to(ShareActivity.class);
        launcher.getIntent().putExtra("ProjectID", project.projectId);
        launcher.launch();
        releaseResources();
        finish();
    }
    
    /**
     * Unlike goToShare, this leaves the activity open.
     */
    private void goToCampaign(String campaignId) {
        ActivityNavigator.LaunchBuilder launcher = ActivityNavigator.from(EditActivity.this).to(CampaignActivity.class);
        launcher.getIntent().putExtra("ProjectID", project.projectId).putExtra("contest_id", campaignId);
        launcher.launch();
    }

    /**
     * The calibration is handed over under the key TAG, the launched intent names the same key,
     * and onActivityResult reads the result for request 1 under TAG.
     */
    public void startTipCalibration() {
        Finger finger = editView.getSelectedFinger();
        PointF point = manicurist.getNail(finger).getCornerPosition().getCenter();
        FingerCalibration calibration = new FingerCalibration.Builder()
                .setManicurist(manicurist)
                .setBitmap(project.getSourceImage())
                .setFinger(finger)
                .setPoint(point.x, point.y)
                .setScale(editView.computeHalfNailScale(manicurist, finger))
                .build();
        TipCalibrationActivity.start(TAG, calibration);
        Intent intent = new Intent(getApplicationContext(), TipCalibrationActivity.class);
        intent.putExtra("TipCalibrationActivity_TIP_CALIBRATION_KEY", TAG);
        intent.putExtra("TipCalibrationActivity_SOURCE_NAME_KEY", YCNAdjustEvent.Source.singleview.getValue());
        startActivityForResult(intent, 1);
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Only stored here and read back through isFlagged.
     */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    private boolean flagged;

    public boolean isBackTargetEmpty() {
        return backTargetIntent == null;
    }

    private static class IntentExtras {
        private static boolean hasLookStoreFlag(Intent intent) {
            // Tests the value. An extra that holds false does not count.
            return intent != null && intent.getBooleanExtra(EditActivity_INTENT_KEY_FROM_LOOK_STORE, false);
        }

        private static boolean hasUserHandInfo(Intent intent) {
            return intent != null && intent.getSerializableExtra(EditActivity_INTENT_KEY_USER_HAND_INFO) != null;
        }

        /**
         * The extra is read only when present; otherwise there is no back target.
         */
        private static Intent getBackTargetIntent(Intent intent) {
            return intent.hasExtra("backTargetIntent") ?
                    (Intent) intent.getParcelableExtra("backTargetIntent") : null;
        }

        /**
         * A try-it target that is a looks panel maps to bc_look_salon, and another hand panel maps
         * to the bundle's SourceType when set. A failure is logged, and the fallback is the
         * SOURCE_NAME extra or unknown.
         */
        private static YCNLobbyEvent.Source parseLobbySource(Intent intent) {
            if (TryItUtils.hasTryItBundle(intent)) {
                try {
                    Bundle tryItBundle = intent.getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE");
                    @SuppressWarnings("unchecked")
                    Class<? extends BaseFragment> targetPage = (Class<? extends BaseFragment>) tryItBundle.getSerializable("EditActivity_INTENT_KEY_TARGET_PAGE");
                    if (EditHandLooksPanel.class.isAssignableFrom(targetPage)) {
                        return YCNLobbyEvent.Source.bc_look_salon;
                    }
                    else if (EditHandPanel.class.isAssignableFrom(targetPage) &&
                            !TextUtils.isEmpty(tryItBundle.getString("SourceType"))) {
                        return YCNLobbyEvent.Source.fromValue(tryItBundle.getString("SourceType"));
                    }

                } catch (Throwable e) {
                    Log.e(TAG, "goToPageByIntent", e);
                }
            }
            return intent.hasExtra("EditActivity_INTENT_KEY_SOURCE_NAME") ?
                    YCNLobbyEvent.Source.fromValue(intent.getStringExtra("EditActivity_INTENT_KEY_SOURCE_NAME")) :
                    YCNLobbyEvent.Source.unknown;
        }

        /**
         * Only a nail page target with a SourceType yields a source; every other case, including a
         * failure, gives unknown.
         */
        private static YCNSingleviewEvent.Source parseSingleviewSource(Intent intent) {
            if (TryItUtils.hasTryItBundle(intent)) {
                try {
                    Bundle tryItBundle = intent.getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE");
                    @SuppressWarnings("unchecked")
                    Class<? extends BaseFragment> targetPage = (Class<? extends BaseFragment>) tryItBundle.getSerializable("EditActivity_INTENT_KEY_TARGET_PAGE");
                    if (EditNailFragmentBase.class.isAssignableFrom(targetPage) &&
                            !TextUtils.isEmpty(tryItBundle.getString("SourceType"))) {
                        return YCNSingleviewEvent.Source.fromValue(tryItBundle.getString("SourceType"));
                    }

                } catch (Throwable e) {
                    Log.e(TAG, "goToPageByIntent", e);
                }
            }
            return YCNSingleviewEvent.Source.unknown;
        }
    }
    
    private void setFromLookStore(boolean flag) {
        this.fromLookStore = flag;
    }
    
	/**
	 * Resets the static count at each onCreate and sets the tap hint's text and colour.
	 */
	private void initHintViews() {
		hintShownCount = 0;
        hintView = findViewById(R.id.hintTapHere);
        ((TextView)findViewById(R.id.hintText)).setText(R.string.hand_hint_tap_here_enter_nail);
		((TextView)findViewById(R.id.hintText)).setTextColor(getResources().getColor(R.color.black));
	}

    /**
     * Centres the hint over the index finger and aligns its bottom with the finger's bottom.
     * Example: finger left 300 and width 100, hint width 200, gives leftMargin 300 - 100 + 50 =
     * 250, putting both centres at 350. It then bounces twice.
     */
    public void showHint(long delayMillis) {
		Globals.postDelayedOnMainThread(new Runnable() {
			
			@Override
			public void run() {
                hintView.setVisibility(View.VISIBLE);

                NailPlaceholder index = (NailPlaceholder) findViewById(R.id.indexFinger);
                
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(hintView.getLayoutParams());
                lp.leftMargin = index.getLeft() - hintView.getMeasuredWidth() / 2 + index.getMeasuredWidth() / 2;
                lp.topMargin = index.getBottom() - hintView.getMeasuredHeight();
                hintView.setLayoutParams(lp);
                hintView.requestLayout();
                
                ViewAnimations.bounceRepeated(hintView, DisplayUtils.sumDimensions(R.dimen.t4dp), 2).start();
			}
		}, delayMillis);
	}
    
    /**
     * canShowHint is checked again when the post runs, since a tap may come first. With a count of
     * 3 or less the hint fades out over 500 ms after 3000 ms and is then hidden.
     */
    public void scheduleHint(long delayMillis, final boolean scheduleAgain) {
		Globals.postDelayedOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				if (canShowHint()) {
					hintView.setVisibility(View.VISIBLE);

                    NailPlaceholder index = (NailPlaceholder) findViewById(R.id.indexFinger);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(hintView.getLayoutParams());
                    lp.leftMargin = index.getLeft() - hintView.getMeasuredWidth() / 2 + index.getMeasuredWidth() / 2;
                    lp.topMargin = index.getBottom() - hintView.getMeasuredHeight();
                    hintView.setLayoutParams(lp);
                    hintView.requestLayout();

                    ViewAnimations.bounceRepeated(hintView, DisplayUtils.sumDimensions(R.dimen.t4dp), 2).start();
					
					if (hintShownCount <= 3) { // fade the hint out after a delay
						Animation animation = new AlphaAnimation(1, 0);
						animation.setStartOffset(3000);
						animation.setDuration(500);
						animation.setAnimationListener(new ViewAnimations.AnimationListenerAdapter() {
							@Override
							public void onAnimationEnd(Animation ani) {
								hideHint();
							}
						});
						AnimationSet animationSet = new AnimationSet(false);
						animationSet.addAnimation(animation); 
						hintView.setAnimation(animationSet);
					}
				}
			}
		}, delayMillis);
		
		// The count is checked when scheduling, not when the post runs; the repeat comes 13000 ms
		// after the first hint and uses showHint, which has no fade.
		if (scheduleAgain && hintShownCount == 3) {
			Globals.postDelayedOnMainThread(new Runnable() {
				
				@Override
				public void run() {
					if (canShowHint()) {
						showHint(0);
					}
				}
			}, delayMillis + 13000);
		}
	}
    
    public void showHintDefault() {
		showHint(1000);
	}

	public void hideHint() {
        // Clearing the animation first stops a pending fade, so the view stays hidden.
        hintView.clearAnimation();
        hintView.setVisibility(View.GONE);
    }

}
