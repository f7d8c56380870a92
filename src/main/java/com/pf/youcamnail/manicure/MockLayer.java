/*
 * Placeholder layer types, each painting a vertical gradient from white to its own color; each
 * constant creates a GradientLayerState bound to a host nail. All states share one DATA object
 * whose reads and writes do nothing, and applied data is ignored, so these layers carry no
 * settings.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;

enum MockLayer implements Manicurist.LayerType {
    BOTTOM(Color.CYAN),
    MIDDLE(Color.MAGENTA),
    TOP(Color.YELLOW),
    ;
    /**
     * Shared by every state of every constant because it holds no fields.
     */
    static final Manicurist.LayerData DATA = new NoOpListener();
    final int color;

    private MockLayer(int color) {
        this.color = color;
    }

    @Override
    public Manicurist.Layer create(Manicurist.FingerNail host)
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
        public Bitmap getBitmap() {
            // Draws on whatever bitmap the host allocates on each call; the result is not cached
            // here.
            Bitmap bitmap = host.allocateBitmap();
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // The gradient spans exactly the bitmap's height, white at y = 0 to the constant's
            // color at the bottom, and drawPaint fills the whole canvas with it.
            paint.setShader(new LinearGradient(0, 0, 0, bitmap.getHeight(), Color.WHITE, layer.color, Shader.TileMode.REPEAT));
            canvas.drawPaint(paint);
            return bitmap;
        }

        @Override
        public Manicurist.LayerData getData() {
            return DATA;
        }

        @Override
        public void apply(Manicurist.LayerData data) {
            // No-Op
        }
    }

    static final class NoOpListener implements Manicurist.LayerData {
        @Override
        public void writeTo(WriteStorage out) {
            // No-Op
        }

        @Override
        public void readFrom(ReadStorage in) {
            // No-Op
        }
    }
}
