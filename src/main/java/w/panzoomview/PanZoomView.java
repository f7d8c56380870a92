package w.panzoomview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * {@link BaseImageView} the user can pinch to zoom and drag, unless the view setting gives the
 * touches to a handler (which gets them in view and in image pixels) or to the parent.
 */
public class PanZoomView extends BaseImageView {

    /**
     * Gets the touches of the view first; returning true keeps them from the pan and zoom.
     */
    public interface TouchEventHandler {
        boolean onTouch(View view, MotionEvent event, MotionEvent imageEvent, ViewState state);

        /**
         * Hands the touches, in image pixels, to a plain touch listener.
         */
        class ListenerWrapper implements TouchEventHandler {
            private final OnTouchListener listener;

            public ListenerWrapper(OnTouchListener listener) {
                this.listener = listener;
            }

            @Override
            public boolean onTouch(View view, MotionEvent event, MotionEvent imageEvent, ViewState state) {
                return listener.onTouch(view, imageEvent);
            }
        }
    }

    private TouchEventHandler touchEventHandler;
    private boolean byPassTouchEvent;
    private ValueAnimator animator;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;

    public PanZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(getFitScale(), getScale() * detector.getScaleFactor());
                setTransform(getCenterX(), getCenterY(), scale, getAngle());
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isZoomed()) {
                    return false;
                }
                float[] shift = {distanceX, distanceY};
                Matrix unrotate = new Matrix();
                unrotate.setRotate(-getAngle());
                unrotate.mapVectors(shift);
                setTransform(getCenterX() + shift[0] / getScale(), getCenterY() + shift[1] / getScale(), getScale(), getAngle());
                return true;
            }
        });
    }

    /**
     * Applies the actions of the setting in their order; DEFAULT_ACTION gives the touches back to
     * the pan and zoom.
     */
    public void applyViewSetting(ViewSetting setting) {
        if (setting == null) {
            return;
        }
        for (ViewSetting.SettingAction action : setting.getActions()) {
            switch (action) {
                case DEFAULT_ACTION:
                    byPassTouchEvent = false;
                    touchEventHandler = null;
                    break;
                case BYPASS_TOUCH_EVENT:
                    byPassTouchEvent = setting.isByPassTouchEvent();
                    break;
                case SET_TOUCH_EVENT_HANDLER:
                    touchEventHandler = setting.getTouchEventHandler();
                    break;
                case ADD_OVERLAY_DRAWABLE:
                    addOverlayDrawable(setting.getOverlayDrawable());
                    break;
                case REMOVE_OVERLAY_DRAWABLE:
                    removeOverlayDrawable(setting.getOverlayDrawable());
                    break;
            }
        }
    }

    public void setViewSetting(ViewSetting setting) {
        applyViewSetting(setting);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEventHandler != null) {
            MotionEvent imageEvent = MotionEvent.obtain(event);
            imageEvent.transform(state.inverse);
            boolean handled = touchEventHandler.onTouch(this, event, imageEvent, state);
            imageEvent.recycle();
            if (handled) {
                return true;
            }
        }
        if (byPassTouchEvent) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= panDetector.onTouchEvent(event);
        return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Moves the image from the start to the end of the config: centre (image pixels), scale and,
     * with rotation on, angle. A start or end given as the default anchor or -1 is the fitted
     * view; the special anchor or -2 keeps the current value. The pivot, when given, moves the
     * centre to that fraction of the view width; fit-to-bounds keeps the scale at least the fitted
     * one.
     */
    public void playAnimation(final AnimationConfig config, Animator.AnimatorListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        final float[] from = {
                pick(config.getStartPoint().x, getCenterX(), state.width / 2),
                pick(config.getStartPoint().y, getCenterY(), state.height / 2),
                pick(config.getZoomFrom(), getScale(), getFitScale()),
                config.isRotationEnabled() ? pick(config.getStartAngle(), getAngle(), 0) : getAngle()};
        final float[] to = {
                pick(config.getEndPoint().x, getCenterX(), state.width / 2),
                pick(config.getEndPoint().y, getCenterY(), state.height / 2),
                pick(config.getZoomTo(), getScale(), getFitScale()),
                config.isRotationEnabled() ? pick(config.getEndAngle(), getAngle(), 0) : getAngle()};
        setPivot(config.getPivotX() >= 0 ? config.getPivotX() : 0.5f);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.getDurationMillis());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float scale = from[2] + (to[2] - from[2]) * t;
                if (config.isFitToBounds()) {
                    scale = Math.max(scale, getFitScale());
                }
                setTransform(from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t,
                        scale, from[3] + (to[3] - from[3]) * t);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private static float pick(float value, float current, float fitted) {
        if (value == -2f) {
            return current;
        }
        return value == -1f ? fitted : value;
    }
}
