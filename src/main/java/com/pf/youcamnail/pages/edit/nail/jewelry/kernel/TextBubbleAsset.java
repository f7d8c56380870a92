/*
 * Describes one text-bubble image asset: its image path, thumbnail path, guid and version, plus
 * the fraction of a base width the bubble takes, looked up per guid with a default of 0.5.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry.kernel;

import android.graphics.Bitmap;

import com.pf.common.utility.AssetUtils;
import com.pf.youcamnail.template.TemplateRepository;

import java.util.HashMap;
import java.util.Map;

public class TextBubbleAsset
{
    private static float defaultScale = 0.5f;
    /**
     * Guids listed here use 0.3; scaleFor returns defaultScale for every other guid.
     */
    private static final Map<String, Float> scaleOverrides = new HashMap<String, Float>();
    static {
        scaleOverrides.put("sticker_09", 0.3f);
        scaleOverrides.put("sticker_10", 0.3f);
        scaleOverrides.put("sticker_11", 0.3f);
    }

    public static final float scaleFor(String guid)
    {
        if (scaleOverrides.containsKey(guid)) {
            return scaleOverrides.get(guid);
        }
        return defaultScale;
    }

    public static final TextBubbleAsset DEFAULT = new TextBubbleAsset();

    public final String assetPath, name, guid, version;
    public final float scale;

    TextBubbleAsset()
    {
        this("", "", "", "1.0.0", defaultScale);
    }

    TextBubbleAsset(TemplateRepository.Jewel jewel) {
        // name receives the jewel's thumbnail path, and scale is chosen by guid through scaleFor.
        this(jewel.getImagePath(), jewel.getThumbPath(), jewel.guid, jewel.version, scaleFor(jewel.guid));
    }

    private TextBubbleAsset(String assetPath, String name, String guid, String version, float scale)
    {
        this.assetPath = assetPath;
        this.name = name;
        this.guid = guid;
        this.version = version;
        this.scale = scale;
    }

    /**
     * AssetUtils decodes the bitmap from assetPath; the caller owns the result and recycles it.
     */
    public Bitmap loadBitmap()
    {
        return AssetUtils.loadBitmap(assetPath);
    }
}
