/*
 * A GL program drawing one texture as a four-vertex triangle strip, with hooks for subclasses at
 * each step of its life. initialize builds the program through init and onInit, then marks it
 * ready before onInitialized runs; dispose deletes it through destroy and onDestroy. Each onDraw
 * binds the program, first runs the work queued with runOnDraw from any thread, then draws only if
 * initialized. renderBitmap stands in for the GL pass on the Java side; the plain filter returns
 * its input.
 */
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * A shader pass drawing one texture onto the current target. initialize and dispose bracket its GL
 * life (through init/onInit and destroy/onDestroy); runOnDraw queues work for the GL thread.
 * renderBitmap gives the same result on the Java side, where the GL drawing shows no pixels.
 */
public class GPUImageFilter {
    /**
     * Passes positions through unchanged and hands the xy of the texture coordinate on to the
     * fragment shader.
     */
    public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
    /**
     * Samples the input texture at the given coordinate, so the output equals the input.
     */
    public static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

    /**
     * Filled from any thread and drained on the GL thread, so every access is made under this
     * list's own lock.
     */
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private final String vertexShader;
    private final String fragmentShader;
    protected int glProgramId;
    protected int glAttribPosition;
    protected int glUniformTexture;
    protected int glAttribTextureCoordinate;
    protected int outputWidth;
    protected int outputHeight;
    /**
     * True only between initialize and destroy; onDraw draws nothing while it is false.
     */
    private boolean initialized;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * The flag is set after init but before onInitialized, so work done in onInitialized already
     * sees the filter as initialized.
     */
    public final void initialize() {
        init();
        initialized = true;
        onInitialized();
    }

    public void init() {
        onInit();
    }

    public void onInit() {
        glProgramId = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
        glAttribPosition = GLES20.glGetAttribLocation(glProgramId, "position");
        glUniformTexture = GLES20.glGetUniformLocation(glProgramId, "inputImageTexture");
        glAttribTextureCoordinate = GLES20.glGetAttribLocation(glProgramId, "inputTextureCoordinate");
    }

    public void onInitialized() {
    }

    public final void dispose() {
        destroy();
    }

    public void destroy() {
        // The flag is cleared before the program is deleted, so a later onDraw won't draw with the
        // deleted program.
        initialized = false;
        GLES20.glDeleteProgram(glProgramId);
        onDestroy();
    }

    public void onDestroy() {
    }

    /**
     * Only stores the size; subclasses that depend on it can override this.
     */
    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The program is bound before the queued tasks run, so a task that sets uniforms acts on
        // this program, and the tasks run even while the filter is not initialized.
        GLES20.glUseProgram(glProgramId);
        runPendingOnDrawTasks();
        if (!initialized) {
            return;
        }
        // glVertexAttribPointer reads from the buffer's current position, so each buffer is
        // rewound first; every vertex takes two floats.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(glAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(glAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(glAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(glAttribTextureCoordinate);
        // With NO_TEXTURE nothing is bound to unit 0, and the draw samples whatever texture is
        // bound there.
        if (textureId != OpenGlUtils.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(glUniformTexture, 0);
        }
        onDrawArraysPre();
        // Four vertices as a triangle strip cover the quad in the cube buffer, for example the
        // full surface for -1..1 corners.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(glAttribPosition);
        GLES20.glDisableVertexAttribArray(glAttribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Runs with the program, attributes and texture all set, just before the draw call; subclasses
     * use it to set their own uniforms.
     */
    protected void onDrawArraysPre() {
    }

    /**
     * This filter's output for the image, drawn on the Java side. The plain filter passes the
     * image through.
     */
    public Bitmap renderBitmap(Bitmap image) {
        return image;
    }

    /**
     * Tasks are taken one at a time under the lock and run outside it, so a task can queue another
     * without deadlock, and that task runs in the same drain.
     */
    protected void runPendingOnDrawTasks() {
        while (true) {
            Runnable task;
            synchronized (runOnDraw) {
                task = runOnDraw.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    /**
     * Tasks run in the order they were queued.
     */
    protected void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getProgram() {
        return glProgramId;
    }
}
