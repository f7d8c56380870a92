/*
 * Places one colored pattern on a nail and draws it. setTemplate loads the template bitmap, and
 * updateTintedBitmap fills a same-sized bitmap with the current color, masked to the template's
 * alpha. Position, size, scale and rotation are held in unscaled fields, and every setter calls
 * updateMatrices to rebuild the content rect, handle rects and drawing matrices from them. fitTo
 * centers the fitted template in a container and saves the PatternTransform controller's state;
 * the controller then owns the scale progress. RenderInfo carries color, scale, guid and type out
 * of an item, into template data and back through applyRenderInfo.
 */
package com.pf.youcamnail.pages.edit.nail.pattern.kernel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.google.gson.annotations.SerializedName;
import com.renvivel.ycn.R;
import com.pf.common.gson.GsonKeep;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.DrawableUtils;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.utility.DrawUtils;
import com.pf.youcamnail.utility.ImageFit;

public class PatternItem{

    /**
     * Read when the class is initialized, through the app context's dimension resources;
     * controllerSize is the full side of each square handle.
     */
    public static final int controllerHalfSize = Globals.getAppContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_controller_half_size);
    public static final int controllerSize = controllerHalfSize*2;
    public static final int minWidth = Globals.getAppContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_width);
    public static final int minHeight = Globals.getAppContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_height);


    /**
     * x, y, width and height are in unscaled units; updateMatrices multiplies each by scale before
     * building rects and matrices.
     */
    float x, y, width, height, rotation, scale,  baseWidth, baseHeight;
    /**
     * Stay 0 until setTemplate loads a bitmap; getFitRect fits against these values.
     */
    float sourceWidth = 0.0f;
    float sourceHeight = 0.0f;

    private boolean selected = false;
    private boolean mirrored = false;
    private int color;

    private RectF contentRect = new RectF();

    /**
     * Rebuilt by updateMatrices: the rotate handle is centered on the content's top-right corner
     * and the scale handle on its bottom-left corner.
     */
    private RectF rotateHandleRect = new RectF();
    private RectF scaleHandleRect = new RectF();
    private String guid;

    private PatternTemplate.Type type;
    private Bitmap baseBitmap, overlayBitmap;
    private Bitmap sourceBitmap, tintedBitmap;

    private Paint fillPaint, bitmapPaint, maskPaint;


  /**
   * All four matrices are rebuilt together in updateMatrices, so they always reflect the latest
   * position, size, scale and rotation.
   */
  private Matrix rotateMatrix = new Matrix();
  private Matrix flipMatrix = new Matrix();
  private Matrix translateMatrix = new Matrix();
  /**
   * Rotates by -rotation about the same center as rotateMatrix, so it undoes that rotation for
   * mapped points.
   */
  Matrix inverseRotateMatrix = new Matrix();


    private PatternTransform controller;
    private Paint borderPaint;

    /**
     * The paints are created before setColor(0) because setColor reaches updateTintedBitmap, which
     * uses maskPaint; with no source bitmap yet, that call does nothing.
     */
    private PatternItem(Bitmap baseBitmap, Bitmap overlayBitmap) {
        this.baseBitmap = baseBitmap;
        this.overlayBitmap = overlayBitmap;

        borderPaint = DrawUtils.createPaint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.parseColor("#E73278"));

        fillPaint = DrawUtils.createPaint();
        bitmapPaint = DrawUtils.createPaint();
        maskPaint = DrawUtils.createPaint();
        // Keeps the fill color only where the template bitmap is opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        controller = new PatternTransform(this);
        resetScale();
        setPosition(0.0f, 0.0f);
        setSize(0.0f, 0.0f);
        setSourceSize(0.0f, 0.0f);
        setRotation(0.0f);
        setColor(0);
    }

    PatternItem(Bitmap baseBitmap, Bitmap overlayBitmap, PatternTemplate template) {
        this(baseBitmap, overlayBitmap);
        setTemplate(template);
    }

    /**
     * The old source and tinted bitmaps are recycled before the new template loads, and the color
     * set earlier carries over into the new tint.
     */
    void setTemplate(PatternTemplate template) {
        guid = template.guid;
        type = template.type;

        DrawUtils.recycle(sourceBitmap);
        sourceBitmap = null;

        DrawUtils.recycle(tintedBitmap);
        tintedBitmap = null;

        sourceBitmap = template.loadBitmap();

        updateTintedBitmap();


        setSourceSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }

    /**
     * The canvas is first filled with the color, then the source is drawn with DST_IN, so each
     * pixel keeps the color scaled by the source alpha: color 0xFFFF0000 over a source pixel of
     * alpha 128 gives red at alpha 128. If the source bitmap is not valid, the previous tinted
     * bitmap stays.
     */
    private void updateTintedBitmap() {
        if (Bitmaps.isValid(sourceBitmap)) {
            DrawUtils.recycle(tintedBitmap);
            tintedBitmap = null;
            tintedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas tintedCanvas = new Canvas();
            tintedCanvas.setBitmap(tintedBitmap);
            tintedCanvas.drawColor(color);
            tintedCanvas.drawBitmap(sourceBitmap, 0, 0, maskPaint);
            // Detaches the bitmap so the temporary canvas holds no reference to it.
            tintedCanvas.setBitmap(null);
        }
    }

  private void setBaseSize(float width, float height) {
    baseWidth = width;
    baseHeight = height;
  }

  /**
   * Centers the fitted rect in the container and shifts it down by baseOffsetY: a 200x100 fit rect
   * in a 400x300 container with offset 20 gives x = 100, y = 120. The fitted size also becomes the
   * base size, and the controller saves its state afterwards.
   */
  void fitTo(float viewWidth, float viewHeight, float containerWidth, float containerHeight, float baseOffsetY) {
        RectF rect = getFitRect(viewWidth, viewHeight);

        float x = 0.5f * (containerWidth - rect.width());
        float y = 0.5f * (containerHeight - rect.height()) + baseOffsetY;
        setPosition(x, y);
        setSize(rect.width(), rect.height());
        setBaseSize(rect.width(), rect.height());

        controller.saveState();
    }

    /**
     * The content rect is the position and size times scale: x=100, y=120, w=200, h=100, scale=1.5
     * gives (150, 180, 450, 330), with its center (300, 255) used as the pivot for rotation.
     */
    void updateMatrices() {
        float scaledX = x * scale;
        float scaledY = y * scale;

        float scaledWidth = width * scale;
        float scaledHeight = height * scale;

        float contentLeft = scaledX;
        float contentTop = scaledY;
        float contentRight = contentLeft + scaledWidth;
        float contentBottom = contentTop + scaledHeight;

        contentRect.set(contentLeft, contentTop, contentRight, contentBottom);

        float rotateLeft = contentRight - controllerHalfSize;
        float rotateTop = contentTop - controllerHalfSize;
        float rotateRight = rotateLeft + controllerSize;
        float rotateBottom = rotateTop + controllerSize;

        rotateHandleRect.set(rotateLeft, rotateTop, rotateRight, rotateBottom);

        float scaleLeft = contentLeft - controllerHalfSize;
        float scaleTop = contentBottom - controllerHalfSize;
        float scaleRight = scaleLeft + controllerSize;
        float scaleBottom = scaleTop + controllerSize;

        scaleHandleRect.set(scaleLeft, scaleTop, scaleRight, scaleBottom);

        // Half the scaled size, in the item's local coordinates; the flip uses it as its pivot.
        float midX = scaledWidth / 2;
        float midY = scaledHeight / 2;
        float translateX = scaledX + midX;
        float translateY = scaledY + midY;

        // Rotates about the scaled content center by moving that center to the origin, rotating,
        // then moving it back.
        rotateMatrix.reset();
        rotateMatrix.postTranslate(-translateX, -translateY);
        rotateMatrix.postRotate(rotation);
        rotateMatrix.postTranslate(translateX, translateY);

        // Mirrors horizontally around the local center; draw applies it after translateMatrix, so
        // the pivot is relative to the item's top-left corner.
        flipMatrix.reset();
        flipMatrix.postTranslate(-midX, -midY);
        flipMatrix.postScale(-1, 1);
        flipMatrix.postTranslate(midX, midY);

        inverseRotateMatrix.reset();
        inverseRotateMatrix.postTranslate(-translateX, -translateY);
        inverseRotateMatrix.postRotate(-rotation);
        inverseRotateMatrix.postTranslate(translateX, translateY);

        // Moves the local origin to the scaled top-left corner, so layers draw from (0, 0).
        translateMatrix.reset();
        translateMatrix.postTranslate(scaledX, scaledY);
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        updateMatrices();
    }

    void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        updateMatrices();
    }

    private void setSourceSize(float width, float height) {
        this.sourceWidth = width;
        this.sourceHeight = height;
    }

    /**
     * The sizes are cast to int, which drops any fraction; before a template is set, the source
     * size is 0x0.
     */
    RectF getFitRect(float width, float height) {
        return ImageFit.fitRectCentered((int) width, (int) height, (int) sourceWidth, (int) sourceHeight);
    }

    void setRotation(float angle) {
        rotation = normalizeAngle(angle);
        updateMatrices();
    }

    // Brings the angle into the range [0, 360).
    public static float normalizeAngle(float angle) {
        float finalAngle = angle;

        // Example: -30 becomes 330 and 725 becomes 5, one 360 step per loop pass.
        while (finalAngle < 0) {
            finalAngle += 360f;
        }
        while (finalAngle >= 360f) {
            finalAngle -= 360f;
        }

        return finalAngle;
    }

    void resetScale() {
        scale = 1.0f;
        updateMatrices();
    }

    int getColor() {
        return color;
    }

    /**
     * Rebuilds the tinted bitmap at once, allocating a new one whenever a valid source bitmap is
     * present.
     */
    void setColor(int c) {
        color = c;
        updateTintedBitmap();
    }

    void setSelected(boolean flag) {
        selected = flag;
    }

    /**
     * Read only by draw, which adds flipMatrix while this is true.
     */
    void toggleMirror() {
        mirrored = !mirrored;
    }

  /**
   * The clamped alpha goes to borderPaint and fillPaint; draw paints the tinted bitmap with
   * bitmapPaint, which this does not change.
   */
  public void setAlpha(int alpha) {
    alpha = clampAlpha(alpha);
    borderPaint.setAlpha(alpha);
    fillPaint.setAlpha(alpha);
  }

  /**
   * Clamps into 0..255: 300 gives 255 and -5 gives 0.
   */
  private static int clampAlpha(int alpha) {
    if (alpha < 0) {
      alpha = 0;
    } else if (alpha > 255) {
      alpha = 255;
    }
    return alpha;
  }

  String getGuid() {
        return guid;
    }


    PatternTemplate.Type getType() {
        return type;
    }

    boolean isFrench() {
        return type == PatternTemplate.Type.FRENCH || type == PatternTemplate.Type.FRENCH_UP;
    }

    /**
     * Recycles the source and tinted bitmaps and nulls them; baseBitmap is only dereferenced, not
     * recycled.
     */
    void release() {
        baseBitmap = null;

        DrawUtils.recycle(sourceBitmap);
        sourceBitmap = null;

        DrawUtils.recycle(tintedBitmap);
        tintedBitmap = null;

    }

    /**
     * Rotation is concatenated before translation, so the bitmap drawn at local (0, 0) is moved to
     * its position and then turned about its center. The nested save for the mirror is matched by
     * its own restore, so the canvas state is the same after the call.
     */
    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(rotateMatrix);
        canvas.concat(translateMatrix);

        if (mirrored) {
            canvas.save();
            canvas.concat(flipMatrix);
        }

        if (Bitmaps.isValid(tintedBitmap)) {
            // The destination size is the scaled size, matching the content rect built in
            // updateMatrices.
            drawLayer(canvas, tintedBitmap, bitmapPaint, width * scale, height * scale);
        }

        if (mirrored) {
            canvas.restore();
        }

        canvas.restore();
    }

    /**
     * Example: a 100x50 bitmap fitted into 300x300 is scaled by 3 to 300x150 and offset 75 down,
     * keeping its aspect ratio.
     */
    private void drawLayer(Canvas canvas, Bitmap bitmap, Paint paint, float width, float height) {

        if (canvas == null || !Bitmaps.isValid(bitmap)) {
            return;
        }

        int tintedWidth = bitmap.getWidth();
        int tintedHeight = bitmap.getHeight();
        Matrix fitMatrix = createFitMatrix(tintedWidth, tintedHeight, width, height);

        canvas.drawBitmap(bitmap, fitMatrix, paint);
    }

    boolean contains(float x, float y) {
        return false;
    }


    void setScaleProgress(float progress) {
        controller.applyProgress(progress);
    }


    float getScaleProgress() {
        return controller.getProgress();
    }

    // Maps the source size into the destination size, centered and keeping the aspect ratio.
    public static Matrix createFitMatrix(float sourceWidth, float sourceHeight, float destWidth, float destHeight) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, sourceWidth, sourceHeight), new RectF(0, 0, destWidth, destHeight), Matrix.ScaleToFit.CENTER);
        return matrix;
    }


    RenderInfo toRenderInfo() {
        return new RenderInfo(this);
    }

    /**
     * Restores color, type and guid, but the source bitmap stays as it was, so fitTo measures
     * against the currently loaded template. fitTo runs first and calls controller.saveState; only
     * then is the stored scale handed to the controller.
     */
    void applyRenderInfo(RenderInfo info, float baseOffsetY, float containerWidth, float containerHeight, float viewWidth, float viewHeight) {
        this.color = info.color;
        this.type = PatternTemplate.Type.parse(info.type);
        this.guid = info.guid;

        fitTo(viewWidth, viewHeight, containerWidth, containerHeight, baseOffsetY);

        this.controller.applyProgressValue(info.scale);

        // Rebuilds the matrices after the controller call, and the tint for the restored color.
        updateMatrices();
        updateTintedBitmap();
    }


    /**
     * Snapshot of one pattern for JSON; each field is written under its full name, and Gson also
     * accepts the single-letter alternate key when reading.
     */
    @GsonKeep
    public static class RenderInfo   {
        private static final RenderInfo DEFAULT = new RenderInfo();


        @SerializedName(alternate = "a", value = "color")
        final int color;

        @SerializedName(alternate = "b", value = "scale")
        final float scale;


        @SerializedName(alternate = "c", value = "guid")
        final String guid;

        @SerializedName(alternate = "d", value = "type")
        final String type;

        public String getGuid() {
            return guid;
        }

        public int getColor() {
            return color;
        }


        RenderInfo() {

            this.color = 0;
            this.scale = 0.0f;
            this.guid = "";
            this.type = "";
        }

        /**
         * The color string from the template data is parsed into an ARGB int.
         */
        RenderInfo(TemplateRepository.FingerArt.PatternRef data, String type) {
            this.color = DrawableUtils.parseColor(data.color);
            this.scale = data.scale;
            this.guid = data.guid;
            this.type = type;
        }

        /**
         * The scale is taken from controller.getScale(). The item must already have a type.
         */
        private RenderInfo(PatternItem item) {
            this.color = item.color;
            this.scale = item.controller.getScale();
            this.guid = item.guid;
            this.type = item.type.getValue();
        }

        /**
         * The color is written as eight uppercase hex ARGB digits: 0xFF0000FF gives "#FF0000FF".
         * The type is not carried into the result.
         */
        public TemplateRepository.FingerArt.PatternRef toTemplateData() {
            TemplateRepository.FingerArt.PatternRef data = new TemplateRepository.FingerArt.PatternRef();
            data.guid = guid;
            data.color = String.format("#%08X", color);
            data.scale = scale;
            return data;
        }

        @Override
        public String toString() {
            return "RenderInfo [color=" + color + ", scale=" + scale + ", guid='" + guid + "', type='" + type + "']";
        }
    }

}
