/*
 * Models one sticker placed over an image: it loads a template bitmap and keeps an unrotated size,
 * a top-left position, a rotation and a display scale. From these it derives bounds for the frame
 * and two handles, plus rotation, flip, translation and inverse matrices. Each geometry setter
 * calls updateMatrices, so drawing and hit tests, which read only the cached matrices and bounds,
 * stay in step; code that writes the fields directly must call it too. RenderInfo converts the
 * geometry to and from a center normalized by content size and a scale relative to the base size,
 * which is face width times ratio.
 */
package com.pf.youcamnail.pages.edit.nail.sticker.kernel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.google.gson.annotations.SerializedName;
import com.renvivel.ycn.R;
import com.pf.common.utility.Bitmaps;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.utility.DrawUtils;
import com.pf.youcamnail.utility.ImageFit;

/**
 * 貼圖物件
 */
public class StickerItem {
    /** 解析用的資料 */
    public static class RenderInfo {
        /**
         * Returned by resolveAgainst when the guid has no template: zero location, rotation and
         * scale, and an empty guid.
         */
        private static final RenderInfo DEFAULT = new RenderInfo();
        
        /**
         * Gson accepts either the long key or the one-letter alternate when reading, and writes
         * the long key.
         */
        @SerializedName(value = "locationX", alternate = "a")
        public final float locationX;
        @SerializedName(value = "locationY", alternate = "b")
        public final float locationY;
        @SerializedName(value = "rotation", alternate = "c")
        public final float rotation;
        @SerializedName(value = "scale", alternate = "d")
        public final float scale;
        @SerializedName(value = "guid", alternate = "e")
        public final String guid;
        
        RenderInfo() {
            locationX = 0;
            locationY = 0;
            rotation = 0;
            scale = 0;
            guid = "";
        }

        RenderInfo(TemplateRepository.FingerArt.StickerRef data) {
            this.locationX = data.locationX;
            this.locationY = data.locationY;
            this.rotation = data.rotation;
            this.scale = data.scale;
            this.guid = data.guid;
        }
        
        /**
         * Normalizes the item's center by size minus 1, so a center on the last pixel maps to 1:
         * posX 100 and width 600 on content 801 wide give (100 + 300) / 800 = 0.5. Scale averages
         * the width and height factors over the base size, so 600/300 and 300/150 give 2.
         */
        private RenderInfo(StickerItem item, float width, float height) {
            final float scaleX = item.width / item.baseWidth;
            final float scaleY = item.height / item.baseHeight;
            this.locationX = (item.posX + item.width * 0.5f) / (width - 1);
            this.locationY = (item.posY + item.height * 0.5f) / (height - 1);
            this.rotation = item.rotation;
            this.scale = (scaleX + scaleY) * 0.5f;
            this.guid = item.guid;
        }
        
        public TemplateRepository.FingerArt.StickerRef toTemplateData() {
            TemplateRepository.FingerArt.StickerRef result = new TemplateRepository.FingerArt.StickerRef();
            result.guid = this.guid;
            result.locationX = this.locationX;
            result.locationY = this.locationY;
            result.rotation = this.rotation;
            result.scale = this.scale;
            return result;
        }
        
        /**
         * The ratio item places the sticker with the table ratio, taking height as its vertical
         * offset. Copying that geometry onto a plain item whose base uses template.width re-bases
         * the scale, and height is then also the normalizing size. If the table gives 0.3,
         * template.width is 0.6 and scale is 1, a width of 0.3W over a base of 0.6W gives scale
         * 0.5.
         */
        public RenderInfo resolveAgainst(float width, float height) {
            StickerTemplate template = StickerParser.parse(guid);
            if (template == StickerTemplate.EMPTY) {
                return DEFAULT;
            }
            
            RatioStickerItem ratioItem = new RatioStickerItem(template, width);
            ratioItem.applyRatioRenderInfo(this, 1.0f, width, height);
            StickerItem stickerItem = new StickerItem(null, null, template, width);
            // Only width, height, position and rotation are copied; the new item's guid and base
            // size come from the template.
            copyState(ratioItem, stickerItem);
            
            return new RenderInfo(stickerItem, width, height);
        }
        
