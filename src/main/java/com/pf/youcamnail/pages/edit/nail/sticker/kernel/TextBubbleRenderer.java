/*
 * Holds the geometry of one sticker on the view, draws it with a selection border and two handles,
 * and hit-tests touches, passing touch input to a StickerTouchHandler it owns. Every setter of
 * position, size, rotation or scale rebuilds the rects and matrices in updateMatrices, and draw,
 * drawBorder and the hit tests rely on them. Construction runs the private setup and then
 * loadSticker, which sets the base width and bitmap size that updateScale needs. RenderInfo stores
 * the state as a view-relative center, rotation, scale and guid, and applyRenderInfo restores it
 * for a given view size.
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
import com.pf.common.gson.GsonKeep;
import com.pf.common.utility.Bitmaps;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.template.TemplateRepository.FingerArt.StickerRef;
import com.pf.youcamnail.utility.DrawUtils;
import com.pf.youcamnail.utility.ImageFit;

public class TextBubbleRenderer {

	/**
	 * Read once from the resources of Globals' context when the class is first loaded, so a
	 * context must be available by then.
	 */
	public static final int HALF_CONTROL_SIZE = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_controller_half_size);
	public static final int CONTROL_SIZE = HALF_CONTROL_SIZE * 2;
	/**
	 * Equal to CONTROL_SIZE, so the border lies one full control size outside the sticker on every
	 * side.
	 */
	public static final int CONTROL_PADDING = CONTROL_SIZE;

	public static final int minWidth = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_width);
	public static final int minHeight = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_min_height);

	private Bitmap controllerBitmap;
	private Bitmap closeBitmap;

	private Bitmap bitmap;
	/**
	 * posX/posY is the top-left corner and width/height the size, both before multiplying by
	 * scale.
	 */
	float posX, posY;
	float width, height;
	float rotation;
	float scale;
	/**
	 * Pixel size of the loaded bitmap; updateScale divides by bitmapWidth, so it must be set
	 * before a real scale is computed.
	 */
	float bitmapWidth = 0, bitmapHeight = 0;
	private String guid;	

	/**
	 * Pixel size of scaled width of the bitmap.
	 */
	float scaledWidth, scaledHeight;
	
	/**
	 * Base width of the sticker, multiplied by the zoom scale.
	 */
	float baseWidth;

	private Paint borderPaint;
	private Paint handlePaint;
	private Paint bitmapPaint;
	private boolean borderVisible = false;
	private boolean mirrored = false;
	private RectF borderRect = new RectF();
	private RectF controllerRect = new RectF();
	private RectF closeRect = new RectF();
	private Matrix rotateMatrix = new Matrix();
	private Matrix mirrorMatrix = new Matrix();
	private Matrix translateMatrix = new Matrix();
	/**
	 * Undoes the rotation, mapping view points into the frame where borderRect and the handle
	 * rects are axis-aligned.
	 */
	Matrix inverseRotateMatrix = new Matrix();

	//helping objects
	private StickerTouchHandler touchHandler;

	private TextBubbleRenderer(Bitmap controllerBitmap, Bitmap closeBitmap)
	{
		this.controllerBitmap = controllerBitmap;
		this.closeBitmap = closeBitmap;

		borderPaint = DrawUtils.createPaint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
		borderPaint.setColor(Color.parseColor("#E73278") );

		handlePaint = DrawUtils.createPaint();

		bitmapPaint = DrawUtils.createPaint();

		touchHandler = new StickerTouchHandler(this);

		// The order is free because each setter rebuilds all matrices from the current fields.
		// updateScale(0) with a zero bitmap width makes scaledHeight 0/0, a float NaN, until
		// loadSticker sets real sizes.
		resetScale();
		setPosition(0, 0);
		setSize(0, 0);
		setBitmapSize(0, 0);
		updateScale(0);
		setRotation(0);
	}

	TextBubbleRenderer(Bitmap controllerBitmap, Bitmap closeBitmap, StickerInfo sticker, float zoomScale) {
		this(controllerBitmap, closeBitmap);
		// Called through dispatch so a subclass can override it, as StickerTextBubbleRenderer
		// does.
		loadSticker(sticker, zoomScale);
	}
	
	void loadSticker(StickerInfo sticker, float zoomScale) {
		guid = sticker.guid;
		baseWidth = sticker.width;
		// The previous bitmap is recycled before the new one loads, so a reload frees the old
		// pixels first.
		DrawUtils.recycle(bitmap);
		bitmap = null;
		bitmap = sticker.loadBitmap();
		setBitmapSize(bitmap.getWidth(), bitmap.getHeight());
		updateScale(zoomScale);
	}

	void updateMatrices()
	{
		// Border rect in scaled view coordinates, grown by CONTROL_PADDING on every side: posX 10,
		// width 50, scale 1 and padding 40 give left -30 and right 100.
		float left = posX * scale - CONTROL_PADDING,
				top = posY * scale - CONTROL_PADDING,
				right = width * scale + left + CONTROL_PADDING * 2,
				bottom = height * scale + top + CONTROL_PADDING * 2;

		borderRect.set(left, top, right, bottom);

		// controllerRect is centered on the border's top-right corner.
		left = right - HALF_CONTROL_SIZE;
		top = top - HALF_CONTROL_SIZE;
		right = left + CONTROL_SIZE;
		bottom = top + CONTROL_SIZE;
		controllerRect.set(left, top, right, bottom);

		// closeRect is centered on the border's bottom-left corner.
		left = borderRect.left - HALF_CONTROL_SIZE;
		top = borderRect.bottom - HALF_CONTROL_SIZE;
		right = left + CONTROL_SIZE;
		bottom = top + CONTROL_SIZE;
		closeRect.set(left, top, right, bottom);

		float rotateX = ((width * scale) / 2);
		float rotateY = ((height * scale) / 2);
		float translateX = posX * scale;
		float translateY = posY * scale;

		// The pivot is the sticker's center, so it turns in place, and the border and handles turn
		// about the same point.
		float pivotX = translateX + rotateX;
		float pivotY = translateY + rotateY;

		rotateMatrix.reset();
		rotateMatrix.postTranslate(-pivotX, -pivotY);
		rotateMatrix.postRotate(rotation);
		rotateMatrix.postTranslate(pivotX, pivotY);

		// the mirror is applied after the translation, so it flips around the local center
		mirrorMatrix.reset();
		mirrorMatrix.postTranslate(-rotateX, -rotateY);
		mirrorMatrix.postScale(-1, 1);
		mirrorMatrix.postTranslate(rotateX, rotateY);

		// Same pivot with the opposite angle, so it exactly undoes rotateMatrix for the hit tests.
		inverseRotateMatrix.reset();
		inverseRotateMatrix.postTranslate(-pivotX, -pivotY);
		inverseRotateMatrix.postRotate(-rotation);
		inverseRotateMatrix.postTranslate(pivotX, pivotY);

		// Moves local drawing coordinates, whose origin is the sticker's top-left corner, to its
		// place in the view.
		translateMatrix.reset();
		translateMatrix.postTranslate(translateX, translateY);
	}

	void setPosition(float x, float y)
	{
		posX = x;
		posY = y;
		updateMatrices();
	}

	void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
		updateMatrices();
	}

	private void setBitmapSize(float width, float height)
	{
		bitmapWidth = width;
		bitmapHeight = height;
	}

	/**
	 * Keeps the bitmap's aspect ratio: base width 0.4, zoom 1000 and a 200x100 bitmap give
	 * scaledWidth 400 and scaledHeight 200.
	 */
	private void updateScale(float zoomScale){
		scaledWidth = baseWidth * zoomScale;
		scaledHeight = scaledWidth / bitmapWidth * bitmapHeight;
	}

	float getScaledWidth(){
		return scaledWidth;
	}

	float getScaledHeight() {
		return scaledHeight;
	}

	/**
	 * Rect of the bitmap's pixel size centered on (x, y); the int casts truncate fractions.
	 */
	RectF getBoundsAt(float x, float y)
	{
		//bitmap(bubble) will be center align.
		return ImageFit.fitRectCentered((int) x, (int) y, (int) bitmapWidth, (int) bitmapHeight);
	}

	void setRotation(float rotation)
	{
		this.rotation = normalizeAngle(rotation);
		updateMatrices();
	}
	
	/**
	 * Brings a finite angle into [0, 360) by whole turns, so -30 becomes 330 and 725 becomes 5;
	 * NaN fails both tests and passes through unchanged.
	 */
	public static float normalizeAngle(float angle){
		while(angle < 0){
			angle += 360;
		}
		while(angle >= 360){
			angle -= 360;
		}
		return angle;
	}

	void resetScale()
	{
		// scale multiplies position and size in updateMatrices and draw; 1 means the stored values
		// are used as pixels.
		scale = 1;
		updateMatrices();
	}

	void setBorderVisible(boolean b)
	{
		borderVisible = b;
	}

	void setAlpha(int alpha)
	{
		// Out-of-range values are clamped, so 300 becomes 255. The bitmap paint keeps its alpha,
		// so only the border and handles fade.
		alpha = clampAlpha(alpha);

		borderPaint.setAlpha(alpha);
		handlePaint.setAlpha(alpha);
	}

	private static int clampAlpha(int alpha)
	{
		if (alpha < 0)
			alpha = 0;
		else if (alpha > 255)
			alpha = 255;
		return alpha;
	}

	String getGuid()
	{
		return guid;
	}

	/**
	 * controllerBitmap is only dropped, not recycled. The sticker bitmap is recycled because this
	 * instance loaded it.
	 */
	void release()
	{
		controllerBitmap = null;
		DrawUtils.recycle(bitmap);
		bitmap = null;
	}

	void draw(Canvas canvas)
	{
		// Canvas.concat premultiplies, so points pass through translateMatrix first and
		// rotateMatrix last: the bitmap is laid out at the origin, moved into place, then turned
		// about its center.
		canvas.save();
		canvas.concat(rotateMatrix);

		canvas.concat(translateMatrix);

		// The inner save is made and restored under the same condition, which keeps saves and
		// restores paired.
		if (mirrored)
		{
			canvas.save();
			canvas.concat(mirrorMatrix);
		}
		if(Bitmaps.isUsable(bitmap)){
			// The target size includes scale, matching the rects built in updateMatrices.
			drawBitmap(canvas, bitmap, bitmapPaint, width * scale, height * scale );			
		}
		if (mirrored)
			canvas.restore();
		canvas.restore();
	}

	void drawBorder(Canvas canvas)
	{
		if (borderVisible)
		{
			canvas.save();
			// Only rotation is applied, because borderRect and the handle rects already hold view
			// positions.
			canvas.concat(rotateMatrix);
			canvas.drawRect(borderRect, borderPaint);
			// Each handle is drawn only when its bitmap is usable; the renderers built in
			// resolveAgainst pass null for both.
			if(Bitmaps.isUsable(controllerBitmap)){
				canvas.drawBitmap(controllerBitmap, null, controllerRect, handlePaint);
			}
			if(Bitmaps.isUsable(closeBitmap)){
				canvas.drawBitmap(closeBitmap, null, closeRect, handlePaint);
			}
			canvas.restore();
		}
	}

	private void drawBitmap(Canvas canvas, Bitmap bitmap, Paint paint, float width, float height)
	{
		if (canvas == null || !Bitmaps.isUsable(bitmap))
			return;
		canvas.drawBitmap(bitmap, 
			createRectMatrix(bitmap.getWidth(), bitmap.getHeight(), width, height),
			paint);
	}

	boolean hitTestBorder(float x, float y)
	{
		// The touch point is turned back about the center, so a plain axis-aligned contains test
		// matches the rotated border; the two handle tests work the same way.
		float[] pts = {x, y};
		inverseRotateMatrix.mapPoints(pts);
		return borderRect.contains(pts[0], pts[1]);
	}

	boolean hitTestController(float x, float y)
	{
		float[] pts = {x, y};
		inverseRotateMatrix.mapPoints(pts);
		return controllerRect.contains(pts[0], pts[1]);
	}

	boolean hitTestCloseHandle(float x, float y)
	{
		float[] pts = {x, y};
		inverseRotateMatrix.mapPoints(pts);
		return closeRect.contains(pts[0], pts[1]);
	}

	void handleTouch(StickerView textSectionView, MotionEvent event, float translateX, float translateY, RectF boundary)
	{
		// Touch logic lives in the handler created in the constructor, which was given this
		// renderer.
		touchHandler.onTouch(textSectionView, event, translateX, translateY, boundary);
	}

	/**
	 * CENTER keeps the aspect ratio and centers the result: a 100x50 bitmap fitted into 200x200
	 * scales by 2 to 200x100 and is shifted down 50.
	 */
	public static Matrix createRectMatrix(float w1, float h1, float w2, float h2){
		Matrix matrix = new Matrix();
		matrix.setRectToRect(new RectF(0, 0, w1, h1),
				new RectF(0, 0, w2, h2),
				Matrix.ScaleToFit.CENTER);
		return matrix;
	}

	RenderInfo createRenderInfo(float viewWidth, float viewHeight){
		return new RenderInfo(this, viewWidth, viewHeight);
	}

	/**
	 * Recover the status.
	 */
	void applyRenderInfo(RenderInfo info, float viewWidth, float viewHeight){
		// The zoom is the view width, so baseWidth acts as a fraction of it.
		updateScale(viewWidth);
		width = scaledWidth * info.scale;
		height = scaledHeight * info.scale;

		// This inverts the RenderInfo constructor: locationX 0.5, viewWidth 101 and width 20 give
		// posX 0.5 * 100 - 10 = 40.
		posX = info.locationX * (viewWidth - 1) - width * 0.5f;
		posY = info.locationY * (viewHeight - 1) - height * 0.5f;
		rotation = normalizeAngle(info.rotation);
		guid = info.guid;
		// The fields above are set directly, so the matrices are rebuilt once, here.
		updateMatrices();
	}

	/**
	 * Copies geometry only; scale, guid, bitmap and the scaled sizes stay as the target loaded
	 * them.
	 */
	private static void copyState(TextBubbleRenderer oldTextSticker, TextBubbleRenderer textSticker) {
		textSticker.width = oldTextSticker.width;
		textSticker.height = oldTextSticker.height;
		textSticker.posX = oldTextSticker.posX;
		textSticker.posY = oldTextSticker.posY;
		textSticker.rotation = oldTextSticker.rotation;
	}

	@GsonKeep
	public static class RenderInfo {
		/**
		 * All-zero value returned by resolveAgainst when the guid has no template.
		 */
		private static final RenderInfo EMPTY = new RenderInfo();
		@SerializedName(alternate="a", value="locationX")
		public final float locationX;
		@SerializedName(alternate="b", value="locationY")
		public final float locationY;
		@SerializedName(alternate="c", value="rotation")
		public final float rotation;
		@SerializedName(alternate="d", value="scale")
		public final float scale;	
		@SerializedName(alternate="e", value="guid")
		public final String guid;

		RenderInfo(){
			locationX = 0;
			locationY = 0;
			rotation = 0;
			scale = 0;
			guid = "";
		}

		RenderInfo(StickerRef info){
			locationX = info.locationX;
			locationY = info.locationY;
			rotation = info.rotation;
			scale = info.scale;
			guid = info.guid;
		}

		private RenderInfo(TextBubbleRenderer textSticker, float viewWidth, float viewHeight){
			// Each axis gives the ratio of the current size to the unscaled size, and the two are
			// averaged; they match while the aspect ratio is kept.
			float xScale = textSticker.width / textSticker.scaledWidth;
			float yScale = textSticker.height / textSticker.scaledHeight;

			// The stored location is the sticker's center as a fraction of (viewWidth - 1): posX
			// 40, width 20 and viewWidth 101 give 0.5.
			locationX = (textSticker.posX + textSticker.width * 0.5f) / (viewWidth - 1);
			locationY = (textSticker.posY + textSticker.height * 0.5f) / (viewHeight - 1);
			rotation = textSticker.rotation;
			scale = (xScale + yScale) * 0.5f;
			guid = textSticker.guid;

		}

		/**
		 * Convert object to a template item.
		 * @return {@link StickerRef}
		 */
		public StickerRef toTemplateItem() {
			StickerRef stickerItem = new StickerRef();
			stickerItem.guid = guid;
			stickerItem.locationX = locationX;
			stickerItem.locationY = locationY;
			stickerItem.rotation = rotation;
			stickerItem.scale = scale;
			return stickerItem;
		}

		/**
		 * @param viewWidth
		 * @param viewHeight
		 * @return
		 */
		public RenderInfo resolveAgainst(float viewWidth, float viewHeight) {
			// The lookup is by guid, and an unknown guid yields the shared EMPTY rather than a
			// partly filled result.
			StickerInfo sticker = StickerParser.findTemplate(guid);
			if (sticker == StickerInfo.EMPTY){
				return EMPTY;
			}

			RenderInfo result;
			// The saved data is placed first with the fixed base widths of
			// StickerTextBubbleRenderer, using locationScale 1, viewWidth as the zoom and
			// viewHeight as the Y offset, so locationX is taken as pixels.
			StickerTextBubbleRenderer copy = new StickerTextBubbleRenderer(sticker, viewWidth);
			copy.applyRenderInfo(this, 1, viewWidth, viewHeight);

			// A renderer sized from the template's own width then takes the same geometry, and a
			// new RenderInfo is derived from it. Override 0.3, template 0.4 and scale 1 give a new
			// scale of 0.75, and locationX 50 with viewWidth 101 gives 0.5. Each of the two
			// constructors loads the sticker bitmap.
			TextBubbleRenderer textSticker = new TextBubbleRenderer(null, null, sticker,viewWidth);
			copyState(copy, textSticker);
			result = new RenderInfo(textSticker, viewWidth, viewHeight);
			return result;
		}

		@Override
		public String toString(){
			return "RenderInfo [locationX=" + locationX + ", locationY=" + locationY
				+ ", rotation=" + rotation + ", scale=" + scale + ", guid='" + guid + "']";
		}
	}
}
