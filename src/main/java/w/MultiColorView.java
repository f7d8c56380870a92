package w;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.ColorInt;

import com.renvivel.ycn.R;
import com.pf.common.utility.PaintFactory;

/**
 * Fills itself with one color, a diagonal split with two corner triangles, or four quadrants or
 * columns. Its real background always stays transparent, and the fill is painted in onDraw.
 */
public class MultiColorView extends View {
    private boolean circular;
    private ColorCount colorCount = ColorCount.ONE;
    /**
     * Only Boolean.TRUE selects columns; false or null selects quadrants.
     */
    public Boolean splitIntoColumns = false;
    private final Path circlePath = new Path();
    private final Paint clipPaint = PaintFactory.newPaint();

    // One-color
    private @ColorInt
    int oneColor = Color.TRANSPARENT;

    // Two-colors
    private float ratio = 1.0f;

    // Triple-colors
    private final Path topLeftPath = new Path();
    private final Path bottomRightPath = new Path();
    private final Paint topLeftPaint = PaintFactory.newPaint();
    private final Paint bottomRightPaint = PaintFactory.newPaint();

    // Four-colors
    private @ColorInt
    int topLeftColor = Color.TRANSPARENT;
    private @ColorInt
    int topRightColor = Color.TRANSPARENT;
    private @ColorInt
    int bottomLeftColor = Color.TRANSPARENT;
    private @ColorInt
    int bottomRightColor = Color.TRANSPARENT;

