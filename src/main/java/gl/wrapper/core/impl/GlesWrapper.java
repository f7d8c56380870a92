package gl.wrapper.core.impl;

import android.opengl.GLES20;

/**
 * The OpenGL ES 2.0 calls of the app, in one place.
 */
public final class GlesWrapper {

    private GlesWrapper() {
    }

    public static boolean glIsEnabled(int cap) {
        return GLES20.glIsEnabled(cap);
    }

    public static void glEnable(int cap) {
        GLES20.glEnable(cap);
    }

    public static void glDisable(int cap) {
        GLES20.glDisable(cap);
    }

    public static void glBlendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        GLES20.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
    }

    public static int glCheckFramebufferStatus(int target) {
        return GLES20.glCheckFramebufferStatus(target);
    }

    public static void glTexParameteri(int target, int name, int value) {
        GLES20.glTexParameteri(target, name, value);
    }

    public static void glGetIntegerv(int name, int[] params, int offset) {
        GLES20.glGetIntegerv(name, params, offset);
    }

    public static int glGetError() {
        return GLES20.glGetError();
    }
}
