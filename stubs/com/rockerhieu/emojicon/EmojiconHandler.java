/*
 * Replacement for the emojicon library (not served): finds the drawable of an emoji and puts the
 * drawables in place of the emojis of a text.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.emoji.Nature;
import com.rockerhieu.emojicon.emoji.Objects;
import com.rockerhieu.emojicon.emoji.People;
import com.rockerhieu.emojicon.emoji.Places;
import com.rockerhieu.emojicon.emoji.Symbols;

import java.util.HashMap;
import java.util.Map;

public final class EmojiconHandler {
    private static final char VARIATION_SELECTOR = '\ufe0f';
    private static Map<String, Integer> resources;

    private EmojiconHandler() {
    }

    private static synchronized Map<String, Integer> resources() {
        if (resources == null) {
            resources = new HashMap<>();
            for (Emojicon[] table : new Emojicon[][] {People.DATA, Nature.DATA, Objects.DATA, Places.DATA, Symbols.DATA}) {
                for (Emojicon emojicon : table) {
                    resources.put(emojicon.getEmoji(), emojicon.getIcon());
                }
            }
        }
        return resources;
    }

    /**
     * The drawable id of the emoji (variation selectors aside), or 0 when none shows it.
     */
    public static int getOtherEmojiResource(Context context, String emoji) {
        if (emoji == null) {
            return 0;
        }
        Integer id = resources().get(emoji.replace(String.valueOf(VARIATION_SELECTOR), ""));
        return id != null ? id : 0;
    }

    /**
     * Replaces each emoji of the text that has a drawable by that drawable at the given size,
     * trying two code points (flags, keycaps) before one.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize) {
        for (ImageSpan old : text.getSpans(0, text.length(), EmojiconSpan.class)) {
            text.removeSpan(old);
        }
        int index = 0;
        while (index < text.length()) {
            int first = Character.codePointAt(text, index);
            int end = index + Character.charCount(first);
            int skip = end < text.length() && text.charAt(end) == VARIATION_SELECTOR ? 1 : 0;
            int icon = 0;
            if (end + skip < text.length()) {
                int second = Character.codePointAt(text, end + skip);
                int pairEnd = end + skip + Character.charCount(second);
                icon = getOtherEmojiResource(context, text.subSequence(index, pairEnd).toString());
                if (icon != 0) {
                    end = pairEnd;
                }
            }
            if (icon == 0) {
                icon = getOtherEmojiResource(context, text.subSequence(index, end).toString());
                end += skip;
            }
            if (icon != 0) {
                try {
                    text.setSpan(new EmojiconSpan(context, icon, emojiSize), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Resources.NotFoundException e) {
                    // no image for this emoji in the app's resources: the text stays as it is
                }
            }
            index = end;
        }
    }

    private static final class EmojiconSpan extends ImageSpan {
        EmojiconSpan(Context context, int icon, int size) {
            super(sized(context.getDrawable(icon), size), ALIGN_BOTTOM);
        }

        private static Drawable sized(Drawable drawable, int size) {
            if (drawable == null) {
                throw new Resources.NotFoundException();
            }
            drawable.setBounds(0, 0, size, size);
            return drawable;
        }
    }
}
