/*
 * Holds one jewelry sticker placed on a canvas: its position, size, rotation and display scale,
 * its loaded template bitmap, and the selection frame with its two corner handles. setTemplate
 * loads the bitmap and derives the template-scaled size from the base canvas width. Each setter
 * that changes geometry calls updateMatrices, so the bounds, handle rectangles and matrices that
 * draw, drawControls and the hit tests read always match the current values. createState turns the
 * geometry into a record whose centre is normalized to the base canvas, and applyState rebuilds
 * the geometry from such a record.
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
import com.pf.common.gson.GsonKeep;
import com.pf.common.utility.Bitmaps;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.jniproxy.LightReflectionType;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.TextBubbleRenderer.RenderInfo;
import com.pf.youcamnail.template.TemplateRepository.FingerArt.JewelRef;
import com.pf.youcamnail.utility.DrawUtils;
import com.pf.youcamnail.utility.ImageFit;

public class JewelryItem {
    /**
     * Resolved once when the class loads, so the application context from Globals must already be
     * available at that point. The selection frame is padded by CONTROLLER_OFFSET, half a handle,
     * on every side of the image.
     */
    public final static int CONTROLLER_HALF_SIZE = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_controller_half_size);
    public final static int CONTROLLER_SIZE = CONTROLLER_HALF_SIZE * 2;
    public final static int CONTROLLER_OFFSET = CONTROLLER_HALF_SIZE;
    
    // the frame size limitation
    public final static int MIN_WIDTH = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_width);
    public final static int MIN_HEIGHT = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_height);
    
    @GsonKeep
    public static class JewelryItemState {
    	private static final JewelryItemState EMPTY = new JewelryItemState();
    	/**
    	 * 0 ~ 1. left To right is 0 to 1. (point to center)
    	 */
    	final float locationX;
    	final float locationY;
    	
    	/**
    	 * in degree 0 to 360
    	 */
    	final float rotation;
    	
    	/**
    	 * scale for template bitmap
    	 */
    	final float scale;
    	
    	final String guid;
    	
    	JewelryItemState() {
    		locationX = 0;
    		locationY = 0;
    		rotation = 0;
    		scale = 0;
    		guid = "";
    	}
    	
    	JewelryItemState(JewelRef template) {
    		locationX = template.locationX;
    		locationY = template.locationY;
    		rotation = template.rotation;
    		scale = template.scale;
    		guid = template.guid;
    	}
    	
    	/**
    	 * Example: locationX 100, width 200 and baseWidth 1001 give (100 + 100) / 1000 = 0.2. The
    	 * scale is the mean of the width and height ratios to the template-scaled size, so a
    	 * 200x150 item whose scaled size is 200x150 stores 1.0.
    	 */
    	private JewelryItemState(JewelryItem item, float baseWidth, float baseHeight) {
    		float whRatio = item.width / item.scaledWidth;
    		float hhRatio = item.height / item.scaledHeight;
            locationX = (item.locationX + item.width * 0.5f) / (baseWidth - 1);
            locationY = (item.locationY + item.height * 0.5f) / (baseHeight - 1);
            rotation = item.rotation;
            scale = (whRatio + hhRatio) * 0.5f;
            guid = item.guid;
        }
    	
    	public JewelRef toTemplateData() {
    		JewelRef ref = new JewelRef();
    		ref.guid = guid;
    		ref.locationX = locationX;
    		ref.locationY = locationY;
    		ref.rotation = rotation;
    		ref.scale = scale;
    		
    		return ref;
    	}
    	
    	/**
    	 * Copies the sticker fields into a JewelRef so the state is built through the same
    	 * constructor as template data.
    	 */
    	public static JewelryItemState fromSticker(RenderInfo sticker) {
    		JewelRef ref = new JewelRef();
    		ref.guid = sticker.guid;
    		ref.locationX = sticker.locationX;
    		ref.locationY = sticker.locationY;
    		ref.rotation = sticker.rotation;
    		ref.scale = sticker.scale;
    		
    		return new JewelryItemState(ref);
    	}
    }
	
	/**
	 * Top-left corner of the image bounds in unscaled canvas units; updateMatrices multiplies it
	 * by scale.
	 */
	float locationX;
	float locationY;
	
	float width;   // image bound width
	float height;  // image bound height
	
	/**
	 * template default size 
	 */
    float bitmapWidth;
    float bitmapHeight;
    
    /**
     * rotation in degrees and display scale 
     */
    float rotation;
    float scale;
    
    /**
     * the current scaled width/height. 
     */
    float scaledWidth;
    float scaledHeight;
    /**
     * Size at the full base width with the bitmap's aspect ratio, without the template scale.
     */
    float baseScaledWidth;
    float baseScaledHeight; // the initial scaled size
    float templateScale;    // the scale recorded in template
    
    /**
     * template data. 
     */
	private String guid;
	private Bitmap templateBitmap;
	
	/**
	 * UI states. 
	 */
	private boolean selected = false;
	private boolean mirrored = false;
	private RectF bounds = new RectF();
	private RectF controllerRect = new RectF();
    private RectF closeRect = new RectF();
    private Matrix rotateMatrix = new Matrix();
    private Matrix flipMatrix = new Matrix();
    private Matrix translateMatrix = new Matrix();
    /**
     * Undoes only the rotation about the item centre; the hit tests map touch points through it
     * before comparing them with the unrotated rectangles.
     */
    Matrix inverseMatrix = new Matrix();
    
    /**
     * UI resources. should be passed in the constructor, and will not be released. 
     */
	private Bitmap controllerBitmap;
	private Bitmap closeBitmap;
	private final LightReflectionType lightReflection;
	private Paint borderPaint;
    private Paint controlPaint;
    private Paint bitmapPaint;
    
    private BubbleTouchHandler touchTransformer;
	
	/**
	 * Sets placeholder geometry and a display scale of 1; the public constructor then calls
	 * setTemplate to replace the bitmap sizes and scaled sizes.
	 */
	private JewelryItem(Bitmap controllerBitmap, Bitmap closeBitmap, LightReflectionType reflectionType) {
    	this.controllerBitmap = controllerBitmap;
    	this.closeBitmap = closeBitmap;
    	lightReflection = reflectionType;
    	
    	// init paints
    	borderPaint = DrawUtils.createPaint();
    	borderPaint.setStyle(Paint.Style.STROKE);
    	borderPaint.setStrokeWidth(2.0f);
    	borderPaint.setColor(Color.parseColor("#E73278"));
    	controlPaint = DrawUtils.createPaint();
    	bitmapPaint = DrawUtils.createPaint();

        touchTransformer = new BubbleTouchHandler(this);
    	
    	// set properties
    	reset();
    	setPosition(0, 0);
        setSize(0, 0);
        setBitmapSize(0, 0);
        updateScaledSize(0);
        setRotation(0);
	}
	
	JewelryItem(Bitmap controllerBitmap,
				Bitmap closeBitmap,
				JewelryItem2 template,
				float baseWidth,
				LightReflectionType type)
	{
		this(controllerBitmap, closeBitmap, type);
		
		setTemplate(template, baseWidth);
	}
	
	/**
	 * Recycles any earlier template bitmap before loading the new one. The loaded bitmap's size is
	 * read at once, so loadBitmap must return a bitmap here.
	 */
	void setTemplate(JewelryItem2 template, float baseWidth) {
        this.guid = template.guid;
        this.templateScale = template.scale;

        DrawUtils.recycleBitmap(templateBitmap);
        templateBitmap = null;
        templateBitmap = template.loadBitmap();
    	setBitmapSize(templateBitmap.getWidth(), templateBitmap.getHeight());
        
        updateScaledSize(baseWidth);
        updatePreviewSize(baseWidth);
    }

    /**
     * Rebuilds every derived rectangle and matrix from location, size, scale and rotation; it must
     * run after any of these change, or drawing and hit tests use stale geometry.
     */
    void updateMatrices() {
        // update the bounds
        float left = locationX * scale - CONTROLLER_OFFSET;
		float top = locationY * scale - CONTROLLER_OFFSET;
        this.bounds.set(
			left,
			top,
            left + width * scale + 2 * CONTROLLER_OFFSET,
            top + height * scale + 2 * CONTROLLER_OFFSET
        );
        
        // update the controller rectangle
        float controllerLeft = this.bounds.right - CONTROLLER_HALF_SIZE;
        float controllerTop = this.bounds.top - CONTROLLER_HALF_SIZE;
        this.controllerRect.set(
        	controllerLeft,
            controllerTop,
            controllerLeft + CONTROLLER_SIZE,
            controllerTop + CONTROLLER_SIZE
        );
        
        // update the close rectangle
        float closeLeft = this.bounds.left - CONTROLLER_HALF_SIZE;
        float closeTop = this.bounds.bottom - CONTROLLER_HALF_SIZE;
        this.closeRect.set(
        	closeLeft,
            closeTop,
            closeLeft + CONTROLLER_SIZE,
            closeTop + CONTROLLER_SIZE
        );
        
        float cw = width * scale * 0.5f;
        float ch = height * scale * 0.5f;
        left = locationX * scale;
        top = locationY * scale;
        float cx = left + cw;
        float cy = top + ch;
        
        // the rotate matrix
        rotateMatrix.reset();
        // Rotates about the scaled image centre: move the centre to the origin, rotate, move it
        // back.
        rotateMatrix.postTranslate(-cx, -cy);
        rotateMatrix.postRotate(rotation);
        rotateMatrix.postTranslate(cx, cy);

        // the horizontal mirrored matrix
        flipMatrix.reset();
        // Mirrors about the image centre in item-local coordinates, because draw applies it after
        // translateMatrix has moved the origin to the image's top-left.
        flipMatrix.postTranslate(-cw, -ch);
        flipMatrix.postScale(-1, 1);
        flipMatrix.postTranslate(cw, ch);
        
        inverseMatrix.reset();
        inverseMatrix.postTranslate(-cx, -cy);
        inverseMatrix.postRotate(-rotation);
        inverseMatrix.postTranslate(cx, cy);
        
        translateMatrix.reset();
        translateMatrix.postTranslate(left, top);
    }

    void setPosition(float locationX, float locationY) {
		this.locationX = locationX;
		this.locationY = locationY;
		updateMatrices();
	}
    
    void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        updateMatrices();
    }
    
    private void setBitmapSize(float width, float height) {
    	this.bitmapWidth = width;
    	this.bitmapHeight = height;
    }
    
    /**
     * Example: baseWidth 1000 and templateScale 0.2 give scaledWidth 200; with a 400x300 bitmap,
     * scaledHeight is 200 / 400 * 300 = 150.
     */
    private void updateScaledSize(float baseWidth) {
    	scaledWidth = baseWidth * this.templateScale;
    	scaledHeight = (scaledWidth / this.bitmapWidth) * this.bitmapHeight;
    }
    
    float getScaledWidth() {
    	return scaledWidth;
    }
    
    float getScaledHeight() {
    	return scaledHeight;
    }
    
    private void updatePreviewSize(float baseWidth) {
    	baseScaledWidth = baseWidth * 1.00f;
    	baseScaledHeight = (baseScaledWidth / this.bitmapWidth) * this.bitmapHeight;
    }
    
    float getBaseWidth() {
    	return baseScaledWidth;
    }
    
    float getBaseHeight() {
    	return baseScaledHeight;
    }
    
    /**
     * Casts to int, so fractional sizes are truncated before fitting.
     */
    RectF getFittedRect(float width, float height) {
    	return ImageFit.fitRectCentered((int)width, (int)height, (int)bitmapWidth, (int)bitmapHeight);
    }

    // rotate the jewelry.
	void setRotation(float degree) {
		rotation = normalizeAngle(degree);
		updateMatrices();
	}
	
	/**
	 * Example: -30 becomes 330 and 725 becomes 5; the result is always in [0, 360).
	 */
	public static float normalizeAngle(float angle) {
		while (angle < 0) angle += 360;
		while (angle >= 360) angle -= 360;
		return angle;
	}
	
	void reset() {
		this.scale = 1.0f;
		updateMatrices();
	}
	
	void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * Changes only the frame and handle paints, so a fade dims the selection controls while the
	 * jewel keeps its full opacity.
	 */
	void setAlpha(int alpha) {
		alpha = clampAlpha(alpha);
		this.borderPaint.setAlpha(alpha);
		this.controlPaint.setAlpha(alpha);
	}
	
	/**
	 * Example: -5 becomes 0 and 300 becomes 255.
	 */
	private static int clampAlpha(int alpha) {
		alpha = alpha < 0 ? 0 : alpha;
		alpha = alpha > 255 ? 255 : alpha;
		return alpha;
	}
	
	String getGuid() {
		return guid;
	}
	
	/**
	 * Drops the reference to the shared controller bitmap but recycles the template bitmap, which
	 * this item loaded itself.
	 */
	void release() {
		controllerBitmap = null;
		DrawUtils.recycleBitmap(templateBitmap);
		templateBitmap = null;
	}
	
	/**
	 * The concat order maps points through translateMatrix first and then rotateMatrix, so the
	 * bitmap drawn at the local origin lands at its location and is then rotated about its centre.
	 */
	void draw(Canvas canvas) {
		canvas.save();

		// perform transform
		canvas.concat(rotateMatrix);
		canvas.concat(translateMatrix);
		
		// mirror the bitmap according to the light reflection
		mirrored = shouldMirror(lightReflection, rotation);
		if (mirrored) {
            canvas.save();
            canvas.concat(flipMatrix);
        }
        
        // draw the bit map
        if (Bitmaps.isUsable(templateBitmap))
			drawBitmap(canvas, templateBitmap, this.bitmapPaint, width * scale, height * scale);
        
        if (mirrored)
            canvas.restore();

		canvas.restore();
	}
	
	/**
	 * Applies only the rotation, because bounds and the handle rectangles are already in canvas
	 * coordinates.
	 */
	void drawControls(Canvas canvas) {
		// draw the frame and handles only when selected.
		if (selected) {
			canvas.save();
			canvas.concat(rotateMatrix);
			canvas.drawRect(this.bounds, this.borderPaint);
			
			if (Bitmaps.isUsable(controllerBitmap))
				canvas.drawBitmap(controllerBitmap, null, this.controllerRect, this.controlPaint);
			
			if (Bitmaps.isUsable(closeBitmap))
				canvas.drawBitmap(closeBitmap, null, this.closeRect, this.controlPaint);
			
			canvas.restore();
    	}
	}
	
	private void drawBitmap(Canvas canvas,
							Bitmap bitmap,
							Paint paint,
							float width,
							float height)
	{
    	if (canvas == null)
			return;
    	
    	if (!Bitmaps.isUsable(bitmap))
			return;

		canvas.drawBitmap(bitmap, createFitMatrix(bitmap.getWidth(), bitmap.getHeight(), width, height), paint);
	}
    
    /**
     * A point counts as inside when its unrotated position falls within the padded frame, so
     * touches slightly outside the image still hit.
     */
    boolean containsPoint(float x, float y) {
    	float[] point = new float[] { x, y };
		inverseMatrix.mapPoints(point);
    	return bounds.contains(point[0], point[1]);
    }
    
    boolean isOnController(float x, float y) {
    	float[] point = new float[] { x, y };
		inverseMatrix.mapPoints(point);
    	return controllerRect.contains(point[0], point[1]);
    }
    
    boolean isOnCloseHandle(float x, float y) {
    	float[] point = new float[] { x, y };
		inverseMatrix.mapPoints(point);
    	return closeRect.contains(point[0], point[1]);
    }
    
    void dispatchTouch(JewelryView panel, MotionEvent event, float offsetX, float offsetY, RectF clipRect) {
    	touchTransformer.onTouch(panel, event, offsetX, offsetY, clipRect);
    }

	/**
	 * Fits without distortion and centred. Example: a 400x300 bitmap in a 200x200 bound scales by
	 * 0.5 to 200x150, offset 25 down.
	 */
	public static Matrix createFitMatrix(float width,
	        							 float height,
	        							 float bound_width,
	        							 float bound_height)
    {
    	Matrix matrix = new Matrix();
    
    	RectF src = new RectF(0, 0, width, height);
		RectF dst = new RectF(0, 0, bound_width, bound_height);
		matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

    	return matrix;
    }
	
	/**
	 * @param baseWidth the size in canvas.
	 * @param baseHeight the size in canvas.
	 */
	JewelryItemState createState(float baseWidth, float baseHeight) {
		return new JewelryItemState(this, baseWidth, baseHeight);
	}

	/**
	 * Inverts createState and leaves the display scale as it is. Example: state locationX 0.2,
	 * baseWidth 1001 and width 200 give 0.2 * 1000 - 100 = 100.
	 */
	void applyState(JewelryItemState state, float baseWidth, float baseHeight) {
		updateScaledSize(baseWidth);
		this.width = scaledWidth * state.scale;
		this.height = scaledHeight * state.scale;

		this.locationX = state.locationX * (baseWidth - 1) - width * 0.5f;
		this.locationY = state.locationY * (baseHeight - 1) - height * 0.5f;
		
		this.rotation = normalizeAngle(state.rotation);
		this.guid = state.guid;
		
		updateMatrices();
	}

	/**
	 * Example: with left reflection, rotation 45 or 300 mirrors and 180 does not; with right
	 * reflection, only 180 of these does. At exactly 90 or 270 neither type mirrors.
	 */
	private static boolean shouldMirror(LightReflectionType type, float rotation) {
		boolean mirror = false;
		
		if (type == LightReflectionType.LIGHT_REFLECTION_LEFT) {
			if (rotation < 90 || rotation > 270)
				mirror = true;
		}
		else if (type == LightReflectionType.LIGHT_REFLECTION_RIGHT) {
			if (rotation > 90 && rotation < 270)
				mirror = true;
		}
		
		return mirror;
	}
}
