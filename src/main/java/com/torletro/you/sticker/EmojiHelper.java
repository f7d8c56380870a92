/*
 * Maps five emoji categories to an icon bitmap and to the emoji data arrays of the emojicon
 * library, and turns a single emoji into a bitmap through EmojiconHandler's resource lookup. Cars
 * draws on the library's Places data and Punctuation on Symbols.
 */
package com.torletro.you.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torletro.you.AppResources;
import com.rockerhieu.emojicon.EmojiconHandler;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.emoji.Nature;
import com.rockerhieu.emojicon.emoji.Objects;
import com.rockerhieu.emojicon.emoji.People;
import com.rockerhieu.emojicon.emoji.Places;
import com.rockerhieu.emojicon.emoji.Symbols;

public class EmojiHelper {
    public enum EmojiCategory {
        People, Nature, Objects, Cars, Punctuation
    }

    /**
     * Decodes a new bitmap from a drawable resource on every call; null is returned only if no
     * branch matches, and a null category throws because equals is called on it.
     */
    public static Bitmap getCategoryIcon(Context context, EmojiCategory category) {
        if (category.equals(EmojiCategory.People)) {
            return BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable2.emoji_1f600);
        } else if (category.equals(EmojiCategory.Nature)) {
            return BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable2.emoji_1f436);
        } else if (category.equals(EmojiCategory.Objects)) {
            return BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable2.emoji_1f38d);
        } else if (category.equals(EmojiCategory.Cars)) {
            return BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable2.emoji_1f3e0);
        } else if (category.equals(EmojiCategory.Punctuation)) {
            return BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable2.emoji_0031);
        }
        return null;
    }

    /**
     * A resource id of 0 means no drawable is known for the emoji; a null context also yields
     * false.
     */
    public static boolean isEmojiResourceAvailable(Context context, final String emoji) {
        return (context != null && EmojiconHandler.getOtherEmojiResource(context, emoji) != 0);
    }

    public static Bitmap getEmojiBitmap(Context context, Emojicon emojicon) {
        if(context == null) {
            return null;
        }
        // The resource id comes from the same lookup that isEmojiResourceAvailable tests against
        // 0.
        return BitmapFactory.decodeResource(context.getResources(), EmojiconHandler.getOtherEmojiResource(context, emojicon.getEmoji()));
    }

    /**
     * Returns the library's static DATA array for the category itself rather than a new one, so
     * every caller shares that array.
     */
    public static Emojicon[] getEmojis(EmojiCategory category) {
        if (category.equals(EmojiCategory.People)) {
            return People.DATA;
        } else if (category.equals(EmojiCategory.Nature)) {
            return Nature.DATA;
        } else if (category.equals(EmojiCategory.Objects)) {
            return Objects.DATA;
        } else if (category.equals(EmojiCategory.Cars)) {
            return Places.DATA;
        } else if (category.equals(EmojiCategory.Punctuation)) {
            return Symbols.DATA;
        }
        return null;
    }
}
