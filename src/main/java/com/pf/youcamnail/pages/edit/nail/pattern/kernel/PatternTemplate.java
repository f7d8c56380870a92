/*
 * Holds one pattern's image path, name, guid, color list, layout type and version, built either
 * from a stored template record or as the empty default. loadBitmap decodes the image from its
 * path, and getColorInts parses the color strings, so both decoded forms are produced anew on each
 * call rather than kept.
 */
package com.pf.youcamnail.pages.edit.nail.pattern.kernel;

import android.graphics.Bitmap;

import com.pf.common.utility.AssetOpener;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.common.utility.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class PatternTemplate {
    /**
     * Placeholder template used by ItemInfo.BUILT_IN_ITEM.
     */
    public static final PatternTemplate EMPTY = new PatternTemplate();
    public final String imagePath;
    public final String name;
    public final String guid;
    /**
     * Private and may be null when built from a record; getColorInts and hasColors both treat null
     * as no colors.
     */
    private final List<String> colors;
    public final Type type;
    public final String version;

    PatternTemplate() {
        this("", "", "", new ArrayList<String>(0), Type.DEFAULT, "1.0.0");
    }

    PatternTemplate(final TemplateManager.PatternTemplate2 info) {
        // The name field is filled from ensureExportDir rather than from a name on the record, and
        // the type string is mapped through Type.parse.
        this(info.getImagePath(), info.ensureExportDir(), info.guid, info.colors, Type.parse(info.type), info.version);
    }

    private PatternTemplate(String imagePath, String name, String guid, List<String> colors, Type type, String version) {
        this.imagePath = imagePath;
        this.name = name;
        this.guid = guid;
        this.colors = colors;
        this.type = type;
        this.version = version;
    }

    public Bitmap loadBitmap() {
        // Decodes on every call; nothing is cached here.
        return AssetOpener.decodeBitmap(imagePath);
    }

    public int[] getColorInts() {
        int[] result;
        if (colors == null) {
            result = new int[0];
        } else {
            result = new int[colors.size()];
            for (int i = 0; i < result.length; i ++) {
                // Each string goes through DrawableUtils.parseColor in list order, so index i of
                // the result matches color i.
                result[i] = DrawableUtils.parseColor(colors.get(i));
            }
        }
        return result;
    }

    public boolean hasColors() {
        return colors != null && !colors.isEmpty();
    }

    public static enum Type {
        DEFAULT("default"),
        FRENCH("french"),
        FRENCH_UP("french_up");

        private final String value;

        private Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matches case-insensitively, so "French_Up" gives FRENCH_UP; null or unknown strings fall
         * back to DEFAULT.
         */
        public static Type parse(String value) {
            Type ret = DEFAULT;
            for (Type type : values()) {
                if (type.getValue().equalsIgnoreCase(value)) {
                    ret = type;
                    break;
                }
            }
            return ret;
        }
    }
}