    public MultiColorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MultiColorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(final AttributeSet set) {
        if (set != null) {
            final TypedArray a = getContext().obtainStyledAttributes(set,
                    R.styleable.RoundedColorView);

            circular = a.getBoolean(R.styleable.RoundedColorView_circular, false);

            a.recycle();
        }

        // The real background stays transparent because every fill is drawn in onDraw.
        super.setBackgroundColor(Color.TRANSPARENT);


        topLeftPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bottomRightPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // From Lollipop on, the circle comes from the outline clip. Below that, onDraw erases
        // outside the oval with a DST_OUT paint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (circular) {
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(final View view, final Outline outline) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    }
                });

                setClipToOutline(true);
            }

        } else {
            clipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            clipPaint.setColor(Color.BLACK);
            clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));


            if (circular) {
                // The hardware layer keeps DST_IN erasing within this view's own layer.
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

        }
    }

    @Override
    @Deprecated
    public void setBackgroundColor(final @ColorInt int color) {
        // The background stays transparent, and the color becomes the one-color fill.
        super.setBackgroundColor(Color.TRANSPARENT);
        setOneColor(color);
    }

    /**
     * Set the fill color of this view.
     *
     * @param color the fill color
     */
    public void setOneColor(@ColorInt final int color) {

        oneColor = color;
        colorCount = ColorCount.ONE;
        invalidate();
    }

    /**
     * Set the fill colors of this view.
     *
     * @param topLeftColor     the color fill the area top left
     * @param bottomRightColor the color fill the area bottom right
     */
    public void setTwoColors(final @ColorInt int topLeftColor, final @ColorInt int bottomRightColor) {
        final float centerRatio = 1f;

        // With ratio 1 the two triangles together cover the whole view, so the center color never
        // shows. colorCount must be set after setThreeColors, which leaves it at THREE.
        setThreeColors(topLeftColor, topLeftColor, bottomRightColor, centerRatio);
        colorCount = ColorCount.TWO;
    }

    /**
     * Set the fill colors of this view.
     *
     * @param topLeftColor     the color fill the area top left
     * @param centerColor      the color fill in between top left and bottom right
     * @param bottomRightColor the color fill the area bottom right
     * @param ratio            the percentage of the top left are, measured from 0 to 1.
     */
    public void setThreeColors(final @ColorInt int topLeftColor, final @ColorInt int centerColor, final @ColorInt int bottomRightColor, final float ratio) {
        topLeftPaint.setColor(topLeftColor);
        // setOneColor resets colorCount to ONE, so colorCount must be assigned after this call.
        setOneColor(centerColor);
        bottomRightPaint.setColor(bottomRightColor);

        this.ratio = ratio;

        colorCount = ColorCount.THREE;

        // Paths use the current size. Before layout they are degenerate, and onSizeChanged
        // rebuilds them.
        buildTrianglePaths();
        invalidate();
    }

    /**
     * Set the fill colors of this view.
     *
     * @param topLeftColor     the color fill the area top left
     * @param topRightColor    the color fill the area top right
     * @param bottomLeftColor  the color fill the area bottom left
     * @param bottomRightColor the color fill the area bottom right
     */
    public void setFourColors(
            final @ColorInt int topLeftColor, final @ColorInt int topRightColor,
            final @ColorInt int bottomLeftColor, final @ColorInt int bottomRightColor) {

        this.topLeftColor = topLeftColor;
        this.topRightColor = topRightColor;
        this.bottomLeftColor = bottomLeftColor;
        this.bottomRightColor = bottomRightColor;

        colorCount = ColorCount.FOUR;
        invalidate();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {

        if (circular) {
            buildCirclePath();
        }

        // ONE and FOUR compute their geometry at draw time, so only the triangle modes need
        // rebuilt paths.
        if (colorCount == ColorCount.TWO || colorCount == ColorCount.THREE) {
            buildTrianglePaths();
        }
    }

    private void buildCirclePath() {
        final int width = getWidth();
        final int height = getHeight();

        circlePath.rewind();
        circlePath.addOval(new RectF(0, 0, width, height), Path.Direction.CW);
        circlePath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    private void buildTrianglePaths() {
        final int width = getWidth();
        final int height = getHeight();

        // Example: 100x80 with ratio 0.5 gives a top-left triangle (0,0),(50,0),(0,40) and a
        // mirrored bottom-right one (100,40),(100,80),(50,80). The band between shows oneColor.
        final float w1 = width * ratio;
        final float h1 = height * ratio;


        topLeftPath.rewind();
        topLeftPath.moveTo(0, 0);
        topLeftPath.lineTo(w1, 0);
        topLeftPath.lineTo(0, h1);
        topLeftPath.close();

        bottomRightPath.rewind();
        bottomRightPath.moveTo(width, height - h1);
        bottomRightPath.lineTo(width, height);
        bottomRightPath.lineTo(width - w1, height);
        bottomRightPath.close();

    }

    @Override
    protected void onDraw(final Canvas canvas) {
        drawContent(canvas);

        // Only needed below Lollipop, where no outline clip exists.
        if (circular && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            //Clear the part outside the mask.
            canvas.drawPath(circlePath, clipPaint);
        }
    }

    private void drawContent(final Canvas canvas) {

        // oneColor is painted first as the base and forms the center band in three-color mode.
        canvas.drawColor(oneColor);


        if (colorCount == ColorCount.TWO || colorCount == ColorCount.THREE) {
            drawDiagonalSplit(canvas);
        } else if (colorCount == ColorCount.FOUR) {
            drawQuadrants(canvas);
        }


    }

    private void drawDiagonalSplit(final Canvas canvas) {
        canvas.drawPath(topLeftPath, topLeftPaint);
        canvas.drawPath(bottomRightPath, bottomRightPaint);
    }

    private void drawQuadrants(final Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        // Math.round rounds halves up, so width 101 gives halfWidth 51. quarterWidth is 25 for
        // width 101, giving columns 0-25, 25-51, 51-76 and 76-101.
        final int halfWidth = Math.round(width * .5f);
        final int halfHeight = Math.round(height * .5f);
        final int quarterWidth = Math.round(width * .25f);

        if (Boolean.TRUE.equals(splitIntoColumns)) {//Has four colors and is split as columns

            //First column
            canvas.save();
            canvas.clipRect(0, 0, quarterWidth, height);
            // The clip limits drawColor to this rectangle, and restore stops the clips from
            // accumulating.
            canvas.drawColor(topLeftColor);
            canvas.restore();

            //Second column
            canvas.save();
            canvas.clipRect(quarterWidth, 0, halfWidth, height);
            canvas.drawColor(topRightColor);
            canvas.restore();

            //Third column
            canvas.save();
            canvas.clipRect(halfWidth, 0, halfWidth + quarterWidth, height);
            canvas.drawColor(bottomLeftColor);
            canvas.restore();

            //Fourth column
            canvas.save();
            canvas.clipRect(halfWidth + quarterWidth, 0, width, height);
            canvas.drawColor(bottomRightColor);
            canvas.restore();
        } else {//Has four colors and is split as quadrants

            //Top-left
            canvas.save();
            canvas.clipRect(0, 0, halfWidth, halfHeight);
            canvas.drawColor(topLeftColor);
            canvas.restore();

            //Top-right
            canvas.save();
            canvas.clipRect(halfWidth, 0, width, halfHeight);
            canvas.drawColor(topRightColor);
            canvas.restore();

            //Bottom left
            canvas.save();
            canvas.clipRect(0, halfHeight, halfWidth, height);
            canvas.drawColor(bottomLeftColor);
            canvas.restore();

            //Bottom right
            canvas.save();
            canvas.clipRect(halfWidth, halfHeight, width, height);
            canvas.drawColor(bottomRightColor);
            canvas.restore();
        }
    }

    /**
     * Selects which fill onDraw paints.
     */
    private enum ColorCount {
        ONE,
        TWO,
        THREE,
        FOUR
    }
}
