/*
 * Edit-screen panel that sets nail lighting strength with a seek bar and re-renders the preview as
 * it moves. Drags record the wanted strength and profile in pendingState and start a RenderTask
 * only when none is running. When a render finishes, RenderTask.showResult clears renderTask and
 * applies whatever pendingState then holds, so quick drags collapse into renders of the latest
 * value. Confirm keeps the current strength, back restores the one read when the panel opened, and
 * both slide the bars out and then press back on the activity.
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
import com.pf.youcamnail.pages.project.TitleBar;
import com.pf.youcamnail.utility.DebouncedClickListener;
import com.pf.youcamnail.utility.ViewAnimations;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class LightingPanel extends EditActivity.BaseFragment {

	/**
	 * Strength when the panel opened; the back button restores it.
	 */
	private float strength;
	private View bottomBar;
	private View topBar;
	/**
	 * Milliseconds, used by the animators both for entering and for leaving.
	 */
	private final int ANIMATION_DURATION = 150;

	final class PendingState {
		float strength;
		Manicurist.Profile profile;

		PendingState() {
			this(0, Manicurist.Profile.FAST);
		}

		PendingState(float strength, Manicurist.Profile profile) {
			this.strength = strength;
			this.profile = profile;
		}
	}

	// Prevent creating many new instances
	private final PendingState scratchState = new PendingState();
	/**
	 * Holds the next render request or null; the drag handlers set it and RenderTask takes it with
	 * getAndSet when a render ends.
	 */
	final AtomicReference<LightingPanel.PendingState> pendingState = new AtomicReference<>();

	/**
	 * Non-null while a render started here is queued or running; RenderTask sets it back to null
	 * in showResult.
	 */
	AsyncTask<?, ?, ?> renderTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.adjust_nail_lighting_panel, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		strength = getManicurist().getLightingStrength();

		new TitleBar.Builder(getView().findViewById(R.id.lighting_top_bar))
			.setCaption(Globals.getInstance().getApplicationContext().getString(R.string.lighting_title))
			.setSeparatorVisible(true)
			.build();

		bottomBar = getView().findViewById(R.id.lightingBottomBar);
		topBar = getView().findViewById(R.id.lighting_top_bar);

		getView().findViewById(R.id.confirmButton).setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onClick(View v) {
				if (isThrottled()) return;

				// NOTE: Important to ignore pending state
				pendingState.set(null);
				animateOut();
			}
		});

		getView().findViewById(R.id.backButton).setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onClick(View v) {
				if (isThrottled()) return;

				// NOTE: Important to ignore pending state
				pendingState.set(null);

				// A render still queued or running would set its dragged strength again.
				if (renderTask != null) {
					renderTask.cancel(false);
				}
				// Puts the opening strength back into both the manicurist and the project, then
				// renders once with the NORMAL profile.
				getManicurist().setLightingStrength(strength);
				getEditActivity().getProject().setLightingStrength(strength);
				getEditActivity().createDisplayBuilder().setProfile(Manicurist.Profile.NORMAL).execute();
				animateOut();
			}
		});

		SeekBar seekBar = (SeekBar) getView().findViewById(R.id.lightingStrengthBar);
		// A strength of 0.4 shows as progress 40.
		seekBar.setProgress((int) (getManicurist().getLightingStrength() * 100));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress over max gives a 0..1 strength, e.g. 40 of 100 gives 0.4.
				float newStrength = (float)progress / seekBar.getMax();
				setStrength(newStrength, Manicurist.Profile.FAST);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release the same value is rendered with NORMAL and also stored in the
				// project, so only the end of a drag is saved there.
				float newStrength = (float)seekBar.getProgress() / seekBar.getMax();
				setStrength(newStrength, Manicurist.Profile.NORMAL);
				getEditActivity().getProject().setLightingStrength(newStrength);
			}
		});

		// First render of the current state, before the bars animate in.
		getEditActivity().createDisplayBuilder().execute();
		animateIn();
	}

	private void setStrength(float strength, Manicurist.Profile profile) {
		// The one scratchState object is reused, so a newer drag overwrites the values a waiting
		// request will render; a running RenderTask already holds its own copy of the strength.
		scratchState.strength = strength;
		scratchState.profile = profile;
		pendingState.set(scratchState);
		applyPendingState(pendingState.get()); // re-render
	}

	void applyPendingState(LightingPanel.PendingState pending) {
		if (pending == null) {
			return;
		}

		startRender(pending.strength, pending.profile);
	}

	private void startRender(final float strength, final Manicurist.Profile profile) {
		// Nothing starts while a render is active or the panel is hidden or detached; the request
		// stays in pendingState until a finishing render takes it.
		if (renderTask == null && isVisible() && isAttachedAlive()) {
			EditActivity activity = Objects.requireNonNull(getEditActivity());
			// SERIAL_EXECUTOR runs its queued tasks one at a time.
			renderTask = new RenderTask(this, activity, profile, false, strength).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
		}
	}


	private void animateIn() {
		// Waits for layout so the bar's height is known, and the listener removes itself so the
		// slide runs once; e.g. a 120 px bar starts 120 px below its place and moves to 0 in 150
		// ms.
		bottomBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				bottomBar.removeOnLayoutChangeListener(this);
				int height = bottom - top;
				ObjectAnimator.ofPropertyValuesHolder(bottomBar,
					PropertyValuesHolder.ofFloat("TranslationY", height, 0)).setDuration(ANIMATION_DURATION).start();
			}
		});

		topBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				topBar.removeOnLayoutChangeListener(this);
				int height = bottom - top;
				// The negative height starts the top bar above its place, so it slides down into
				// view.
				ObjectAnimator.ofPropertyValuesHolder(topBar,
					PropertyValuesHolder.ofFloat("TranslationY", -height, 0)).setDuration(ANIMATION_DURATION).start();
			}
		});
	}

	private void animateOut() {
		// Slides each bar off screen by its own height; back is pressed only after both finish,
		// and only if the activity is still attached.
		AnimatorSet animation = new AnimatorSet().setDuration(ANIMATION_DURATION);
		animation.playTogether(
			ObjectAnimator.ofPropertyValuesHolder(bottomBar, PropertyValuesHolder.ofFloat("TranslationY", bottomBar.getHeight())),
			ObjectAnimator.ofPropertyValuesHolder(topBar, PropertyValuesHolder.ofFloat("TranslationY", -topBar.getHeight())));
		animation.addListener(new ViewAnimations.AnimatorListenerAdapter2() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (getEditActivity() != null) {
					getEditActivity().onBackPressed();
				}
			}
		});
		animation.start();
	}

}
