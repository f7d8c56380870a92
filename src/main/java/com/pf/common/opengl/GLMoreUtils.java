package com.pf.common.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLES20;

import com.pf.common.NativeLibraries;
import com.pf.common.utility.Log;

import gl.wrapper.core.impl.GlesWrapper;

/**
 * OpenGL-related utility functions.
 *
 */
public final class GLMoreUtils {

    static {
        // Needed by the native readPixels. A failed load is only logged, so readPixels then fails
        // when called.
        if (!NativeLibraries.load()) {
            Log.d("GLMoreUtils", "Could not load native libraries.");
        }
    }

    /**
     * Checks the framebuffer status, returning true if it has no errors and logging 
     * an error message and returning false if the status is incomplete.
     */
    public static boolean checkFramebufferStatus(String tag) {
        // Checks whatever framebuffer is currently bound to GL_FRAMEBUFFER.
        int status = GlesWrapper.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            // May be null for an unlisted status; the hex code is still logged.
            String name = framebufferStatusName(status);
            Log.e(tag, "Invalid framebuffer status: 0x" + Integer.toHexString(status) + ": " + name);
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * @deprecated  This will set GL_TEXTURE_MAG_FILTER and GL_TEXTURE_MIN_FILTER to GL_LINEAR.
     */
    @Deprecated
    public static void setDefaultTexParams() {
        setTexParamsLinear(GLES20.GL_TEXTURE_2D);
    }

    public static void setTexParamsLinear(int texType) {
        setTexParams(texType, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
    }
    
    /**
     * Sets the texture parameters.
     * Sets the filtering to that specified by the arguments and the wrap mode to GL_CLAMP_TO_EDGE
     */
    public static void setTexParams(int texType, int minFiltering, int magFiltering) {
        // Applies to the texture currently bound to texType on the active texture unit.
        GlesWrapper.glTexParameteri(texType, GLES20.GL_TEXTURE_MIN_FILTER, minFiltering);
        GlesWrapper.glTexParameteri(texType, GLES20.GL_TEXTURE_MAG_FILTER, magFiltering);

        GlesWrapper.glTexParameteri(texType, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GlesWrapper.glTexParameteri(texType, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * The currently bound texture for GL_TEXTURE_2D
     */
    public static int getBoundTexture2D() {
        return getIntegerValue(GLES20.GL_TEXTURE_BINDING_2D);
    }

    /**
     * The name of the currently bound framebuffer.
     *
     * @return the name of the currently bound framebuffer
     */
    public static int getFramebufferBinding() {
        return getIntegerValue(GLES20.GL_FRAMEBUFFER_BINDING);
    }

    /**
     * The current viewport, as the tuple (x, y, width, height).
     *
     * @return an int array with the current viewport as (x, y, width, height)
     */
    public static int[] getViewport() {
        // GL_VIEWPORT writes four ints, so the array needs four slots.
        int[] params = new int[4];
        GlesWrapper.glGetIntegerv(GLES20.GL_VIEWPORT, params, 0);
        return params;
    }

    /**
     * Only for single-valued queries; params holds one int.
     */
    public static int getIntegerValue(int name) {
        int[] params = new int[1];
        GlesWrapper.glGetIntegerv(name, params, 0);
        return params[0];
    }

    /**
     * Reads pixels into the given bitmap, implemented natively.
     */
    public static native void readPixels(Bitmap dest);

    /**
     * Each glGetError call returns and clears one error flag, so this loops until GL_NO_ERROR to
     * drain them all. It returns false if any error was found.
     */
    public static boolean checkGlError(String tag) {
        int error = GlesWrapper.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            do {
                Log.e(tag, "Unchecked OpenGL error: 0x" + Integer.toHexString(error) + ": " + glErrorName(error));
                // The framebuffer status explains this error, so it is logged too.
                if( error == GLES20.GL_INVALID_FRAMEBUFFER_OPERATION ) {
                    checkFramebufferStatus(tag);
                }

                error = GlesWrapper.glGetError();
            }
            while (error != GLES20.GL_NO_ERROR);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Logs every pending error first, then throws.
     */
    public static void assertNoGlError(String tag) {
        if( !checkGlError(tag) ) {
            throw new IllegalStateException("There were unchecked GL errors.");
        }

    }

    /**
     * Returns null for any status not listed below.
     */
    public static String framebufferStatusName(int status) {
        String ret;
        switch (status) {
            case GLES20.GL_FRAMEBUFFER_COMPLETE:
                ret = "GL_FRAMEBUFFER_COMPLETE";
                break;

            case GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT:
                ret = "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT";
                break;

            case GLES20.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS:
                ret = "GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS";
                break;

            case GLES20.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT:
                ret = "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT";
                break;

            case GLES20.GL_FRAMEBUFFER_UNSUPPORTED:
                ret = "GL_FRAMEBUFFER_UNSUPPORTED";
                break;

            default:
                ret = null;
        }
        return ret;
    }

    public static String glErrorName(int error) {
        String ret;
        switch (error) {
            case GLES20.GL_NO_ERROR:
                ret = "GL_NO_ERROR";
                break;

            case GLES20.GL_INVALID_ENUM:
                ret = "GL_INVALID_ENUM";
                break;

            case GLES20.GL_INVALID_VALUE:
                ret = "GL_INVALID_VALUE";
                break;

            case GLES20.GL_INVALID_OPERATION:
                ret = "GL_INVALID_OPERATION";
                break;

            // The stack errors come from GLES10 because GLES20 does not declare them.
            case GLES10.GL_STACK_OVERFLOW:
                ret = "GL_STACK_OVERFLOW";
                break;

            case GLES10.GL_STACK_UNDERFLOW:
                ret = "GL_STACK_UNDERFLOW";
                break;

            case GLES20.GL_OUT_OF_MEMORY:
                ret = "GL_OUT_OF_MEMORY";
                break;

            case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION:
                ret = "GL_INVALID_FRAMEBUFFER_OPERATION";
                break;

            // Returns null for unlisted codes.
            default:
                ret = null;
        }
        return ret;
    }
}
