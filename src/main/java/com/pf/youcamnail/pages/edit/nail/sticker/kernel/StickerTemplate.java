/*
 * Holds one sticker's asset path, category, guid, version and width ratio, taken from a repository
 * entry or set as the EMPTY placeholder, and decodes the sticker bitmap on request.
 */
package com.pf.youcamnail.pages.edit.nail.sticker.kernel;

import android.graphics.Bitmap;

import com.pf.common.utility.AssetUtils;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.youcamnail.template.TemplateRepository;

/**
 * 貼圖資源範本
 */
public class StickerTemplate {

    /** 貼圖檔路徑 */
    public final String assetPath;
    /** 分類代碼 */
    public final String category;
    /** 唯一代碼 */
    public final String guid;
    /** 版本號*/
    public final String version;
    /** 寬度比例 */
    public final float width;

    /** 空的範本 */
    public static final StickerTemplate EMPTY = new StickerTemplate();

    /**
     * Builds EMPTY with an empty path and guid and a width ratio of 0.4; resolveAgainst detects it
     * by reference identity.
     */
    StickerTemplate() {
        this("", "", "", "1.0.0", 0.4f);
    }

    StickerTemplate(TemplateRepository.StickerEntry delegate) {
        this(delegate.getAssetPath(), delegate.getCategory(), delegate.guid, delegate.version, delegate.getStickerInfo().width);
    }

    private StickerTemplate(String assetPath, String category, String guid, String version, float width) {
        this.assetPath = assetPath;
        this.category = category;
        this.guid = guid;
        this.version = version;
        this.width = width;
    }

    /**
     * Decodes the asset on every call; a failed decode is only logged and the result is returned
     * anyway, so callers test it with Bitmaps.isAlive as loadTemplate does.
     */
    public Bitmap loadBitmap() {
        Bitmap result = AssetUtils.decodeBitmap(assetPath);
        if (Bitmaps.isAlive(result) == false)
            Log.e("StickerTemplate", "load image from asset failed, patch=" + this.assetPath);
        return result;
    }
}