        @Override
        public String toString() {
            return "RenderInfo [locationX=" + locationX
                    + ", locationY=" + locationY
                    + ", rotation=" + rotation
                    + ", scale=" + scale
                    + ", guid=" + "'" + guid + "'"
                    + "]";
        }
    }
    
    /** 寬度 (旋轉角度未改過的狀態) */
    float width;
    /** 高度 (旋轉角度未改過的狀態) */
    float height;
    /** 位置X (左上角) */
    float posX;
    /** 位置Y (左上角) */
    float posY;
    /** 旋轉角度 */
    float rotation;
    /** 縮放率 */
    float scale;
    /** 基礎寬度 */
    float baseWidth;
    /** 基礎高度 (長寬比依照貼圖檔) */
    float baseHeight;
    /** 貼圖寬度比例 */
    float ratio;
    
    /** 貼圖檔原始寬度 */
    float bitmapWidth = 0.0f;
    /** 貼圖檔原始高度 */
    float bitmapHeight = 0.0f;
    
    /** 是否顯示控制點 */
    private boolean visible = false;
    /** 是否為鏡像狀態 */
    private boolean flipped = false;
    
    /** 貼圖資源代號 */
    private String guid;
    /** 邊框繪圖範圍 */
    private RectF bodyBounds = new RectF();
    /** 左側控制拖曳點繪圖範圍 */
    private RectF controllerBounds = new RectF();
    /** 右側控制拖曳點繪圖範圍 */
    private RectF closeBounds = new RectF();
    /** 貼圖繪圖變形 (仿射矩陣) */
    private Matrix transformMatrix = new Matrix();
    /** 貼圖鏡射 (仿射矩陣) */
    private Matrix flipMatrix = new Matrix();
    /** 平移矩陣 */
    private Matrix translateMatrix = new Matrix();
    /** 反向矩陣 (點座標:螢幕座標 -> 本地座標) */
    Matrix inverseMatrix = new Matrix();
    /** 左側控制拖曳點貼圖 */
    private Bitmap controllerBitmap;
    /** 右側控制拖曳點貼圖 */
    private Bitmap closeBitmap;
    /** 貼圖繪圖 */
    private Bitmap templateBitmap;
    /** 邊框繪圖物件 */
    private Paint borderPaint;
    /** 拖曳點繪圖物件 */
    private Paint handlePaint;
    /** 貼圖繪圖物件 */
    private Paint bitmapPaint;
    /** 貼圖觸控處理器 */
    private StickerTouchHandler touchHandler;
    
