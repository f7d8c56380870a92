/*
 * Sizes a sticker from a fixed width ratio per guid instead of the template's own width.
 * loadTemplate runs from the StickerItem constructor, picks the ratio from the static table and
 * reads the bitmap size. applyRatioRenderInfo then rebuilds the base size and places the sticker
 * from a RenderInfo. StickerItem.RenderInfo.resolveAgainst uses this class to turn stored
 * placement into geometry.
 */
package com.pf.youcamnail.pages.edit.nail.sticker.kernel;

import android.graphics.Bitmap;

import com.pf.common.utility.Bitmaps;

import java.util.HashMap;
import java.util.Map;

/**
 * 依照貼圖代碼套用寬度比例的貼圖物件
 */
public class RatioStickerItem extends StickerItem {

    private static final Map<String, Float> RATIO_BY_GUID = new HashMap<String, Float>();

    static {
        initRatios();
    }

    private static void initRatios() {
        RATIO_BY_GUID.put("sticker_15", 0.3f);
        RATIO_BY_GUID.put("sticker_16", 0.3f);
        RATIO_BY_GUID.put("sticker_17", 0.3f);

        RATIO_BY_GUID.put("sticker_31", 0.5f);
        RATIO_BY_GUID.put("sticker_32", 0.6f);

        RATIO_BY_GUID.put("sticker_33", 0.9f);
        RATIO_BY_GUID.put("sticker_34", 0.9f);
    }

    RatioStickerItem(StickerTemplate template, float faceWidth) {
        super(null, null, template, faceWidth);
    }

    @Override
    void loadTemplate(StickerTemplate template, float faceWidth) {

        final Float ratio = RATIO_BY_GUID.get(template.guid);

        float defaultRatio = 0.4f;

        // A guid absent from RATIO_BY_GUID gets 0.4; sticker_15 gives 0.3, so a face 1000 wide
        // yields a base width of 300.
        this.ratio = ratio == null ? defaultRatio : ratio;

        final Bitmap templateBitmap = template.loadBitmap();

        if (Bitmaps.isAlive(templateBitmap)) {
            // The bitmap is only measured here; when it is not alive the sizes stay 0, and
            // computeBaseSize later divides by a zero bitmapWidth, giving a NaN height.
            storeBitmapSize(templateBitmap.getWidth(), templateBitmap.getHeight());
            computeBaseSize(faceWidth);
        }
    }

    private void storeBitmapSize(float width, float height) {
        bitmapWidth = width;
        bitmapHeight = height;
    }

    private void computeBaseSize(float faceWidth) {
        baseWidth = faceWidth * ratio;
        // Height keeps the bitmap's aspect ratio: a base width of 300 on a 200x100 bitmap gives
        // 150.
        baseHeight = baseWidth / bitmapWidth * bitmapHeight;
    }

    /**
     * Turns the info's normalized center into a top-left corner: location is multiplied by
     * locationScale, offsetY is added to Y, then half the scaled size is subtracted; the size is
     * the base size times info.scale.
     */
    void applyRatioRenderInfo(RenderInfo info, float locationScale, float faceWidth, float offsetY) {
        computeBaseSize(faceWidth);
        width = baseWidth * info.scale;
        height = baseHeight * info.scale;
        posX = info.locationX * locationScale - width * 0.5f;
        posY = info.locationY * locationScale + offsetY -  height * 0.5f;
        rotation = normalizeAngle(info.rotation);
    }
}
