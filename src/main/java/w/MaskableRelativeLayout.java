/*
 * Clips the children's drawing to the shape of a mask drawable read from the MaskableLayout mask
 * attribute. The constructor reads the mask, onSizeChanged stretches it over the whole view, and
 * dispatchDraw draws the mask first, then draws the children into an offscreen layer whose SRC_IN
 * paint keeps child pixels only where the mask has alpha. Without a mask, the children are drawn
 * normally.
 */
package w;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.renvivel.ycn.R;

/**
 * A relative layout that allow the background to be a mask.
 * <p/>
 * Note: This view will flip a layer with type {@link View#LAYER_TYPE_SOFTWARE} hence
 * its all descendants will suffer the performance penalty.
 */
@Deprecated
public class MaskableRelativeLayout extends RelativeLayout {

    private Drawable maskDrawable;
    private Paint maskPaint;

    public MaskableRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        loadMaskAttributes(context, attrs, defStyle);
    }

    private void loadMaskAttributes(final Context context, final AttributeSet attrs, final int defStyle) {

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskableLayout, defStyle, 0);

            maskDrawable = a.getDrawable(R.styleable.MaskableLayout_mask);

            a.recycle();

            // The layer type changes only when attributes were given, so a layout built with null
            // attributes keeps its default layer type.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the layer's pixels only where the destination, here the mask drawn just
        // before, has alpha, scaled by that alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (maskDrawable != null) {
            maskDrawable.setBounds(0, 0, w, h);
        }
    }


    @Override
    protected void dispatchDraw(final Canvas canvas) {
        if (maskDrawable == null) {
            super.dispatchDraw(canvas);
        } else {
            maskDrawable.draw(canvas);

            // When restore runs, the layer holding the children is blended over the mask through
            // maskPaint; children drawn before saveLayer would skip that blend.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);

            super.dispatchDraw(canvas);

            canvas.restore();
        }

    }
}
