package com.torletro.clgpuimage;

/**
 * Helpers for work around a renderer's frames.
 */
public final class GLRenderUtils {
    private GLRenderUtils() {
    }

    /**
     * Runs the task on the GL thread right after the next frame is drawn.
     */
    public static void runAfterDraw(GPUImageRenderer renderer, Runnable task) {
        renderer.runOnDrawEnd(task);
    }
}
