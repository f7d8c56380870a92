/*
 * Runs fine-tune mode for placing nails. On creation it enters the activity's fine-tune mode,
 * clears any background and puts a pulsing HintView on each finger's nail. After one second it
 * shows a tap-here pointer near the middle finger, and it slides the top and bottom bars in.
 * Tapping a nail builds a FingerCalibration for that finger and starts TipCalibrationActivity for
 * a result. The returned TipCalibrationResult is applied to the selected nail, saved to the
 * project and redrawn. Done or home slides the bars out; when that animation ends, it re-enables
 * zoom, restores the saved background, leaves fine-tune mode and goes back to the previous panel.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.activity.TipCalibrationActivity;
import com.pf.youcamnail.calibration.FingerCalibration;
import com.pf.youcamnail.calibration.TipCalibrationResult;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNAdjustEvent;
import com.pf.youcamnail.clflurry.YCNHandCamConfirmEvent;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.utility.DimensionUtils;
import com.pf.youcamnail.utility.HintView;
import com.pf.youcamnail.utility.ViewAnimations;

import java.util.EnumMap;
import java.util.Map;

import w.NailPlaceholder;
import w.panzoomview.ViewSetting;

public class FineTuneConfirmPanel extends EditActivity.EditPanel
{
    /**
     * Length in milliseconds of both the slide-in and the slide-out bar animations.
     */
    private final int animationDuration = 150;

    private Manicurist manicurist;
    private View doneButton;
    private View hintTapHereView;
    /**
     * Background id saved while fine tune shows no background; empty or null means there is
     * nothing to restore.
     */
    private String savedBackgroundId = "";
    /**
     * One hint view per Finger value, filled in setupNailHints and handed to the layout container.
     */
    private final Map<Finger, HintView> hintViews;
    /**
     * Bound to the main looper; onDestroyView empties its queue.
     */
    private final Handler mainHandler;

    private View bottomBar;
    private View topToolBar;

    public FineTuneConfirmPanel()
    {
        this.hintViews = new EnumMap<>(Finger.class);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.edit_hand_fine_tune_confirm_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Fine-tune mode is entered before anything else. In this method initPanel must run before
        // setupNailHints, which uses the manicurist. initViews must run before animateBars, which
        // needs the bar views it looks up.
        getEditActivity().enterFineTuneMode();
        clearBackground();
        initPanel();
        setupNailHints(((EditActivity)getActivity()).getProject().getSourceImage());
        initViews();
        animateBars();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("FineTuneConfirmPanel", "onActivityResult::requestCode=" + requestCode);
        // Without a result intent there is nothing to apply, so the nail and project stay
        // unchanged.
        if (data == null)
        {
            return;
        }

        // The extra is read under this panel's name, the same string sent as the tip calibration
        // key when the activity was started.
        TipCalibrationResult tipResult = data.getParcelableExtra("FineTuneConfirmPanel");
        Log.d("FineTuneConfirmPanel", "onActivityResult::TipCalibrationResult=" + tipResult);

        if (tipResult == null)
        {
            return;
        }

        // The selected finger is the one set when its hint was tapped; the nail is changed first,
        // then saved into the project, and only then is the display rebuilt.
        applyCalibration(manicurist.getNail(getLayoutContainer().getSelectedFinger()), tipResult);

        ((EditActivity)getActivity()).getProject().saveNails(manicurist);
        ((EditActivity)getActivity()).createDisplayBuilder().execute();
    }

    private void applyCalibration(Manicurist.FingerNail fingerNail, TipCalibrationResult tipResult)
    {
        // A corner position wins over a matrix; if both are null only the rotation is updated, and
        // the angle is applied in every case.
        if (tipResult.getCornerPosition() != null)
        {
            fingerNail.setCornerPosition(tipResult.getCornerPosition());
        }
        else if (tipResult.getMatrix() != null)
        {
            fingerNail.setMatrix(tipResult.getMatrix());
        }

        fingerNail.setRotation(tipResult.getAngle());
    }

    private void setupNailHints(final Bitmap bitmap)
    {
        final EditLayoutContainer container = getLayoutContainer();
        // Finger rectangles are recomputed from the current manicure before the hint views are
        // created and placed.
        container.updateFingerRects(manicurist);

        for (final Finger finger : Finger.values())
        {
            HintView hintView = new HintView(getActivity());
            hintViews.put(finger, hintView);
            // Every hint pulses from the start; any tap stops the animation on all of them.
            hintView.startAnimation();
            hintView.setOnClickListener(new View.OnClickListener()
            {
                // Holds the finger this hint belongs to; the loop below matches it against the
                // enum values and breaks, so each tap starts exactly one calibration.
                Finger target = finger;
                @Override
                public void onClick(View v)
                {
                    hideHint();
                    for (Finger f : Finger.values())
                    {
                        if(f != target) continue;

                        Manicurist.FingerNail nail = manicurist.getNail(f);
                        container.setSelectedFinger(f);

                        // The centre of the nail's corner position becomes the calibration point,
                        // and the scale comes from the container's half-nail scale for that
                        // finger.
                        PointF point = nail.getCornerPosition().getCenter();

                        // The mask is fitted to the source bitmap before the point and scale are
                        // handed to the calibration.
                        container.fitMaskToBitmap(bitmap);

                        // The same key string is given to start and is put into the intent as the
                        // tip calibration key.
                        TipCalibrationActivity.start("FineTuneConfirmPanel",
                                new FingerCalibration.Builder().
                                        setManicurist(manicurist).
                                        setBitmap(bitmap).
                                        setFinger(f).
                                        setPoint(point.x, point.y).setScale(container.computeHalfNailScale(getManicurist(), f)).build());
                        EventLogger.log(new YCNHandCamConfirmEvent.Builder(YCNHandCamConfirmEvent.Operation.click_nail).build());
                        Intent intent = new Intent(getActivity(), TipCalibrationActivity.class);
                        intent.putExtra("TipCalibrationActivity_TIP_CALIBRATION_KEY", "FineTuneConfirmPanel");
                        intent.putExtra("TipCalibrationActivity_SOURCE_NAME_KEY", YCNAdjustEvent.Source.lobby.getValue());
                        // The result comes back through onActivityResult, which applies it to the
                        // selected finger.
                        startActivityForResult(intent, 8741365);
                        break;
                    }

                    for (Finger f : Finger.values())
                    {
                        hintViews.get(f).stopAnimation();
                    }
                }
            });
        }
        // The container receives the whole map and places each hint view on its nail.
        container.setNailViews(hintViews);
    }

    /**
     * The manicurist is needed by the nail hints, which are set up before the views.
     */
    private void initPanel()
    {
        manicurist = getManicurist();
    }

    private void clearBackground()
    {
        savedBackgroundId = getEditActivity().getProject().getHand().backgroundId;
        // Only a non-empty background is cleared; otherwise the project is left untouched and
        // restoreBackground has nothing to do.
        if (savedBackgroundId != null && savedBackgroundId.length() > 0)
        {
            ProjectManager.Project project = getEditActivity().getProject();
            project.getHand().backgroundId = "";
            applyBackground(getManicurist(), project);
        }
    }

    private void restoreBackground()
    {
        // This mirrors clearBackground: only a non-empty saved id is written back and applied.
        if (savedBackgroundId != null && savedBackgroundId.length() > 0)
        {
            ProjectManager.Project project = getEditActivity().getProject();
            project.getHand().backgroundId = savedBackgroundId;
            applyBackground(getManicurist(), project);
        }
    }

    private void initViews()
    {
        manicurist = getManicurist();
        doneButton = getView().findViewById(R.id.fine_tune_done);
        doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The panel is closed in the slide-out animation's end listener, not here.
                slideOutBars();
            }
        });

        ((ImageView) getView().findViewById(R.id.homeBtn)).setImageResource(R.drawable.image_selector_share_back_btn);
        (getView().findViewById(R.id.homeBtn)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                slideOutBars();
            }
        });

        ((TextView) getView().findViewById(R.id.modelHandBtn)).setText(getString(R.string.hand_hint_tap_nail_to_reposition));
        ((TextView) getView().findViewById(R.id.modelHandBtn)).setTextColor(getResources().getColor(R.color.perfect_red_violet));
        // The model hand button is reused as a non-clickable label that shows the reposition
        // instruction.
        getView().findViewById(R.id.modelHandBtn).setClickable(false);
        getView().findViewById(R.id.modelHandBtn).setVisibility(View.VISIBLE);

        // Saving is hidden during fine tune; INVISIBLE keeps the button's space in the bar.
        getView().findViewById(R.id.saveBtn).setVisibility(View.INVISIBLE);
        ((TextView) getView().findViewById(R.id.hintText)).setText(R.string.hand_hint_tap_here);
        ((TextView) getView().findViewById(R.id.hintText)).setTextColor(getResources().getColor(R.color.black));
        hintTapHereView = getView().findViewById(R.id.hintTapHere);

        bottomBar = getView().findViewById(R.id.bottomBar);
        topToolBar = getView().findViewById(R.id.topToolBar);

        // Called last, once hintTapHereView is assigned, because showHintDelayed starts by hiding
        // it.
        showHintDelayed();
    }

    @Override
    public void onDestroyView()
    {
        // Drops pending main-handler work and takes the hint views off the nails.
        mainHandler.removeCallbacksAndMessages(null);
        getLayoutContainer().clearNailViews();
        super.onDestroyView();
    }

    private void setZoomEnabled(boolean enabled)
    {
        // Disabling zoom makes the pan-zoom view pass its touch events through.
        getEditActivity().getPanZoomView().setViewSetting(new ViewSetting.Builder().setByPassTouchEvent(!enabled).build());
    }

    private void leaveFineTune()
    {
        setZoomEnabled(true);
        restoreBackground();
        // Exiting only while still in fine-tune mode means a second call does not exit twice.
        if (getEditActivity().isFineTuneMode())
        {
            getEditActivity().exitFineTuneMode();
        }
    }

    private void finishFineTune()
    {
        leaveFineTune();
        // Background and zoom are restored before navigating back, so the previous panel sees the
        // normal state.
        getEditActivity().backToPreviousPanel(false);
    }

    private void showHintDelayed()
    {
        hideHint();
        // The one-second delay lets the layout be measured first; the null check covers a panel
        // that has lost its activity by then.
        Globals.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Try to relocate and show the hint
                if (getEditActivity() == null)
                {
                    return;
                }
                hintTapHereView.setVisibility(View.VISIBLE);
                final NailPlaceholder leftRight = (NailPlaceholder) getEditActivity().findViewById(R.id.middleFinger);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(hintTapHereView.getLayoutParams());
                // The pointer is centred over the middle finger. For example, a finger view at
                // left 300 and 100 wide with a 60-wide hint gives 300 - 30 + 50 = 320, so the hint
                // spans 320 to 380 around the finger's centre at 350.
                layoutParams.leftMargin = leftRight.getLeft() - hintTapHereView.getMeasuredWidth() / 2 + leftRight.getMeasuredWidth() / 2;
                // The top margin lines the hint's bottom edge up with the finger view's bottom
                // edge.
                layoutParams.topMargin = leftRight.getBottom() - hintTapHereView.getMeasuredHeight();

                hintTapHereView.setLayoutParams(layoutParams);
                hintTapHereView.requestLayout();

                ViewAnimations.bounceRepeated(hintTapHereView, DimensionUtils.sumDimensions(R.dimen.t4dp), 2).start();
            }
        }, 1000);
    }

    private void hideHint()
    {
        hintTapHereView.clearAnimation();
        hintTapHereView.setVisibility(View.INVISIBLE);
    }

    private void animateBars()
    {
        // The listener waits for the first layout so the bar's height is known, then removes
        // itself so the slide plays once. A bar 120 px tall starts at translation 120 and moves to
        // 0.
        bottomBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                bottomBar.removeOnLayoutChangeListener(this);
                ObjectAnimator slideUp = ObjectAnimator.ofPropertyValuesHolder(bottomBar, PropertyValuesHolder.ofFloat("TranslationY", (bottom - top), 0));
                slideUp.setDuration(animationDuration).start();
            }
        });

        topToolBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                topToolBar.removeOnLayoutChangeListener(this);
                // The top bar starts one bar height above its place, so it slides down into view.
                ObjectAnimator slideDown = ObjectAnimator.ofPropertyValuesHolder(topToolBar, PropertyValuesHolder.ofFloat("TranslationY", -(bottom - top), 0));
                slideDown.setDuration(animationDuration).start();
            }
        });
    }

    private void slideOutBars()
    {
        AnimatorSet animatorSet = new AnimatorSet().setDuration(animationDuration);

        // Each bar moves off-screen by its own current height: the bottom bar downward, the top
        // bar upward.
        ObjectAnimator slideDown = ObjectAnimator.ofPropertyValuesHolder(bottomBar, PropertyValuesHolder.ofFloat("TranslationY", bottomBar.getHeight()));
        ObjectAnimator slideUp = ObjectAnimator.ofPropertyValuesHolder(topToolBar, PropertyValuesHolder.ofFloat("TranslationY", -topToolBar.getHeight()));

        animatorSet.playTogether(slideDown, slideUp);

        animatorSet.addListener(new ViewAnimations.AnimatorListenerAdapter2()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The activity can be gone by the time the animation ends; in that case nothing is
                // finished.
                if(getEditActivity() != null)
                {
                    finishFineTune();
                }
            }
        });
        animatorSet.start();

    }
}
