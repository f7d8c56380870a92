/*
 * Replacement for gl.wrapper.core.impl.GlesWrapper (a library that can't be had): the OpenGL ES
 * calls that the code makes through it, handed on to android.opengl.GLES20.
 */
package gl.wrapper.core.impl;

import android.opengl.GLES20;

public final class GlesWrapper {
    private GlesWrapper() {
    }

    public static void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
        GLES20.glBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha);
    }

    public static int glCheckFramebufferStatus(int target) {
        return GLES20.glCheckFramebufferStatus(target);
    }

    public static void glDisable(int cap) {
        GLES20.glDisable(cap);
    }

    public static void glEnable(int cap) {
        GLES20.glEnable(cap);
    }

    public static int glGetError() {
        return GLES20.glGetError();
    }

    public static void glGetIntegerv(int pname, int[] params, int offset) {
        GLES20.glGetIntegerv(pname, params, offset);
    }

    public static boolean glIsEnabled(int cap) {
        return GLES20.glIsEnabled(cap);
    }

    public static void glTexParameteri(int target, int pname, int param) {
        GLES20.glTexParameteri(target, pname, param);
    }
}
