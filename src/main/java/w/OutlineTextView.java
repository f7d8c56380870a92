package w;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvivel.ycn.R;

/**
 * Draws the text twice per onDraw: first a stroke in outlineColor, then the fill in the normal
 * colors on top.
 */
public class OutlineTextView  extends AppCompatTextView {

    /**
     * The color of the outline.
     */
    private int outlineColor;

    /**
     * The join style of outline stroke
     */
    private Paint.Join strokeJoin;

    /**
     * The miter of outline stroke
     */
    private float strokeMiter;

    /**
     * It is to memorize current text color. For changing/restore TextView text color
     */
    private final ColorStateList textColors = getTextColors();

    /**
     * setTextColor inside onDraw calls invalidate(). This flag turns those calls into no-ops, so
     * drawing does not schedule another draw.
     */
    private boolean drawingOutline; //Protects against re-calling of onDraw()


    public OutlineTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OutlineTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OutlineTextView);
        outlineColor = a.getColor(R.styleable.OutlineTextView_outlineColor, Color.TRANSPARENT);

        // -1 means unset, and onDraw then leaves the paint's miter as it is.
        strokeMiter = a.getFloat(R.styleable.OutlineTextView_strokeMiter, -1);

        final int join = a.getInt(R.styleable.OutlineTextView_strokeJoin, 0);

        // Attribute values are 0 for MITER, 1 for ROUND and 2 for BEVEL; any other value falls
        // back to MITER.
        switch (join) {
            case 1:
                this.strokeJoin = Paint.Join.ROUND;

                break;
            case 2:
                this.strokeJoin = Paint.Join.BEVEL;

                break;
            case 0:
            default:
                this.strokeJoin = Paint.Join.MITER;

                break;
        }

        setOutlineStrokeWidth(a.getDimensionPixelSize(R.styleable.OutlineTextView_outlineWidth, 0));

        a.recycle();
    }

    public void setStrokeMiter(float strokeMiter) {
        // Negatives are rejected, so only the constructor default of -1 skips setting the miter.
        if (strokeMiter < 0) {
            throw new IllegalArgumentException("The value of miter must be >= 0.");
        }

        this.strokeMiter = strokeMiter;
        invalidate();
    }

    /**
     * The join style that is used to draw the outline.
     *
     * @param strokeJoin The new join style to be used for the outline.
     */
    public void setStrokeJoin(final Paint.Join strokeJoin) {
        this.strokeJoin = strokeJoin;
        invalidate();
    }

    /**
     * Change the color of the outline.
     *
     * @param outlineColor The new color to be used to draw the outline.
     */
    public void setOutlineColor(final int outlineColor) {
        this.outlineColor = outlineColor;
        invalidate();
    }

    /**
     * Change the width of the outline.
     *
     * @param outlineWidth The new width and it have to be bigger than or equal to 0.
     */
    public void setOutlineWidth(final float outlineWidth) {
        setOutlineStrokeWidth(outlineWidth);
        invalidate();
    }

    @Override
    public void setText(final CharSequence text, final TextView.BufferType type) {
        // A space on each side leaves room for the stroke at the edges, and getText() returns the
        // padded text.
        super.setText(" " + (text == null ? "" : text) + " ", type); /* Add space for the outline */
    }

    @Override
    public CharSequence getText() {
        return super.getText();
    }

    @Override
    public void invalidate() {

        //Protect invalidate() again in nested onDraw()
        if (drawingOutline) {
            return;
        }

        super.invalidate();
    }

    private void setOutlineStrokeWidth(final float width) {
        // The stroke is centered on the glyph edge, so only half shows outside. Width 3 gives a
        // 7px stroke, which is 3.5px outside.
        getPaint().setStrokeWidth(width * 2.0f + 1.0f);
    }

    @Override
    protected void onDraw(final Canvas canvas) {

        drawingOutline = true; //Guard code to prevent re-calling on invalidate()

        // Both passes share getPaint(), so the style must end at FILL for the second pass.
        getPaint().setStyle(Paint.Style.STROKE);

        getPaint().setStrokeJoin(strokeJoin);
        if (strokeMiter >= 0) {
            getPaint().setStrokeMiter(strokeMiter);
        }

        setTextColor(outlineColor);
        super.onDraw(canvas);

        getPaint().setStyle(Paint.Style.FILL);

        // Restores the colors captured when the view was constructed.
        setTextColor(textColors);
        super.onDraw(canvas);

        drawingOutline = false;
    }
}
