/*
 * Renderer whose base width comes from a fixed guid table rather than from the template.
 * resolveAgainst uses it to place saved sticker data before the result is re-expressed against the
 * template's own width, so only its geometry fields matter.
 */
package com.pf.youcamnail.pages.edit.nail.sticker.kernel;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Renderer variant using fixed base widths per sticker.
 */
public class StickerTextBubbleRenderer extends TextBubbleRenderer {

	/**
	 * Keyed by sticker guid and filled once in the static block, so it is ready before any
	 * instance can reach loadSticker.
	 */
	private static final Map<String, Float> SCALE_OVERRIDES = new HashMap<>();

	static {
		initScaleOverrides();
	}
	private static void initScaleOverrides() {
		SCALE_OVERRIDES.put("sticker_15", 0.3f);
		SCALE_OVERRIDES.put("sticker_16", 0.3f);
		SCALE_OVERRIDES.put("sticker_17", 0.3f);
		SCALE_OVERRIDES.put("sticker_31", 0.5f);
		SCALE_OVERRIDES.put("sticker_32", 0.6f);
		SCALE_OVERRIDES.put("sticker_33", 0.9f);
		SCALE_OVERRIDES.put("sticker_34", 0.9f);
	}

	StickerTextBubbleRenderer(StickerInfo sticker, float zoomScale) {
		// The base constructor calls loadSticker, which dispatches to the override below; the null
		// bitmaps mean no handles are ever drawn.
		super(null, null, sticker, zoomScale);
	}
	
	@Override
	void loadSticker(StickerInfo sticker, float zoomScale){
		Float baseScale = SCALE_OVERRIDES.get(sticker.guid);
		if(baseScale == null){
			// Guids not in the table fall back to 0.4, the same width as the StickerInfo default.
			baseScale = 0.4f;
		}
		baseWidth = baseScale;
		// The bitmap is read only for its dimensions; it is not kept in the base bitmap field, and
		// guid is not stored.
		Bitmap bitmap = sticker.loadBitmap();
		setBitmapSize(bitmap.getWidth(), bitmap.getHeight());
		updateScale(zoomScale);
	}

	private void setBitmapSize(float width, float height){
		bitmapWidth = width;
		bitmapHeight = height;
	}

	private void updateScale(float zoomScale){
		scaledWidth = baseWidth * zoomScale;
		scaledHeight = scaledWidth / bitmapWidth * bitmapHeight;
	}

	/**
	 * Scaled size is fixed for now.
	 */
	void applyRenderInfo(RenderInfo info, float locationScale, float zoomScale, float offsetY){
		updateScale(zoomScale);
		width = scaledWidth * info.scale;
		height = scaledHeight * info.scale;
		posX = info.locationX * locationScale - width * 0.5f;
		posY = info.locationY * locationScale + offsetY - height * 0.5f; ;

		rotation = TextBubbleRenderer.normalizeAngle(info.rotation);
	}

}
