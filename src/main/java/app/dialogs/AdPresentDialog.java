/*
 * Shows an ad in a dialog over a particle animation and reports how the user leaves. The
 * constructor starts loading the ad, and onCreate sets up the views, starts the display timer and
 * builds a main-looper handler. After the first layout, tinted snow emitters are created and four
 * messages are queued to start the top and bottom emitters, check whether the ad is already shown
 * and record the show event. The ad appears either from that check or from onLoaded and then
 * reveals the close button. onStop cancels the particles, the animation, the ad and any pending
 * messages, and reportEvent sends at most one outcome event per dialog.
 */
package app.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvivel.ycn.R;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.clflurry.FlurryAgentHelper;
import com.pf.youcamnail.clflurry.YCNAdPopupEvent;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.utility.ad.AdManager;
import com.pf.youcamnail.utility.ad.BaseAdManager.AdManagerListener;
import com.pf.youcamnail.utility.misc.BitmapUtils;
import com.pf.youcamnail.utility.misc.ViewTimer;
import com.lanroRel.AdManager.AdListener2;
import com.lanroRel.BaseAdAdapter;
import com.lanroRel.PFADInitParam;
import com.lanroRel.PFAdViewResult;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;

public class AdPresentDialog extends Dialog implements View.OnClickListener, AdManagerListener {
    /**
     * Message codes for the handler; initViews queues all four once after the first layout, and
     * onStop removes any that are still pending.
     */
    private static final int msgAdCheck = 300;
    private static final int msgTopEmit = 301;
    private static final int msgBottomEmit = 302;
    private final static int msgShowEvent = 303;
    /**
     * True until the first ad is displayed; it decides whether showAd fades the panel in, so only
     * the first display animates.
     */
    protected boolean firstLoad = true;
    protected android.widget.RelativeLayout presentLayout;
    protected android.widget.LinearLayout adContainer;
    protected View adContainerPanel;
    private android.os.Handler handler = null;

