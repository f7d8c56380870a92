/*
 * View whose background is a StateListDrawable built from styled attributes, and which, while
 * pressed, paints a filled rectangle or oval inset from its edges. The three-argument constructor
 * reads the attributes, setPressed triggers a redraw, and onDraw paints the press shape using the
 * shared paint and reused rect.
 */
package w;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.pf.youcamnail.utility.DrawUtils;
import com.renvivel.ycn.R;

/**
 * Simple View with a customizable multi-state drawable.
 */
public class StateDrawableView extends View{

    private Paint paint;
    private RectF rect;
    /**
     * 0 means no press shape, 1 a rectangle, 2 an oval; any other value draws nothing in onDraw.
     */
    private int shape;
    /**
     * Fraction of the width and height trimmed from each side of the press shape.
     */
    private float inset;

    /**
     * Reads no attributes, so no background is set, shape stays 0 and press feedback is never
     * drawn.
     */
    public StateDrawableView(Context context)
    {
        super(context);
        paint = DrawUtils.createPaint();
        rect = new RectF();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public StateDrawableView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        paint = DrawUtils.createPaint();
        rect = new RectF();

        StateListDrawable drawable = new StateListDrawable();

        boolean hasDrawable = false;

        TypedArray ta = context.obtainStyledAttributes(attrs,
            R.styleable.StateDrawable);

        Drawable normal = null, pressed = null, activated = null,
                selected = null, unavailable = null;

        // Attributes of other styleables are ignored.
        for (int i = 0, n = ta.getIndexCount(); i < n; ++i) {
            int attr = ta.getIndex(i);
            switch (attr) {
            case R.styleable.StateDrawable_normal:
                normal = ta.getDrawable(attr);
                break;
            case R.styleable.StateDrawable_pressed:
                pressed = ta.getDrawable(attr);
                break;
            case R.styleable.StateDrawable_activated:
                activated = ta.getDrawable(attr);
                break;
            case R.styleable.StateDrawable_selected:
                selected = ta.getDrawable(attr);
                break;
            case R.styleable.StateDrawable_unavailable:
                unavailable = ta.getDrawable(attr);
                break;
            case R.styleable.StateDrawable_shape:
                shape = ta.getInt(attr, 0);
                break;
            case R.styleable.StateDrawable_color:
                paint.setColor(ta.getColor(attr, 0));
                break;
            case R.styleable.StateDrawable_inset:
                // A base and parent base of 1 return the fraction as a plain number, so 10%
                // becomes 0.1.
                inset = ta.getFraction(attr, 1, 1, 0);
                break;
            }
        }
        ta.recycle();

        // StateListDrawable uses the first state set that matches, so the order of these calls
        // sets priority: disabled wins over selected, selected over activated, and activated over
        // pressed; normal's empty set matches every state, so it must be added last.
        if (unavailable != null) {
            hasDrawable = true;
            drawable.addState(
                new int[]{ -android.R.attr.state_enabled }, unavailable);
        }

        if (selected != null) {
            hasDrawable = true;
            drawable.addState(
                new int[]{ android.R.attr.state_selected }, selected);
        }

        if (activated != null) {
            hasDrawable = true;
            drawable.addState(
                new int[]{ android.R.attr.state_activated }, activated);
        }

        if (pressed != null) {
            hasDrawable = true;
            drawable.addState(new int[]{ android.R.attr.state_pressed }, pressed);
        }

        if (normal != null) {
            hasDrawable = true;
            drawable.addState(new int[0], normal);
        }

        // When no state drawable is given, setBackground is not called, so any background already
        // set on the view is left in place.
        if (hasDrawable) {
            // setBackground exists from API 16; older releases use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
        }
    }

    public StateDrawableView(Context context, AttributeSet attrs)
    {
        // Passes a default style of 0 so the same attribute parsing runs.
        this(context, attrs, 0);
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);

        // Redraws only when a press shape is configured, since onDraw paints nothing otherwise.
        if (shape != 0) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (isPressed() && shape != 0) {
            int w = getWidth();
            int h = getHeight();

            // With inset 0.1 on a 200x100 view, dx is 20 and dy is 10, giving the rect (20, 10,
            // 180, 90).
            float dx = inset * w;
            float dy = inset * h;

            rect.set(dx, dy, w - dx, h - dy);

            switch (shape) {
            case 1:
                canvas.drawRect(rect, paint);
                break;
            case 2:
                canvas.drawOval(rect, paint);
                break;
            }
        }
    }
}
