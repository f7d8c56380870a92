package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.pf.common.io.InputSource;
import com.pf.common.io.OutputSink;

/**
 * Layer type that draws only a vertical gradient tinted by its constant's color, and has no
 * content to save or restore.
 */
enum MockLayer implements Manicurist.LayerType {
    BOTTOM(Color.CYAN),
    MIDDLE(Color.MAGENTA),
    TOP(Color.YELLOW),
    ;
    /**
     * One shared instance serves every state, because its writes do nothing and it holds no data.
     */
    static final Manicurist.LayerContent noOpListener = new NoOpListener();
    final int color;

    private MockLayer(int color) {
        this.color = color;
    }

    @Override
    public Manicurist.Layer createLayer(Manicurist.FingerNail host)
    {
        return createState(host);
    }

    public GradientLayerState createState(Manicurist.FingerNail host) {
        return new GradientLayerState(this, host);
    }

    static final class GradientLayerState extends AbstractLayer {
        final MockLayer layer;

        public GradientLayerState(MockLayer layer, Manicurist.FingerNail host) {
            super(host);
            this.layer = layer;
        }

        @Override
        public Manicurist.LayerType getType() {
            return layer;
        }

        @Override
        public Bitmap render() {
            Bitmap bitmap = host.createBitmap();
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // The gradient runs from white at the top to the layer color at the bottom over
            // exactly the bitmap height, so REPEAT never shows.
            paint.setShader(new LinearGradient(0, 0, 0, bitmap.getHeight(), Color.WHITE, layer.color, Shader.TileMode.REPEAT));
            canvas.drawPaint(paint);
            return bitmap;
        }

        @Override
        public Manicurist.LayerContent getContent() {
            return noOpListener;
        }

        /**
         * Content is fixed, so getContent keeps returning the shared no-op instance.
         */
        @Override
        public void setContent(Manicurist.LayerContent listener) {
            // No-Op
        }
    }

    static final class NoOpListener implements Manicurist.LayerContent {
        @Override
        public void write(OutputSink sink) {
            // No-Op
        }

        @Override
        public void write(InputSource source) {
            // No-Op
        }
    }
}
