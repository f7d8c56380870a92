/*
 * Edit panel that previews nail lighting strength while a seek bar is dragged, then keeps or
 * reverts it. Drags render fast previews through LightingPreviewTask, one at a time on the serial
 * executor; a value arriving while a render runs waits in queuedState, and the finishing task
 * starts it. Releasing the bar renders at normal quality and stores the strength in the project.
 * Confirm keeps the current strength, back restores the one captured on entry, and both slide the
 * bars out before leaving through the activity's back handling.
 */
package com.pf.youcamnail.pages.lighting;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.project.NavBar;
import com.pf.youcamnail.utility.DebouncedClickListener;
import com.pf.youcamnail.utility.ViewAnimations;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class LightingPanelFragment extends EditActivity.EditPanel {
    /**
     * Strength on entry, restored by the back button.
     */
    private float initialStrength;
    /**
     * Length of the bar slide in milliseconds, both in and out.
     */
    private final int animDuration = 150;

    /**
     * One shared state object; each drag overwrites it in place, so whatever is queued reads the
     * latest value.
     */
    private final LightingState lightState = new LightingState();

    private View bottomBar;
    private View topBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.adjust_nail_lighting_panel, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialStrength = getManicurist().getLightingStrength();

        new NavBar.Builder(getView().findViewById(R.id.lighting_top_bar)).setCaption(Globals.getInstance().getApplicationContext().getString(R.string.lighting_title))
                                                                         .setSeparatorVisible(true)
                                                                         .build();
        bottomBar = getView().findViewById(R.id.lightingBottomBar);
        topBar = getView().findViewById(R.id.lighting_top_bar);

        getView().findViewById(R.id.confirmButton).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick(final View v) {
                if(isThrottled()) {
                    return;
                }
                // Dropping the queued state stops a running preview from starting another one when
                // it finishes.
                queuedState.set(null);
                animateBarsOut();
            }
        });

        getView().findViewById(R.id.backButton).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick(final View v) {
                if(isThrottled()) {
                    return;
                }
                queuedState.set(null);
                // A preview still queued or running would set its dragged strength again.
                if (pendingTask != null) {
                    pendingTask.cancel(false);
                }
                // Restores both the renderer's and the project's strength, then redraws at normal
                // quality.
                getManicurist().setLightingStrength(initialStrength);
                getEditActivity().getProject().setLightingStrength(initialStrength);
                getEditActivity().createDisplayBuilder().setProfile(Manicurist.Profile.NORMAL).execute();
                animateBarsOut();
            }
        });

        SeekBar seekBar = (SeekBar) getView().findViewById(R.id.lightingStrengthBar);
        // Strength 0.35 shows as progress 35; the listener is attached after this line, so this
        // setProgress renders nothing.
        seekBar.setProgress((int) (getManicurist().getLightingStrength() * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Progress 35 on a max of 100 gives 0.35, previewed with the fast profile.
                final float fraction = progress / (float) seekBar.getMax();
                applyStrength(fraction, Manicurist.Profile.FAST);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // The final value renders at normal quality and only now goes into the project.
                final float fraction = seekBar.getProgress() / (float) seekBar.getMax();
                applyStrength(fraction, Manicurist.Profile.NORMAL);
                getEditActivity().getProject().setLightingStrength(fraction);
            }
        });

        getEditActivity().createDisplayBuilder().execute();
        animateBarsIn();
    }

    private void applyStrength(float strength, Manicurist.Profile profile) {
        lightState.strength = strength;
        lightState.profile = profile;
        // Queued before rendering, so if startRender declines, the running task's onPostExecute
        // picks it up; it is read here, not cleared.
        queuedState.set(lightState);

        applyState(queuedState.get());
    }

    void applyState(LightingState state){
        if (state != null) {
            startRender(state.strength, state.profile);
        }
    }

    private void startRender(float strength, Manicurist.Profile profile) {
        // One preview at a time, and none while the panel is hidden or inactive; a declined state
        // stays queued.
        if (pendingTask != null || !isVisible() || !isActive()) {
            return;
        }

        pendingTask = new LightingPreviewTask(this, Objects.requireNonNull(getEditActivity()), profile, false, strength).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Latest requested state not yet taken by a render; null after confirm, back, or being taken.
     */
    final AtomicReference<LightingState> queuedState = new AtomicReference<>();
    /**
     * Non-null while a preview task is queued or running; LightingPreviewTask clears it when done.
     */
    AsyncTask<?, ?, ?> pendingTask;

    private void animateBarsIn() {
        // Bar heights are known only after layout, so each bar animates on its first layout change
        // and then removes its listener, which makes it run once.
        bottomBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                bottomBar.removeOnLayoutChangeListener(this);
                // A 120-px bottom bar starts 120 px down and slides to 0; the top bar starts its
                // own height above.
                ObjectAnimator.ofPropertyValuesHolder(bottomBar, PropertyValuesHolder.ofFloat("TranslationY", bottom - top, 0))
                              .setDuration(animDuration)
                              .start();
            }
        });
        topBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                topBar.removeOnLayoutChangeListener(this);
                ObjectAnimator.ofPropertyValuesHolder(topBar, PropertyValuesHolder.ofFloat("TranslationY", -(bottom - top), 0))
                              .setDuration(animDuration)
                              .start();
            }
        });
    }

    private void animateBarsOut() {
        AnimatorSet set = new AnimatorSet().setDuration(animDuration);
        set.playTogether(ObjectAnimator.ofPropertyValuesHolder(bottomBar, PropertyValuesHolder.ofFloat("TranslationY", bottomBar.getHeight())),
                         ObjectAnimator.ofPropertyValuesHolder(topBar, PropertyValuesHolder.ofFloat("TranslationY", -topBar.getHeight())));

        ViewAnimations.AnimatorListenerAdapter2 listener = new ViewAnimations.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Leaves only after the slide ends, and only while the activity is still attached.
                if(getEditActivity() != null) {
                    getEditActivity().onBackPressed();
                }
            }
        };

        set.addListener(listener);
        set.start();
    }

    /**
     * Strength in 0..1 and render profile for one preview; the default is 0 with the fast profile.
     */
    final class LightingState {
        private float strength;
        private Manicurist.Profile profile;

        LightingState() {
            this(0, Manicurist.Profile.FAST);
        }

        LightingState(final float strength, final Manicurist.Profile profile) {
            this.strength = strength;
            this.profile = profile;
        }
    }
}
