/*
 * Holds the geometry of one placed text bubble and draws it: the bubble bitmap, and when enabled a
 * border with a controller icon at its top-right and a close icon at its bottom-left. Origin and
 * size are kept in unscaled units and multiplied by scale when updateMatrices rebuilds the border,
 * the handle rectangles and the matrices; setOrigin, setSize, setRotation, resetScale and
 * restoreState each end with that call. draw applies rotation, translation and, depending on the
 * light-reflection type and angle, a horizontal mirror, while the hit tests map touches back
 * through the inverse rotation. TextBubbleState converts the geometry to and from positions given
 * as fractions of a reference size, and TextBubbleTouchHandler edits the package-private fields
 * directly.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry.kernel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.renvivel.ycn.R;
import com.pf.common.utility.Bitmaps;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.jniproxy.LightReflectionType;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerItem;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.common.utility.PaintFactory;
import com.pf.youcamnail.utility.DrawUtils;
import com.pf.youcamnail.utility.ImageFit;

public class TextBubbleRenderer
{
    /**
     * Read from resources when the class loads, so Globals must already supply resources before
     * first use. margin equals controllerHalfSize, so the border box is padded by half a handle on
     * each side.
     */
    public static final int controllerHalfSize = Globals.getInstance().getResources().getDimensionPixelSize(R.dimen.text_bubble_controller_half_size);
    public static final int controllerSize = controllerHalfSize * 2;
    public static final int margin = controllerHalfSize;

    public static final int minWidth = Globals.getInstance().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_width);
    public static final int minHeight = Globals.getInstance().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_height);

    // configuration
    private String guid;
    /**
     * Top-left corner and size in unscaled units; drawing multiplies them by scale.
     */
    float originX, originY;
    float width, height;
    float rotationDegrees;
    float scale;
    /**
     * Size at scale 1 for the reference width, set by updateBaseSize; captureState and
     * restoreState measure width and height against it.
     */
    float unscaledWidth, unscaledHeight;
    /**
     * Upper size limits that the touch handler enforces, set by updateScaledSize.
     */
    float maxWidth, maxHeight;
    float assetScale;

    // bitmaps
    private Bitmap bitmap;
    float bitmapWidth = 0, bitmapHeight = 0;

    // visual
    private boolean showBorder = false;
    private final LightReflectionType lightReflectionType;
    private boolean reflected = false;

    // derived
    private RectF borderRect = new RectF();
    private RectF controllerRect = new RectF();
    private RectF closeRect = new RectF();
    private Matrix rotationMatrix = new Matrix();
    private Matrix mirrorMatrix = new Matrix();
    private Matrix translateMatrix = new Matrix();
    /**
     * Rotates by the negative angle about the same center as rotationMatrix, taking screen points
     * back into the unrotated frame where borderRect and the handle rects are axis-aligned.
     */
    Matrix inverseMatrix = new Matrix();

    private Bitmap controllerBitmap;
    private Bitmap closeBitmap;
    private Paint borderPaint;
    private Paint controlPaint;
    private Paint bubblePaint;

    private TextBubbleTouchHandler touchHandler;

    /**
     * resetScale runs first so the matrices built by the later setters use scale 1.
     */
    private TextBubbleRenderer(Bitmap controllerBitmap, Bitmap closeBitmap, LightReflectionType lightReflectionType)
    {
        this.controllerBitmap = controllerBitmap;
        this.closeBitmap = closeBitmap;
        this.lightReflectionType = lightReflectionType;

        borderPaint = PaintFactory.newPaint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
        borderPaint.setColor(Color.parseColor("#E73278"));

        controlPaint = PaintFactory.newPaint();
        bubblePaint = PaintFactory.newPaint();

        touchHandler = new TextBubbleTouchHandler(this);

        resetScale();
        setOrigin(0, 0);
        setSize(0, 0);
        setBitmapSize(0, 0);
        updateBaseSize(0);
        setRotation(0);
    }

    TextBubbleRenderer(Bitmap controllerBitmap, Bitmap closeBitmap, TextBubbleAsset textBubbleAsset, float baseWidth, LightReflectionType lightReflectionType)
    {
        this(controllerBitmap, closeBitmap, lightReflectionType);
        applyStyle(textBubbleAsset, baseWidth);
    }

    /**
     * The old bitmap is recycled before the new one loads. The bitmap size must be set before
     * updateBaseSize and updateScaledSize, which both divide by bitmapWidth. width, height and the
     * matrices are left as they are.
     */
    void applyStyle(TextBubbleAsset textBubbleAsset, float baseWidth)
    {
        guid = textBubbleAsset.guid;

        assetScale = textBubbleAsset.scale;
        DrawUtils.recycle(bitmap);
        bitmap = null;
        bitmap = textBubbleAsset.loadBitmap();
        setBitmapSize(bitmap.getWidth(), bitmap.getHeight());
        updateBaseSize(baseWidth);
        updateScaledSize(baseWidth);
    }

    /**
     * Example with scale 1, origin (10, 20), size 100 x 50 and margin 20: borderRect is (-10, 0,
     * 130, 90) and the rotation center is (60, 45).
     */
    void updateMatrices()
    {
        float left = originX * scale - margin;
        float top = originY * scale - margin;
        float right = left + width * scale + 2 * margin;
        float bottom = top + height * scale + 2 * margin;
        borderRect.set(left, top, right, bottom);

        // controllerRect is centered on the border's top-right corner, and closeRect on its
        // bottom-left corner.
        left = right - controllerHalfSize;
        top -= controllerHalfSize;
        controllerRect.set(left, top, left + controllerSize, top + controllerSize);

        left = originX * scale - margin - controllerHalfSize;
        top = bottom - controllerHalfSize;
        closeRect.set(left, top, left + controllerSize, top + controllerSize);

        float centerX = originX * scale + width * scale / 2.0f;
        float centerY = originY * scale + height * scale / 2.0f;
        rotationMatrix.reset();
        rotationMatrix.postTranslate(-centerX, -centerY);
        rotationMatrix.postRotate(rotationDegrees);
        rotationMatrix.postTranslate(centerX, centerY);

        // draw applies this after translateMatrix, so it works in the bubble's local frame, where
        // the scaled box starts at (0, 0), and flips horizontally about the box's middle.
        mirrorMatrix.reset();
        mirrorMatrix.postTranslate(-width * scale / 2.0f, -height * scale / 2.0f);
        mirrorMatrix.postScale(-1, 1);
        mirrorMatrix.postTranslate(width * scale / 2.0f, height * scale / 2.0f);

        inverseMatrix.reset();
        inverseMatrix.postTranslate(-centerX, -centerY);
        inverseMatrix.postRotate(-rotationDegrees);
        inverseMatrix.postTranslate(centerX, centerY);

        translateMatrix.reset();
        translateMatrix.postTranslate(originX * scale, originY * scale);
    }

    void setOrigin(float x, float y)
    {
        originX = x;
        originY = y;
        updateMatrices();
    }

    void setSize(float w, float h)
    {
        width = w;
        height = h;
        updateMatrices();
    }

    private void setBitmapSize(float w, float h)
    {
        bitmapWidth = w;
        bitmapHeight = h;
    }

    /**
     * Example: reference width 400 and assetScale 0.5 give unscaledWidth 200; a 300 x 150 bitmap
     * then gives unscaledHeight 100, keeping the bitmap's aspect ratio.
     */
    private void updateBaseSize(float referenceWidth)
    {
        this.unscaledWidth = referenceWidth * assetScale;
        this.unscaledHeight = unscaledWidth / bitmapWidth * bitmapHeight;
    }

    float getUnscaledWidth()
    {
        return this.unscaledWidth;
    }

    float getUnscaledHeight()
    {
        return this.unscaledHeight;
    }

    float getMaxWidth()
    {
        return this.maxWidth;
    }

    float getMaxHeight()
    {
        return this.maxHeight;
    }

    /**
     * Truncates the reference size and the bitmap size to int and passes them to
     * ImageFit.fitRectCentered; the bubble's width, height and scale are not used.
     */
    RectF getScaledBounds(float referenceWidth, float referenceHeight)
    {
        int scaledWidth = (int) bitmapWidth;
        int scaledHeight = (int) bitmapHeight;
        return ImageFit.fitRectCentered((int) referenceWidth, (int) referenceHeight, scaledWidth, scaledHeight);
    }

    void setRotation(float degrees)
    {
        this.rotationDegrees = normalizeAngle(degrees);
        updateMatrices();
    }

    /**
     * Maximum width equals the base width and maximum height keeps the bitmap's aspect ratio: base
     * 400 with a 300 x 150 bitmap gives 400 x 200.
     */
    private void updateScaledSize(float baseScale)
    {
        this.maxWidth = baseScale*1.0f;
        this.maxHeight = baseScale / bitmapWidth * bitmapHeight;
    }

    void resetScale()
    {
        this.scale = 1.0f;
        updateMatrices();
    }

    void setBorderVisible(boolean visible)
    {
        showBorder = visible;
    }

    void setAlpha(int alpha)
    {
        // The bubble bitmap is drawn with bubblePaint, so only the border and controller icons
        // change alpha.
        alpha = clampAlpha(alpha);
        borderPaint.setAlpha(alpha);
        controlPaint.setAlpha(alpha);
    }

    String getGuid()
    {
        return this.guid;
    }

    void recycle()
    {
        controllerBitmap = null;
        DrawUtils.recycle(bitmap);
        bitmap = null;
    }

    /**
     * canvas.concat applies the last matrix to points first, so the bitmap is mirrored in local
     * space when needed, moved to the scaled origin, then rotated about the bubble center.
     * reflected is recomputed on each draw from the current rotation.
     */
    void draw(Canvas canvas)
    {
        canvas.save();
        canvas.concat(rotationMatrix);

        canvas.concat(translateMatrix);
        
        reflected = isReflected(lightReflectionType, rotationDegrees);
        if (reflected) {
            canvas.save();
            canvas.concat(mirrorMatrix);
        }

        if (Bitmaps.isAlive(bitmap)) {
            drawBitmap(canvas, bitmap, bubblePaint, width * scale, height * scale);
        }

        if (reflected)
            canvas.restore();

        canvas.restore();
    }

    /**
     * No translateMatrix here, because borderRect and the handle rects already include origin
     * times scale.
     */
    void drawBorder(Canvas canvas)
    {
        if (!showBorder)
            return;

        canvas.save();
        canvas.concat(rotationMatrix);

        canvas.drawRect(borderRect, borderPaint);

        if (Bitmaps.isAlive(controllerBitmap)) {
            canvas.drawBitmap(controllerBitmap, null, controllerRect, controlPaint);
        }

        if (Bitmaps.isAlive(closeBitmap)) {
            canvas.drawBitmap(closeBitmap, null, closeRect, controlPaint);
        }

        canvas.restore();
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, Paint paint, float maxWidth, float maxHeight)
    {
        if (canvas == null || !Bitmaps.isAlive(bitmap))
            return;
        Matrix m = createFitMatrix(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight);
        canvas.drawBitmap(bitmap, m, paint);
    }

    /**
     * The hit tests undo only the rotation; points are compared directly with the scaled
     * rectangles, in the space the touch handler gets by subtracting the view offset.
     */
    boolean isInsideBody(float x, float y)
    {
        float p[] = new float[]{x, y};
        inverseMatrix.mapPoints(p);
        return borderRect.contains(p[0], p[1]);
    }

    boolean isOnController(float x, float y)
    {
        float p[] = new float[]{x, y};
        inverseMatrix.mapPoints(p);
        return controllerRect.contains(p[0], p[1]);
    }

    boolean isOnCloseHandle(float x, float y)
    {
        float p[] = new float[]{x, y};
        inverseMatrix.mapPoints(p);
        return closeRect.contains(p[0], p[1]);
    }

    void onTouchEvent(JewelryView view, MotionEvent event, float viewOffsetX, float viewOffsetY, RectF viewRect)
    {
        touchHandler.onTouchEvent(view, event, viewOffsetX, viewOffsetY, viewRect);
    }

    /**
     * ScaleToFit.CENTER keeps the aspect ratio, fits inside the destination and centers it: a 300
     * x 150 source in a 200 x 200 box is scaled by 2/3 to 200 x 100 and shifted down 50.
     */
    public static Matrix createFitMatrix(float srcW, float srcH, float dstW, float dstH)
    {
        final Matrix matrix = new Matrix();
        final RectF srcRect = new RectF(0, 0, srcW, srcH);
        final RectF dstRect = new RectF(0, 0, dstW, dstH);
        matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    TextBubbleState captureState(float referenceWidth, float referenceHeight)
    {
        return new TextBubbleState(this, referenceWidth, referenceHeight);
    }

    /**
     * Inverse of the private TextBubbleState constructor: size is the unscaled size times the
     * saved scale, and the origin puts the bubble center at the saved fraction of (reference size
     * - 1). Example: referenceWidth 401, locationX 0.5, unscaledWidth 200 and scale 1 give width
     * 200 and originX 100. The bitmap is not reloaded; updateBaseSize uses the current bitmap
     * size.
     */
    void restoreState(TextBubbleState s, float referenceWidth, float referenceHeight)
    {
        updateBaseSize(referenceWidth);
        this.width = unscaledWidth * s.scale;
        this.height = unscaledHeight * s.scale;
        this.originX = s.locationX * (referenceWidth - 1.0f) - this.width * 0.5f;
        this.originY = s.locationY * (referenceHeight - 1.0f) - this.height * 0.5f;
        this.rotationDegrees = normalizeAngle(s.rotation);
        this.guid = s.guid;
        updateMatrices();
    }

    public static class TextBubbleState
    {
        private static final TextBubbleState DEFAULT_STATE = new TextBubbleState();

        final float locationX, locationY;
        final float rotation;
        final float scale;
        final String guid;

        TextBubbleState()
        {
            this.locationX = 0;
            this.locationY = 0;
            this.rotation = 0;
            this.scale = 0;
            this.guid = "";
        }

        TextBubbleState(TemplateRepository.FingerArt.JewelRef jewel)
        {
            this.locationX = jewel.locationX;
            this.locationY = jewel.locationY;
            this.rotation = jewel.rotation;
            this.scale = jewel.scale;
            this.guid = jewel.guid;
        }

        /**
         * Scale is the mean of the width and height ratios to the unscaled size, and location is
         * the bubble center over (reference size - 1): origin 100 and width 200 at referenceWidth
         * 401 give locationX 0.5.
         */
        private TextBubbleState(TextBubbleRenderer renderer, float referenceWidth, float referenceHeight)
        {
            float scaleX = renderer.width / renderer.unscaledWidth;
            float scaleY = renderer.height / renderer.unscaledHeight;
            this.locationX =  (renderer.originX + renderer.width * 0.5f) / (referenceWidth - 1.0f);
            this.locationY = (renderer.originY + renderer.height * 0.5f) / (referenceHeight - 1.0f);
            this.rotation = renderer.rotationDegrees;
            this.scale = (scaleX + scaleY) * 0.5f;
            this.guid = renderer.guid;
        }

        public TemplateRepository.FingerArt.JewelRef toTemplate()
        {
            TemplateRepository.FingerArt.JewelRef j = new TemplateRepository.FingerArt.JewelRef();
            j.guid = guid;
            j.locationX = locationX;
            j.locationY = locationY;
            j.rotation = rotation;
            j.scale = scale;
            return j;
        }

        /**
         * Copies the sticker fields into a JewelRef so the JewelRef constructor does the mapping.
         */
        public static TextBubbleState fromStickerState(StickerItem.RenderInfo renderInfo)
        {
            TemplateRepository.FingerArt.JewelRef j = new TemplateRepository.FingerArt.JewelRef();
            j.guid = renderInfo.guid;
            j.locationX = renderInfo.locationX;
            j.locationY = renderInfo.locationY;
            j.rotation = renderInfo.rotation;
            j.scale = renderInfo.scale;
            return new TextBubbleState(j);
        }
    }

    /**
     * LEFT mirrors for angles in [0, 90) or (270, 360) and RIGHT for (90, 270); exactly 90 and 270
     * are never mirrored, and other types never are.
     */
    private static boolean isReflected(LightReflectionType lightReflectionType, float angle)
    {
        if (lightReflectionType == LightReflectionType.LIGHT_REFLECTION_LEFT) {
            return angle < 90 || angle > 270;
        } else if (lightReflectionType == LightReflectionType.LIGHT_REFLECTION_RIGHT) {
            return angle > 90 && angle < 270;
        } else {
            return false;
        }
    }

    /**
     * Brings a finite angle into [0, 360): -30 becomes 330 and 725 becomes 5.
     */
    public static float normalizeAngle(float angle)
    {
        while (angle < 0) {
            angle += 360;
        }
        while (angle >= 360) {
            angle -= 360;
        }
        return angle;
    }

    private static int clampAlpha(int alpha)
    {
        if (alpha < 0)
            return 0;
        if (alpha > 255)
            return 255;
        return alpha;
    }
}
