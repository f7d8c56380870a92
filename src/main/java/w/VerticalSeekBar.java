/*
 * SeekBar shown vertically. It swaps width and height in measuring and sizing, rotates the canvas
 * before the superclass draws, and computes progress itself from the touch's Y coordinate. The
 * change listener is kept here and never handed to the superclass, so this class fires every
 * callback itself. lastProgress limits progress callbacks to real changes, with fromUser true for
 * touches and false for setProgressAndThumb.
 */
package w;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {


    /**
     * Listener kept here instead of in SeekBar, so that this class reports the changes itself.
     */
    private OnSeekBarChangeListener changeListener;

    /**
     * onProgressChanged fires only when a newly set value differs from this one.
     */
    private int lastProgress = 0;


    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Hands the superclass height and width swapped, so it sizes itself as a horizontal bar of
        // the rotated shape.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measures with the specs swapped, then swaps the result back so the view takes the tall
        // shape.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees turns the horizontal bar so that it runs from bottom to top, and
        // translating by minus the height moves it back into the visible area.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onChangeListener) {
        //Don't pass this listener to parent class
        changeListener = onChangeListener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // Maps Y to progress with the top at the maximum: max 100, height 500, zero padding and Y
        // 125 give 100 - 25 = 75. The right padding offsets from the top and both side paddings
        // shorten the track, in line with the rotated drawing.
        int progress = getMax() - (int) (getMax() * (event.getY() - getPaddingRight()) / (getHeight() - getPaddingLeft() - getPaddingRight()));

        // Touches above or below the track would fall outside the range, so the value is clamped
        // to 0..max.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > getMax()) {
            progress = getMax();
        }

        // DOWN and UP are handled without the superclass. MOVE and CANCEL also pass the event to
        // it, and on MOVE the following setProgress then sets the value computed above.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                setProgress(progress);
                // Re-sends the current size through the swapped onSizeChanged after the progress
                // changes, as setProgressAndThumb also does.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    if (changeListener != null) {
                        changeListener.onProgressChanged(this, progress, true);
                    }
                }
                setPressed(true);
                setSelected(true);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                super.onTouchEvent(event);
                setProgress(progress);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    if (changeListener != null) {
                        changeListener.onProgressChanged(this, progress, true);
                    }
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                setPressed(true);
                setSelected(true);
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                setPressed(false);
                setSelected(false);
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                super.onTouchEvent(event);
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                setPressed(false);
                setSelected(false);
            }
            break;
        }
        // Every action is consumed while the bar is enabled; a disabled bar returns false and lets
        // events pass on.
        return true;
    }

    /**
     * Sets the progress, repositions the thumb and reports a change with fromUser set to false.
     */
    public synchronized void setProgressAndThumb(int progress) {
        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if (progress != lastProgress) {
            lastProgress = progress;
            if (changeListener != null) {
                changeListener.onProgressChanged(this, progress, false);
            }
        }
    }
}