    private boolean adShown = false;
    private View adView;
    private ArrayList<ParticleSystem> topSnowEmitters;
    private ArrayList<ParticleSystem> bottomSnowEmitters;
    private ArrayList<String> colors;
    private int colorIndex = 0;
    private View emitterTopL;
    private View emitterTopR;
    private View emitterTopC;
    private View emitterTopCl;
    private View emitterTopCr;
    private View emitterBottomL;
    private View emitterBottomC;
    private View emitterBottomR;
    private View closeButton;
    private float scale = 1;
    private BaseActivity activity;
    private AdManager adManager;
    private ObjectAnimator fadeAnimator;
    /**
     * autoClose hides the close button at start and shows it after four seconds; closable mirrors
     * whether the close button is showing and the dialog can be cancelled.
     */
    private boolean autoClose = false;
    private boolean closable = false;
    /**
     * Delays revealing the close button; the runnable is removed whenever the button is shown
     * early, the dialog is backed out of, or it stops.
     */
    private final Handler closeButtonHandler = new Handler();
    private final Runnable showCloseRunnable = new Runnable() {
        @Override
        public void run() {
            setCloseVisible(true);
        }
    };
    /**
     * Leaves for good: records END, tells any listener, and finishes the host activity rather than
     * only dismissing the dialog.
     */
    protected final android.view.View.OnClickListener closeClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportEvent(YCNAdPopupEvent.Operation.END);
            if(listener != null) {
                listener.onAdClosed();
            }
            activity.finish();
        }
    };
    private AdListener2 adListener = new AdListener2() {
        // A bound ad goes through showAd: an expired ad is reloaded, and tracking and the exposure
        // timer are updated even when no view binds and the panel is hidden.
        @Override
        public void onLoaded() {
            adShown = showAd(firstLoad);
            firstLoad = false;
        }

        @Override
        public void onImpression(int error) {
        }

        @Override
        public void onShown(int error) {
        }

        @Override
        public void onClicked(int error) {
            // A click is reported as the outcome, and because reportEvent records only once, a
            // later close or cancel is not recorded.
            reportEvent(YCNAdPopupEvent.Operation.CLICK);
        }

        @Override
        public void onFailed(int error) {
        }
    };
    /**
     * displayTimer runs from onCreate; exposureTimer is reset in onCreate and stopped when an ad
     * is shown, and tracking marks that showAd has run. Both elapsed values go into the reported
     * event.
     */
    private ViewTimer displayTimer;
    private ViewTimer exposureTimer;
    private boolean tracking;
    /**
     * Set by the first reportEvent call and never cleared, so later outcomes are dropped.
     */
    private boolean eventReported;
    private AdPresentDialog.OnAdClosedListener listener;

    public AdPresentDialog(BaseActivity activity, int themeResId, PFADInitParam adInfo, boolean autoClose) {
        super(activity, themeResId);
        // Particle size factor relative to a density of 3; for example, a density of 2 gives
        // 0.667, so particles scale between about 0.53 and 0.8.
        scale = Globals.getAppContext().getResources().getDisplayMetrics().density / 3.0f;
        this.autoClose = autoClose;
        this.activity = activity;
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        // Loading starts before onCreate; an ad that loads before the views exist is not bound,
        // because fillAdContainer returns false while adContainer is null, and checkAdState may
        // display it later.
        loadAd(adInfo);
        displayTimer = new ViewTimer();
        exposureTimer = new ViewTimer();
    }

    /**
     * Manager callback, registered only when loadAd found no adapter; unless the host activity is
     * gone, it starts a new load on the UI thread.
     */
    @Override
    public void onAdClosed() {
        if (activity.isFinishedOrDestroyed()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadAd();
            }
        });
    }

    /**
     * Tears down everything this dialog started, so no emitter, animation or queued message acts
     * on views after the dialog stops; nulling the handler turns sendMessages into a no-op.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (topSnowEmitters != null) {
            for (ParticleSystem emitter : topSnowEmitters) {
                emitter.cancel();
            }
            topSnowEmitters.clear();
        }

        if (bottomSnowEmitters != null) {
            for (ParticleSystem emitter : bottomSnowEmitters) {
                emitter.cancel();
            }
            bottomSnowEmitters.clear();
        }

        // Listeners are removed before cancel because cancelling an animator still calls
        // onAnimationEnd, which would show the close button on a stopped dialog.
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
        }
        if (null != presentLayout) {
            presentLayout.removeAllViews();
        }
        releaseAd();
        closeButtonHandler.removeCallbacks(showCloseRunnable);
        if (handler != null) {
            handler.removeMessages(msgAdCheck);
            handler.removeMessages(msgTopEmit);
            handler.removeMessages(msgBottomEmit);
            handler.removeMessages(msgShowEvent);
            handler.removeCallbacks(activity.getMainLooper().getThread());
            handler = null;
        }
    }

    public void releaseAd() {
        if (null != adManager) {
            adManager.release();
        }
    }

    /**
     * Cancelable follows the close button, so the back key cannot dismiss the dialog while the
     * button is hidden.
     */
    protected void setCloseVisible(boolean visible) {
        final View closeBtn = findViewById(R.id.btn_ad_present_close);
        if (null != closeBtn) {
            closeBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        closable = visible;
        setCancelable(visible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_present);
        exposureTimer.reset();
        displayTimer.start();
        setTracking(false);
        initColors();
        initViews();
        // The emitter lists and the handler below are created after initViews registers its layout
        // listener; this is still in time because that listener runs only at the first layout,
        // after onCreate returns.
        topSnowEmitters = new ArrayList<ParticleSystem>();
        bottomSnowEmitters = new ArrayList<ParticleSystem>();
        createHandler();
        // With autoClose the close button starts hidden and the dialog non-cancelable until the
        // delayed runnable or a displayed ad reveals it.
        setCloseVisible(!autoClose);
    }

    /**
     * The ad listener is set after load is called; the manager listener is attached only when no
     * adapter exists yet.
     */
    private void loadAd(PFADInitParam adInfo) {
        adManager = new AdManager(adInfo);
        adManager.load();
        adManager.setAdListener(adListener);
        final BaseAdAdapter adapter = adManager.getAdapter();
        if (null == adapter) {
            adManager.setManagerListener(this);
        }
    }

    /**
     * Runs once, after the first layout. A shown adapter is displayed without a fade and a clicked
     * one is reloaded. Otherwise display waits for onLoaded.
     */
    private void checkAdState() {
        if (null == adManager) {
            return;
        }
        final BaseAdAdapter adapter = adManager.getAdapter();
        if (null == adapter) {
            return;
        }
        if (adapter.isShown()) {
            firstLoad = false;
            adShown = showAd(false);
        } else if (adapter.isClicked()) {
            adManager.reload();
        }
    }

    public void reloadAd() {
        if (null != adManager) {
            adManager.load();
        }
    }

    private boolean showAd(boolean showPanel) {
        boolean adShown = false;
        if (null != adManager) {
            adShown = fillAdContainer(showPanel);
            setTracking(true);
            exposureTimer.stop();
        }
        return adShown;
    }

    /**
     * Returns false without binding while onCreate has not run. Any previous ad view is removed
     * first, so the container holds one ad at a time.
     */
    private boolean fillAdContainer(final boolean showPanel) {
        if (adContainer == null) {
            return false;
        }
        if (adView != null) {
            adContainer.removeView(adView);
            adView = null;
        }
        PFAdViewResult result = adManager.bindView(AdManager.DEFAULT_AD_SIZE, adContainer, null);
        adView = result.view;
        if (null == adView) {
            adContainerPanel.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
            if (PFAdViewResult.ViewError.AD_EXPIRED == result.error) {
                adManager.reload();
            }
            return false;
        } else {
            adContainerPanel.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
            adContainer.addView(adView);
            adContainerPanel.bringToFront();
            // One-shot listener: the reveal waits for the panel's next layout so it is sized
            // before it fades in, and removing itself stops later relayouts from replaying the
            // animation.
            adContainerPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adContainerPanel.removeOnLayoutChangeListener(this);
                    showView(adContainerPanel, showPanel);
                }
            });
        }
        return true;
    }

    /**
     * With showPanel the view fades from 0.3 to full opacity over 300 ms and the close button
     * appears when the fade ends; otherwise the button and the view appear at once.
     */
    private void showView(final View view, boolean showPanel) {
        if (view == null) {
            return;
        }
        if (showPanel) {
            fadeAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.3f, 1.0f);
            fadeAnimator.setDuration(300L);
            fadeAnimator.setInterpolator(new LinearInterpolator());
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    view.setAlpha(0.3f);
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showCloseButton();
                }
            });
            fadeAnimator.start();
        } else {
            showCloseButton();
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the pending four-second reveal, since the button is being shown now.
     */
    private void showCloseButton() {
        closeButtonHandler.removeCallbacks(showCloseRunnable);
        setCloseVisible(true);
    }

    private void createHandler() {
        // Runs on the host activity's main looper, so every message below touches views on the UI
        // thread.
        handler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case msgTopEmit:
                        startTopEmitters();
                        break;
                    case msgBottomEmit:
                        startBottomEmitters();
                        break;
                    case msgAdCheck:
                        checkAdState();
                        break;
                    case msgShowEvent: {
                        FlurryAgentHelper.recordEvent(new YCNAdPopupEvent.Builder(YCNAdPopupEvent.Operation.SHOW).setPrimaryValue(NetworkManager.getNetworkType()).build());
                        reloadIfClicked();
                    }
                    break;
                }
            }
        };
    }

    /**
     * Six tint colors; each emitter set shuffles them and takes one per emitter.
     */
    private void initColors() {
        colors = new ArrayList<String>();
        colors.add("#F3A5E7");
        colors.add("#D395FF");
        colors.add("#FF8400");
        colors.add("#49A0F0");
        colors.add("#68B0F2");
        colors.add("#C3CC42");
    }

    private void initViews() {
        adContainer = (android.widget.LinearLayout) findViewById(R.id.ad_container);
        // Both ad views start invisible, so nothing shows until an ad binds.
        adContainer.setVisibility(View.INVISIBLE);
        adContainerPanel = findViewById(R.id.ad_container_panel);
        adContainerPanel.setVisibility(View.INVISIBLE);
        presentLayout = (android.widget.RelativeLayout) findViewById(R.id.ad_present_rl);
        // One-shot global layout listener: the emitters need the laid-out screen, so they are
        // built here; the four messages are then queued as top emit, bottom emit, ad check and
        // show event, and handled in that order on the main looper.
        presentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                presentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                createTopEmitters();
                createBottomEmitters();
                sendMessages(msgTopEmit, msgBottomEmit, msgAdCheck, msgShowEvent);
                if (autoClose) {
                    // With autoClose the close button appears after 4000 ms at the latest, even
                    // when no ad shows.
                    closeButtonHandler.postDelayed(showCloseRunnable, 4000);
                }
            }
        });
        emitterTopL = findViewById(R.id.emiter_top_l);
        emitterTopR = findViewById(R.id.emiter_top_r);
        emitterTopC = findViewById(R.id.emiter_top_c);
        emitterTopCl = findViewById(R.id.emiter_top_cl);
        emitterTopCr = findViewById(R.id.emiter_top_cr);
        emitterBottomL = findViewById(R.id.emiter_bottom_l);
        emitterBottomC = findViewById(R.id.emiter_bottom_c);
        emitterBottomR = findViewById(R.id.emiter_bottom_r);
        closeButton = findViewById(R.id.btn_ad_present_close);
        closeButton.setOnClickListener(this);
    }

    private void sendMessages(int... msgs) {
        if (handler != null) {
            for (int msg : msgs) {
                final Message m = handler.obtainMessage();
                m.what = msg;
                handler.sendMessage(m);
            }
        }
    }

    /**
     * Resets the index so the next tintBitmap calls walk the new order from the start.
     */
    private void shuffleColors() {
        Collections.shuffle(colors);
        colorIndex = 0;
    }

    private void createTopEmitters() {
        shuffleColors();
        Bitmap flowerBitmap = BitmapUtils.prepare(Globals.decodeResource(R.drawable.flower_snow_01));
        Bitmap starBitmap = BitmapUtils.prepare(Globals.decodeResource(R.drawable.star_snow_01));
        Bitmap circleBitmap = BitmapUtils.prepare(Globals.decodeResource(R.drawable.circle_snow_01));
        Bitmap noteBitmap = BitmapUtils.prepare(Globals.decodeResource(R.drawable.note_snow_01));
        Bitmap loveBitmap = BitmapUtils.prepare(Globals.decodeResource(R.drawable.love_snow_01));
        long time = 10000;
        // Each top emitter holds up to 80 particles that live 10000 ms, launched at 45 to 135
        // degrees, which is downward in screen coordinates, and pulled down by an acceleration at
        // 90 degrees.
        topSnowEmitters.add(new ParticleSystem(activity, 80, tintBitmap(flowerBitmap), time).setSpeedModuleAndAngleRange(0f, .1f, 45, 135).setFadeOut(100).setAcceleration(.00006f, 90));
        topSnowEmitters.add(new ParticleSystem(activity, 80, tintBitmap(starBitmap), time).setSpeedModuleAndAngleRange(0f, .1f, 45, 135).setFadeOut(100).setAcceleration(.00006f, 90));
        topSnowEmitters.add(new ParticleSystem(activity, 80, tintBitmap(circleBitmap), time).setSpeedModuleAndAngleRange(0f, .1f, 45, 135).setFadeOut(100).setAcceleration(.00006f, 90));
        topSnowEmitters.add(new ParticleSystem(activity, 80, tintBitmap(noteBitmap), time).setSpeedModuleAndAngleRange(0f, .1f, 45, 135).setFadeOut(100).setAcceleration(.00006f, 90));
        topSnowEmitters.add(new ParticleSystem(activity, 80, tintBitmap(loveBitmap), time).setSpeedModuleAndAngleRange(0f, .1f, 45, 135).setFadeOut(100).setAcceleration(.00006f, 90));
    }

    private void createBottomEmitters() {
        shuffleColors();
        Bitmap circleBitmap = BitmapUtils.prepare(Globals.decodeResource(R.drawable.circle_snow_01));
        Bitmap noteBitmap = BitmapUtils.prepare(Globals.decodeResource(R.drawable.note_snow_01));
        Bitmap loveBitmap = BitmapUtils.prepare(Globals.decodeResource(R.drawable.love_snow_01));
        long time = 10000;
        // Bottom emitters launch faster, between 235 and 310 degrees, which points upward, so
        // particles rise and then fall back under the downward acceleration.
        bottomSnowEmitters.add(new ParticleSystem(activity, 80, tintBitmap(noteBitmap), time).setSpeedModuleAndAngleRange(0.12f, 0.2f, 280, 310).setFadeOut(250).setAcceleration(.00008f, 90));
        bottomSnowEmitters.add(new ParticleSystem(activity, 80, tintBitmap(circleBitmap), time).setSpeedModuleAndAngleRange(0.12f, 0.2f, 235, 310).setFadeOut(250).setAcceleration(.00008f, 90));
        bottomSnowEmitters.add(new ParticleSystem(activity, 80, tintBitmap(loveBitmap), time).setSpeedModuleAndAngleRange(0.12f, 0.2f, 235, 265).setFadeOut(250).setAcceleration(.00008f, 90));
    }

    /**
     * Emitter i is paired with view i; the five views match the five top emitters in creation
     * order, and each emits two particles per second.
     */
    private void startTopEmitters() {
        View[] emitterViews = new View[]{emitterTopL, emitterTopCl, emitterTopC, emitterTopCr, emitterTopR};
        for (int i = 0; i < topSnowEmitters.size(); i++) {
            topSnowEmitters.get(i).setParentViewGroup(presentLayout);
            topSnowEmitters.get(i).setScaleRange(0.8f * scale, 1.2f * scale);
            topSnowEmitters.get(i).emit(emitterViews[i], 2);
        }
    }

    private void startBottomEmitters() {
        View[] emitterViews = new View[]{emitterBottomL, emitterBottomC, emitterBottomR};
        for (int i = 0; i < bottomSnowEmitters.size(); i++) {
            bottomSnowEmitters.get(i).setParentViewGroup(presentLayout);
            bottomSnowEmitters.get(i).setScaleRange(0.8f * scale, 1.2f * scale);
            // Each of the three bottom emitters emits one particle per second from its own view.
            bottomSnowEmitters.get(i).emit(emitterViews[i], 1);
        }
    }

    /**
     * Takes the next shuffled color and advances the index, so one shuffle serves six calls; the
     * top set uses five, and the bottom set uses three after a reshuffle.
     */
    private Bitmap tintBitmap(Bitmap input) {
        String color = colors.get(colorIndex);
        Bitmap tintedBitmap = BitmapUtils.tint(input, Color.parseColor(color));
        colorIndex++;
        return tintedBitmap;
    }

    @Override
    public void onClick(View v) {
        // The close button goes through onBackPressed, so it follows the same closable check as
        // the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super cancels the dialog only when it is cancelable, which setCloseVisible ties to
        // closable, so a press before the button shows neither closes the dialog nor reports.
        super.onBackPressed();
        if (closable) {
            if (null != closeButton) {
                closeButton.setOnClickListener(null);
            }
            closeButtonHandler.removeCallbacks(showCloseRunnable);
            reportCancel();
        }
    }

    protected void reportCancel() {
        reportEvent(YCNAdPopupEvent.Operation.CANCEL);
    }

    /**
     * Does nothing unless the dialog is showing. The exposure timer is stopped only when tracking
     * is set, meaning showAd has run.
     */
    public void prepareExit() {
        if (!isShowing()) {
            return;
        }
        if (null != displayTimer) {
            displayTimer.stop();
        }
        if (null != exposureTimer && tracking) {
            exposureTimer.stop();
        }
        reloadIfClicked();
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogAnimationNoEnter);
        }
    }

    /**
     * Pauses both timers rather than stopping them and swaps the window animation style, but only
     * while the dialog is showing.
     */
    public void pauseTimers() {
        if (!isShowing()) {
            return;
        }
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.NavigatorNoDisplayAnimStyle);
        }
        if (null != displayTimer) {
            displayTimer.pause();
        }
        if (null != exposureTimer) {
            exposureTimer.pause();
        }
    }

    private void reloadIfClicked() {
        if (!isShowing()) {
            return;
        }
        // Only a clicked adapter triggers a reload; a null manager or adapter makes this a no-op.
        if (null != adManager && null != adManager.getAdapter() && adManager.getAdapter().isClicked()) {
            adManager.reload();
        }
    }

    private void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    /**
     * Only the first operation per dialog is recorded; for example, a CLICK followed by a CANCEL
     * sends just the CLICK event, with the display time as the primary value and the exposure time
     * as the secondary value.
     */
    private void reportEvent(YCNAdPopupEvent.Operation operation) {
        if (!eventReported) {
            FlurryAgentHelper.recordEvent(new YCNAdPopupEvent.Builder(operation)
                    .setTracking(tracking)
                    .setPrimaryValue(String.valueOf(displayTimer.getElapsed()))
                    .setSecondaryValue(String.valueOf(exposureTimer.getElapsed()))
                    .build());
        }
        eventReported = true;
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }
}
