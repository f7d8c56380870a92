package com.pf.youcamnail.setting;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.utility.PreferenceHelper;

/**
 * Photo size setting. The chosen constant's name is stored under KEY; the long side of saved and
 * captured photos is limited to its size in pixels.
 */
public enum PhotoQuality {
    Normal(R.string.setting_photo_quality_normal, 1024),
    High(R.string.setting_photo_quality_high, 1600),
    UltraHigh(R.string.setting_photo_quality_ultra_high, 2048);

    public static final PhotoQuality DEFAULT = Normal;
    public static final String KEY = "PHOTO_QUALITY";

    private final int labelResId;
    private final int size;

    PhotoQuality(int labelResId, int size) {
        this.labelResId = labelResId;
        this.size = size;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public static PhotoQuality[] selectableValues() {
        return values();
    }

    /**
     * The stored quality, or DEFAULT when none or an unknown name is stored.
     */
    public static PhotoQuality current() {
        String name = PreferenceHelper.getStringOrDefault(KEY, DEFAULT.toString(), Globals.getInstance());
        for (PhotoQuality quality : values()) {
            if (quality.toString().equals(name)) {
                return quality;
            }
        }
        return DEFAULT;
    }

    public static int getMaxSize() {
        return current().size;
    }

    public static int getMaxLongSide() {
        return getMaxSize();
    }

    public static int getImageSize() {
        return getMaxSize();
    }

    public static int getCaptureResolution() {
        return getMaxSize();
    }
}
