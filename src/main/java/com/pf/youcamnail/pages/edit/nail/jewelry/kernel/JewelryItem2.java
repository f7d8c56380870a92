/*
 * Describes one jewel template by image path, title, guid, version and display scale, and decodes
 * its image on demand. The scale comes from a per-guid override table, or 0.5 when the guid has no
 * entry.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry.kernel;

import android.graphics.Bitmap;

import com.pf.common.utility.AssetOpener;
import com.pf.youcamnail.template.TemplateManager;

import java.util.HashMap;
import java.util.Map;

public class JewelryItem2 {

    private static float defaultScale = 0.5f;
    /**
     * Guids listed here draw at 0.3 instead of the default.
     */
    private static final Map<String, Float> scaleOverrides = new HashMap<String, Float>();
    static {
        float scale = 0.3f;
        scaleOverrides.put("sticker_09", scale);
        scaleOverrides.put("sticker_10", scale);
        scaleOverrides.put("sticker_11", scale);

    }
    public static final float scaleFor(String guid) {
        return scaleOverrides.containsKey(guid) ? scaleOverrides.get(guid) : defaultScale;
    }

    /**
     * Placeholder with empty strings, version "1.0.0" and the default scale.
     */
    public static final JewelryItem2 EMPTY = new JewelryItem2();

    public final String imagePath;
    public final String title;
    public final String guid;
    public final String version;

    public final float scale;

    JewelryItem2() {
        this("", "", "", "1.0.0", defaultScale);
    }

    JewelryItem2(TemplateManager.JewelTemplate jewel) {
        this(jewel.getImagePath(), jewel.ensureExportDir(), jewel.guid, jewel.version, scaleFor(jewel.guid));
    }

    private JewelryItem2(String imagePath, String title, String guid, String version, float scale){
        this.imagePath = imagePath;
        this.title = title;
        this.guid = guid;
        this.version = version;
        this.scale = scale;
    }

    /**
     * Decodes the image from imagePath on every call; nothing is cached.
     */
    public Bitmap loadBitmap(){
        return AssetOpener.decodeBitmap(imagePath);
    }
}