    /**
     * Read from resources when the class initializes, so Globals.getContext() must already return
     * a usable context the first time StickerItem is touched.
     */
    public static final int CONTROLLER_HALF_SIZE = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_controller_half_size);
    public static final int CONTROLLER_SIZE = CONTROLLER_HALF_SIZE * 2;
    
    public static final int MIN_WIDTH = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_width);
    public static final int MIN_HEIGHT = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_height);
    
    public static final int CONTROLLER_SIZE_ALIAS = CONTROLLER_SIZE;
    
    /**
     * Sets up paints and the touch handler, then runs each setter so bounds and matrices exist
     * before any template loads. With ratio and bitmapWidth still 0, baseHeight is NaN (0/0) until
     * a live bitmap is measured.
     */
    private StickerItem(Bitmap controllerHandle, Bitmap closeHandle) {
        controllerBitmap = controllerHandle;
        closeBitmap = closeHandle;
        borderPaint = DrawUtils.createPaint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#E73278"));

        handlePaint = DrawUtils.createPaint();
        bitmapPaint = DrawUtils.createPaint();
        touchHandler = new StickerTouchHandler(this);

        resetScale();
        setPosition(0, 0);
        setSize(0, 0);
        setBitmapSize(0, 0);
        updateBaseSize(0);
        setRotation(0);
    }
    
    StickerItem(Bitmap controllerHandle, Bitmap closeHandle, StickerTemplate template, float faceWidth) {
        this(controllerHandle, closeHandle);
        // A subclass override of loadTemplate, such as RatioStickerItem's, runs here during
        // construction.
        loadTemplate(template, faceWidth);
    }
    
    void loadTemplate(StickerTemplate template, float faceWidth) {
        guid = template.guid;
        ratio = template.width;
        // Any previous bitmap goes to DrawUtils.recycle before the new load; when the new bitmap
        // is not alive, bitmap and base sizes keep their earlier values.
        DrawUtils.recycle(templateBitmap);
        templateBitmap = null;
        templateBitmap = template.loadBitmap();
        if (Bitmaps.isAlive(templateBitmap)) {
            // Bitmap size must be stored first because the base height divides by bitmapWidth.
            setBitmapSize(templateBitmap.getWidth(), templateBitmap.getHeight());
            updateBaseSize(faceWidth);
        }
    }
    
    void updateMatrices() {
        // Bounds are in scaled coordinates and grow by CONTROLLER_SIZE on each side: posX 100,
        // width 200, scale 1 and CONTROLLER_SIZE 40 give left 60 and right 340.
        float left = (posX * scale) - CONTROLLER_SIZE;
        float top = (posY * scale) - CONTROLLER_SIZE;
        float right = left + (width * scale) + (CONTROLLER_SIZE * 2);
        float bottom = top + (height * scale) + (CONTROLLER_SIZE * 2);
        bodyBounds.set(left, top, right, bottom);
        {
            // Each handle is a CONTROLLER_SIZE square centered on a frame corner: controllerBounds
            // on the top-right corner, closeBounds on the bottom-left.
            float x = right - CONTROLLER_HALF_SIZE;
            float y = top - CONTROLLER_HALF_SIZE;
            controllerBounds.set(x, y, x + CONTROLLER_SIZE, y + CONTROLLER_SIZE);
            x = left - CONTROLLER_HALF_SIZE;
            y = bottom - CONTROLLER_HALF_SIZE;
            closeBounds.set(x, y, x + CONTROLLER_SIZE, y + CONTROLLER_SIZE);
        }
        // transformMatrix rotates about the scaled center, and inverseMatrix applies the opposite
        // rotation about that same center. A screen point mapped through inverseMatrix lands in
        // the unrotated frame that bodyBounds uses.
        float halfWidth = width * scale / 2.0f;
        float halfHeight = height * scale / 2.0f;
        float x = posX * scale;
        float y = posY * scale;
        float centerX = x + halfWidth;
        float centerY = y + halfHeight;
        transformMatrix.reset();
        transformMatrix.postTranslate(-centerX, -centerY);
        transformMatrix.postRotate(rotation);
        transformMatrix.postTranslate(centerX, centerY);
        // Mirrors horizontally about the middle of the scaled box in local coordinates, that is,
        // after translateMatrix has moved the origin to the top-left corner.
        flipMatrix.reset();
        flipMatrix.postTranslate(-halfWidth, -halfHeight);
        flipMatrix.postScale(-1, 1);
        flipMatrix.postTranslate(halfWidth, halfHeight);
        inverseMatrix.reset();
        inverseMatrix.postTranslate(-centerX, -centerY);
        inverseMatrix.postRotate(-rotation);
        inverseMatrix.postTranslate(centerX, centerY);
        translateMatrix.reset();
        translateMatrix.postTranslate(x, y);
    }
    
    // ///////////////////////////////////////////////////////////////////////////////////////////
    // ////getter setters
    
    /** 設定位置 */
    void setPosition(float x, float y) {
        posX = x;
        posY = y;
        updateMatrices();
    }
    
    /** 設定大小 */
    void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        updateMatrices();
    }

    /** 設定貼圖大小 */
    private void setBitmapSize(float width, float height) {
        bitmapWidth = width;
        bitmapHeight = height;
    }
    
    /** 設定基礎大小 */
    private void updateBaseSize(float faceWidth) {
        // Face width times ratio: 1000 × 0.4 gives a base 400 wide, and a 200x100 bitmap makes it
        // 200 high.
        baseWidth = faceWidth * ratio;
        baseHeight = baseWidth / bitmapWidth * bitmapHeight;
    }

    /** 取得基礎寬度 */
    float getBaseWidth() {
        return baseWidth;
    }
    
    /** 取得基礎高度 */
    float getBaseHeight() {
        return baseHeight;
    }
    
    RectF getScaledBounds(float scaledWidth, float scaledHeight) {
        // Float sizes are truncated toward zero to int before fitting.
        return ImageFit.fitRectCentered((int)scaledWidth, (int)scaledHeight, (int)bitmapWidth, (int)bitmapHeight);
    }

    /** 設定旋轉 */
    void setRotation(float angle) {
        rotation = normalizeAngle(angle);
        updateMatrices();
    }

    /** 重設縮放 */
    void resetScale() {
        // Scale multiplies posX, posY, width and height wherever bounds, matrices and the drawn
        // size are computed; it is not stored in RenderInfo.
        scale = 1;
        updateMatrices();
    }

    /** 設定是否顯示控制點 */
    void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** 設定控制點透明度 */
    void setAlpha(int alpha) {
        // Alpha is clamped to 0..255 and applies to the frame and handles, not to the sticker
        // bitmap.
        alpha = clampAlpha(alpha);
        borderPaint.setAlpha(alpha);
        handlePaint.setAlpha(alpha);
    }

    /** 取得參考代碼 */
    String getGuid() {
        return guid;
    }

    /** 釋放資源 */
    void release() {
        // Only templateBitmap, which loadTemplate created, is recycled; the handle bitmaps come
        // from the constructor, and the controller reference is just cleared.
        controllerBitmap = null;
        DrawUtils.recycle(templateBitmap);
        templateBitmap = null;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // ////draw methods
    
    /** 繪圖 */
    void draw(Canvas canvas) {
        // The canvas applies the last concatenated matrix first: translate moves the local box
        // (0,0)-(width*scale, height*scale) to the top-left corner, then that box is rotated about
        // its center.
        canvas.save();
        canvas.concat(transformMatrix);
        canvas.concat(translateMatrix);
        {
            // The flip gets its own save/restore, so it affects only the bitmap and is undone
            // before the outer restore.
            if (flipped) {
                canvas.save();
                canvas.concat(flipMatrix);
            }
            if (Bitmaps.isAlive(templateBitmap)) {
                drawBitmapScaled(canvas, templateBitmap, bitmapPaint, width * scale, height * scale);
            }
            
            if (flipped)
                canvas.restore();
        }
        canvas.restore();
    }
    
    /** 繪製控制邊框和點 */
    void drawControls(Canvas canvas) {
        if (visible == false)
            return;
        
        canvas.save();
        // Only rotation is applied because the frame and handle bounds already hold scaled canvas
        // coordinates.
        canvas.concat(transformMatrix);
        canvas.drawRect(bodyBounds, borderPaint);
        if (Bitmaps.isAlive(controllerBitmap))
            canvas.drawBitmap(controllerBitmap, null, controllerBounds, handlePaint);
        if (Bitmaps.isAlive(closeBitmap))
            canvas.drawBitmap(closeBitmap, null, closeBounds, handlePaint);
        canvas.restore();
    }
    
    private void drawBitmapScaled(Canvas canvas, Bitmap bitmap, Paint paint, float width, float height) {
        if (canvas == null || Bitmaps.isAlive(bitmap) == false)
            return;
        
        // CENTER keeps the bitmap's aspect ratio and centers it: a 200x100 bitmap in a 300x300 box
        // draws at 300x150, starting 75 down.
        canvas.drawBitmap(bitmap, createFitMatrix(bitmap.getWidth(), bitmap.getHeight(), width, height), paint);
    }
    
    // ///////////////////////////////////////////////////////////////////////////////////////////
    // ////touch methods
    
    /** 測試選中範圍 */
    boolean hitTestBody(float x, float y) {
        float[] point = new float[] {
                x, y
        };
        // Undoing the rotation lets an axis-aligned contains() test a rotated frame; the frame
        // includes the CONTROLLER_SIZE margin, so touches just outside the sticker still hit.
        inverseMatrix.mapPoints(point);
        return bodyBounds.contains(point[0], point[1]);
    }

    /** 測試在左側拖曳點內 */
    boolean hitTestController(float x, float y) {
        float[] point = new float[] {
                x, y
        };
        // Same inverse mapping as hitTestBody, tested against the top-right handle square.
        inverseMatrix.mapPoints(point);
        return controllerBounds.contains(point[0], point[1]);
    }
    
    /** 測試在右側拖曳點內 */
    boolean hitTestCloseHandle(float x, float y) {
        float[] point = new float[] {
                x, y
        };
        // Same inverse mapping, tested against the bottom-left handle square.
        inverseMatrix.mapPoints(point);
        return closeBounds.contains(point[0], point[1]);
    }
    
    void onTouch(StickerView stickerView, MotionEvent event, float eventX, float eventY, RectF contentRect) {
        // Touch handling is delegated to the StickerTouchHandler created with this item.
        touchHandler.onTouchEvent(stickerView, event, eventX, eventY, contentRect);
    }
    
    // ///////////////////////////////////////////////////////////////////////////////////////////
    // ////static methods
    
    public static Matrix createFitMatrix(float bitmapWidth, float bitmapHeight, float contentWidth, float contentHeight) {
        Matrix matrix = new Matrix();
        RectF src = new RectF(0, 0, bitmapWidth, bitmapHeight);
        RectF dst = new RectF(0, 0, contentWidth, contentHeight);
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        return matrix;
    }
    
    // ///////////////////////////////////////////////////////////////////////////////////////////
    // ////copy methods
    
    RenderInfo createRenderInfo(float width, float height) {
        // width and height are the content size used to normalize the center.
        return new RenderInfo(this, width, height);
    }
    
    void applyRenderInfo(RenderInfo info, float contentWidth, float contentHeight) {
        // Inverse of the RenderInfo constructor, with content width as the face width: a center of
        // 0.5 on content 801 wide becomes 400, and the left edge is that minus half the new width.
        // Fields are written directly, so updateMatrices runs at the end.
        updateBaseSize(contentWidth);
        width = baseWidth * info.scale;
        height = baseHeight * info.scale;
        posX = (info.locationX * (contentWidth - 1)) - width * 0.5f;
        posY = (info.locationY * (contentHeight - 1)) - height * 0.5f;
        rotation = normalizeAngle(info.rotation);
        guid = info.guid;
        updateMatrices();
    }
    
    /**
     * Copies geometry only; dst keeps its own scale, base size, ratio and guid.
     */
    private static void copyState(StickerItem src, StickerItem dst) {
        dst.width = src.width;
        dst.height = src.height;
        dst.posX = src.posX;
        dst.posY = src.posY;
        dst.rotation = src.rotation;
    }
    
    public static float normalizeAngle(float angle) {
        // Wraps into [0, 360) by whole turns: -30 becomes 330 and 725 becomes 5; NaN fails both
        // tests and is returned unchanged.
        while (angle < 0)
            angle += 360;
        while (angle >= 360)
            angle -= 360;
        return angle;
    }
    
    private static int clampAlpha(int alpha) {
        // For example, -5 becomes 0 and 300 becomes 255.
        if (alpha < 0)
            alpha = 0;
        else if (alpha > 255)
            alpha = 255;
        return alpha;
    }
}
