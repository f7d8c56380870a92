package com.lanroRel;

/**
 * Options are ints read as flags: any nonzero value means on. priority defaults to 1 and
 * everything else to 0. AdMobNativeAdapter also uses adViewId as the view id of the NativeAdView,
 * NativeAdViewBuilder inflates layout, and AdMobNativeAd passes label as the AdChoices placement.
 */
public class AdDisplayOptions {
    
    public int closeButton = 0;
    public int muted = 0;
    public int autoPlay = 0;
    public int fullscreen = 0;
    public int orientation = 0;
    public int animation = 0;
    public int layout = 0;
    public int adViewId = 0;
    public int label = 0;
    public int skippable = 0;
    public int priority = 1;
    public int maxDuration = 0;
    public int minDuration = 0;

    public AdDisplayOptions setCloseButton(int val) {
        this.closeButton = val;
        return this;
    }

    public AdDisplayOptions setMuted(int val) {
        this.muted = val;
        return this;
    }

    public AdDisplayOptions setAutoPlay(int val) {
        this.autoPlay = val;
        return this;
    }

    public AdDisplayOptions setFullscreen(int val) {
        this.fullscreen = val;
        return this;
    }

    public AdDisplayOptions setOrientation(int val) {
        this.orientation = val;
        return this;
    }

    public AdDisplayOptions setAnimation(int val) {
        this.animation = val;
        return this;
    }

    public AdDisplayOptions setLayout(int val) {
        this.layout = val;
        return this;
    }

    public AdDisplayOptions setAdViewId(int val) {
        this.adViewId = val;
        return this;
    }

    public boolean isCloseButton() {
        return closeButton != 0;
    }

    public boolean isMuted() {
        return muted != 0;
    }

    public boolean isAutoPlay() {
        return autoPlay != 0;
    }

    public boolean isFullscreen() {
        return fullscreen != 0;
    }

    public boolean isSkippable() {
        return skippable != 0;
    }

}
