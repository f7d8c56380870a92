/*
 * Replacement for the emojicon library (not served): the emoji tables of the picker's categories.
 * They are read from the library's drawables (com.rockerhieu.emojicon.R.drawable.emoji_<code
 * points in hex>) and grouped by Unicode block; a keycap drawable (a digit or '#') stands for the
 * character followed by U+20E3.
 */
package com.rockerhieu.emojicon.emoji;

import com.rockerhieu.emojicon.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Categories {
    static final int PEOPLE = 0;
    static final int NATURE = 1;
    static final int OBJECTS = 2;
    static final int PLACES = 3;
    static final int SYMBOLS = 4;

    private static final String PREFIX = "emoji_";

    private Categories() {
    }

    /**
     * Builds a new table on every call by reading R.drawable through reflection. Entries are
     * ordered by field name as text, so emoji_1f600 comes before emoji_2600, whereas the library
     * ships fixed tables in an order of its own.
     */
    static Emojicon[] of(int category) {
        List<Field> fields = new ArrayList<>();
        for (Field field : R.drawable.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getName().startsWith(PREFIX)) {
                fields.add(field);
            }
        }
        fields.sort(Comparator.comparing(Field::getName));
        List<Emojicon> emojis = new ArrayList<>();
        for (Field field : fields) {
            String[] parts = field.getName().substring(PREFIX.length()).split("_");
            int[] codePoints = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                codePoints[i] = Integer.parseInt(parts[i], 16);
            }
            if (categoryOf(codePoints[0]) != category) {
                continue;
            }
            String emoji = new String(codePoints, 0, codePoints.length);
            if (codePoints.length == 1 && (codePoints[0] == '#' || Character.isDigit(codePoints[0]))) {
                emoji += "\u20e3";
            }
            try {
                emojis.add(new Emojicon(field.getInt(null), emoji));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return emojis.toArray(new Emojicon[0]);
    }

    private static int categoryOf(int cp) {
        if (in(cp, 0x1F600, 0x1F64F) || in(cp, 0x1F440, 0x1F450) || in(cp, 0x1F466, 0x1F487)
                || in(cp, 0x270A, 0x270C) || cp == 0x1F385 || cp == 0x1F48F || cp == 0x1F491
                || cp == 0x1F4A9 || cp == 0x1F4AA || cp == 0x261D || cp == 0x263A) {
            return PEOPLE;
        }
        if (in(cp, 0x1F300, 0x1F320) || in(cp, 0x1F330, 0x1F344) || in(cp, 0x1F400, 0x1F43F)
                || in(cp, 0x2600, 0x2603) || in(cp, 0x26C4, 0x26C5) || cp == 0x1F490 || cp == 0x2614
                || cp == 0x26A1 || cp == 0x2744) {
            return NATURE;
        }
        if (in(cp, 0x1F680, 0x1F6FF) || in(cp, 0x1F3E0, 0x1F3F0) || in(cp, 0x1F1E6, 0x1F1FF)
                || in(cp, 0x1F5FB, 0x1F5FF) || in(cp, 0x26EA, 0x26FD) || cp == 0x2693 || cp == 0x2708) {
            return PLACES;
        }
        if (in(cp, 0x1F345, 0x1F3DF) || in(cp, 0x1F488, 0x1F4FF)) {
            return OBJECTS;
        }
        return SYMBOLS;
    }

    private static boolean in(int cp, int first, int last) {
        return cp >= first && cp <= last;
    }
}
