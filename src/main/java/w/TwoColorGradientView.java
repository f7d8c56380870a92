/*
 * Paints a diagonal linear gradient from the top-left to the bottom-right corner, over the whole
 * view or over the inscribed oval when the circular attribute is set. The shader is rebuilt from
 * the stored colors by setColors and on every size change, because its end point is the current
 * width and height. The oval path is rebuilt only on size changes, and only for circular views.
 */
package w;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.renvivel.ycn.R;

/**
 * A view that fills a rectangle, or an oval when circular, with a two-color gradient.
 */
public class TwoColorGradientView extends View {

    private final Path clipPath = new Path();
    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * Read once from the RoundedColorView circular attribute during construction; stays false when
     * no attributes are given.
     */
    private boolean circular = false;

    private int startColor;
    private int endColor;

    public TwoColorGradientView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TwoColorGradientView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray styleAttrs = getContext().obtainStyledAttributes(
                    attrs, R.styleable.RoundedColorView);

            circular = styleAttrs.getBoolean(R.styleable.RoundedColorView_circular, false);
            styleAttrs.recycle();
        }
    }

    public void setColors(final int startColor, final int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Before the first layout the width and height are 0 at this point; onSizeChanged rebuilds
        // the shader at the real size.
        updateGradient();
        invalidate();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
        if (circular)
            updateClipPath();

    }

    private void updateGradient() {
        // The start color is solid up to 30% along the diagonal and blends into the end color by
        // 70%, which then stays solid. CLAMP extends the end colors past the corners.
        final Shader gradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                // colors
                new int[]{startColor, startColor, endColor, endColor},
                // stops
                new float[]{0, .3f, .7f, 1},
                // tile
                Shader.TileMode.CLAMP);

        gradientPaint.setShader(gradient);
    }

    private void updateClipPath() {
        final int width = getWidth();
        final int height = getHeight();
        clipPath.rewind();
        final RectF oval = new RectF(0, 0, width, height);
        clipPath.addOval(oval, Path.Direction.CW);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (circular) {
            // The oval path is filled with the gradient paint rather than used as a canvas clip.
            canvas.drawPath(clipPath, gradientPaint);
        } else {
            canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
        }
    }
}
