/*
 * Replacement for the emojicon library (not served): one emoji, as its text and the drawable that
 * shows it.
 */
package com.rockerhieu.emojicon.emoji;

public class Emojicon {
    private final int icon;
    private final String emoji;

    public Emojicon(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmoji() {
        return emoji;
    }

}
