/*
 * Supplies the nail layer that holds a color-brush bitmap for one fingernail. INSTANCE is the
 * layer type, and create makes a ColorBrushRenderer bound to the given nail. The renderer gets its
 * bitmap in one of three ways: from a finger-art image fitted to the nail's layer size, from
 * setBitmap, or from a State passed to apply. exportTo hands that bitmap to a look exporter.
 * getData snapshots the renderer into a State whose image sits under a colorBrush path, while the
 * color index and guids are kept only in memory.
 */
package com.pf.youcamnail.pages.edit.color;

import android.graphics.Bitmap;
import android.graphics.Point;
import androidx.annotation.VisibleForTesting;
import android.util.Log;

import com.pf.common.io.BitmapDecoder;
import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;
import com.pf.youcamnail.manicure.AbstractLayer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.PersistentImage;
import com.pf.youcamnail.template.TemplateRepository.FingerArt;
import com.pf.youcamnail.template.TemplateRepository.LookExporter;

public enum ColorBrushLayer implements Manicurist.LayerType
{
    INSTANCE {
        @Override
        public String toString() {
            return "ColorBrushLayer";
        }
    };

    @Override
    public Manicurist.Layer create(Manicurist.FingerNail fn) {
        return new ColorBrushRenderer(fn);
    }

    public static final class ColorBrushRenderer extends AbstractLayer
    {
        /**
         * Shared placeholder with a null host, used by the no-argument State
         * constructor; its bitmap is null, colorIndex -1 and skuGuid empty.
         */
        private static final ColorBrushRenderer EMPTY = new ColorBrushRenderer(null);

        /**
         * Starts at -1, and apply copies it from a State.
         */
        int colorIndex = -1;
        String skuGuid = "";
        public String styleGuid = "";
        public Bitmap bitmap;

        /**
         * The host is null only for EMPTY; applyFingerArt and exportTo read from it, so they need
         * a real host.
         */
        ColorBrushRenderer(Manicurist.FingerNail host) {
            super(host);
        }

        @Override
        public Manicurist.LayerType getType() {
            return INSTANCE;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public Manicurist.LayerData getData() {
            return new State(this);
        }

        @Override
        public void apply(Manicurist.LayerData content) {
            State result = ((State) content);

            // The content must be a State, or this cast throws ClassCastException.
            bitmap = result.result.getBitmap();
            colorIndex = result.color;
            skuGuid = result.skuGuid;
            styleGuid = result.styleGuid;
        }

        @Override
        protected String resolve(String path) {
            return super.resolve("colorBrush/" + path);
        }

        @Override
        public boolean applyFingerArt(FingerArt fingerArt) {
            try {
                // Cleared first, so that a failure before a new image is assigned leaves no stale
                // bitmap and makes the catch return false.
                bitmap = null;
                int w = host.getLayerWidth();
                int h = host.getLayerHeight();

                Bitmap img = BitmapDecoder.readBitmap(fingerArt, fingerArt.draw);
                if (img.getWidth() == w && img.getHeight() == h) {
                    bitmap = img;
                } else {
                    // Scale so the image covers the nail area, then crop it to the nail size.
                    Point s = new Point(Math.round(img.getWidth() * h / (float) img.getHeight()), h);
                    // Example: for a 300x150 nail, a 200x100 image gets height 150 and width
                    // round(200*150/100)=300, so no widening is needed. A 100x200 image gets width
                    // 75, which is less than 300, so the width becomes 300 and the height
                    // (int)(300/0.5)=600.
                    if (s.x < w) {
                        float r = img.getWidth() / (float) img.getHeight();
                        s.x = w;
                        s.y = (int) (w / r);
                    }

                    img = Bitmap.createScaledBitmap(img, s.x, s.y, true);
                    // The crop origin comes from centeredOffset on the scaled size; createBitmap
                    // throws if the w by h window doesn't fit inside the scaled image, and the
                    // catch then handles it.
                    Point p = centeredOffset(img.getWidth(), img.getHeight());
                    bitmap = Bitmap.createBitmap(img, p.x, p.y, w, h);
                }
            } catch (Throwable e) {
                Log.d("ColorBrushLayer", "", e);
                // Logs the failure and reports whether a bitmap had been assigned before it
                // happened.
                return bitmap != null;
            }
            return true;
        }

        @VisibleForTesting
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            // Unlike apply and applyFingerArt, this calls refresh after storing the bitmap.
            refresh();
        }

        @Override
        public boolean exportTo(LookExporter exporter) {
            // With no bitmap, nothing is given to the exporter, and false tells the caller that no
            // art was exported.
            if (bitmap == null)
                return false;

            exporter.getBuilder().setDraw(host.getConcreteFinger().finger, bitmap);
            return true;
        }
    }

    public static final class State implements Manicurist.LayerData
    {
        /**
         * Pairs the layer's bitmap with its resolved result.png path; apply reads the bitmap back
         * from it.
         */
        final PersistentImage result;
        /**
         * Only result is written, so color, skuGuid and styleGuid are not written with it.
         */
        final transient int color;
        final transient String skuGuid;
        final transient String styleGuid;

        private State(ColorBrushRenderer layer) {
            // resolve prefixes colorBrush/ before deferring to AbstractLayer's resolve.
            this.result = PersistentImage.of(layer.resolve("result.png"), layer.getBitmap());
            this.color = layer.colorIndex;
            this.skuGuid = layer.skuGuid;
            this.styleGuid = layer.styleGuid;
        }

        /**
         * Builds an empty result: a null bitmap, colorIndex -1 and an empty sku guid.
         */
        private State() {
            this(ColorBrushRenderer.EMPTY);
        }

        @Override
        public void writeTo(WriteStorage out) {
            result.writeTo(out);
        }

        @Override
        public void readFrom(ReadStorage in) {
            // Only the image is restored, so this State keeps whatever color and guid values it
            // was built with.
            result.readFrom(in);
        }
    }
}
