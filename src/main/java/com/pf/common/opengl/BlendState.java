/*
 * Saves and restores the GL blend enable flag and the separate RGB and alpha blend factors. The
 * apply-and-get-previous methods first capture the live state, then apply new values, and return
 * the snapshot so the caller can later call apply on it to restore. Every call issues GL commands,
 * so it needs a current GL context on the calling thread.
 */
package com.pf.common.opengl;

import android.opengl.GLES20;

import gl.wrapper.core.impl.GlesWrapper;

/**
 * Captures and manages whether GL says blend is enabled,
 * and the current blend function.
 *
 */
public final class BlendState {
    private final boolean enabled;
    private final int srcRgb;
    private final int dstRgb;
    private final int srcAlpha;
    private final int dstAlpha;

    private BlendState(boolean enabled, int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        this.enabled = enabled;
        this.srcRgb = srcRgb;
        this.dstRgb = dstRgb;
        this.srcAlpha = srcAlpha;
        this.dstAlpha = dstAlpha;
    }


    /**
     * Uses the same factors for the RGB and alpha channels.
     */
    public static BlendState applyAndGetPrevious(boolean enabled, int src, int destination) {
        return applyFullAndGetPrevious(enabled, src, destination, src, destination);
    }
    
    public static BlendState applyFullAndGetPrevious(boolean enabled, int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        // Capturing must precede applying, or the returned snapshot would hold the new values.
        BlendState old = capture();
        applyState(enabled, srcRgb, dstRgb, srcAlpha, dstAlpha);
        return old;
    }


    public static BlendState capture() {
        return new BlendState(GlesWrapper.glIsEnabled(GLES20.GL_BLEND),
                              GLMoreUtils.getIntegerValue(GLES20.GL_BLEND_SRC_RGB),
                              GLMoreUtils.getIntegerValue(GLES20.GL_BLEND_DST_RGB),
                              GLMoreUtils.getIntegerValue(GLES20.GL_BLEND_SRC_ALPHA),
                              GLMoreUtils.getIntegerValue(GLES20.GL_BLEND_DST_ALPHA));
    }

    public void apply()
    {
        applyState(enabled, srcRgb, dstRgb, srcAlpha, dstAlpha);
    }


    /**
     * Writes the blend factors even when disabling, so restoring a snapshot resets the blend
     * function too.
     */
    private static void applyState(boolean enabled, int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        if (enabled) {
            GlesWrapper.glEnable(GLES20.GL_BLEND);
        } else {
            GlesWrapper.glDisable(GLES20.GL_BLEND);
        }
        GlesWrapper.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
    }

}
