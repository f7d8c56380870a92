package com.pf.youcamnail.pages.edit.color;

import android.graphics.Bitmap;
import android.graphics.Point;
import androidx.annotation.VisibleForTesting;
import android.util.Log;

import com.pf.common.io.BitmapLoader;
import com.pf.youcamnail.manicure.AbstractLayer;
import com.pf.youcamnail.manicure.DelegatingWritable;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.PersistentImage;
import com.pf.youcamnail.manicure.WritableGroup;
import com.pf.youcamnail.template.TemplateManager.FingerArtTemplate;
import com.pf.youcamnail.template.TemplateManager.TemplateExporter;
import com.pf.youcamnail.utility.image.BitmapResizer;

public enum ColorBrushLayer implements Manicurist.LayerType
{
    INSTANCE {
        @Override
        public String toString() {
            return "ColorBrushLayer";
        }
    };

    @Override
    public Manicurist.Layer createLayer(Manicurist.FingerNail fn) {
        return new ColorBrushRenderer(fn);
    }

    public static final class ColorBrushRenderer extends AbstractLayer
    {
        /**
         * Shared placeholder with a null host, used by the no-argument ColorBrushResult
         * constructor; its bitmap is null, colorIndex -1 and colorName empty.
         */
        private static final ColorBrushRenderer EMPTY = new ColorBrushRenderer(null);

        int colorIndex = -1;
        String colorName = "";
        Bitmap bitmap;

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
        public Manicurist.LayerContent saveContent() {
            return new ColorBrushResult(this);
        }

        @Override
        public void restoreContent(Manicurist.LayerContent content) {
            ColorBrushResult result = ((ColorBrushResult) content);

            // The content must be a ColorBrushResult, or this cast throws ClassCastException.
            bitmap = result.result.getBitmap();
            colorIndex = result.color;
            colorName = result.colorName;
        }

        @Override
        protected String resolve(String path) {
            // Keeps this layer's files under a "colorBrush/" prefix, so "result.png" resolves as
            // "colorBrush/result.png".
            return super.resolve("colorBrush/" + path);
        }

        @Override
        public boolean loadTemplate(FingerArtTemplate finderA) {
            try {
                // Cleared first so that a failure before either assignment leaves no stale bitmap
                // from an earlier template.
                bitmap = null;
                int w = host.getWidth();
                int h = host.getHeight();

                Bitmap img = BitmapLoader.decode(finderA, finderA.draw);
                if (img.getWidth() == w && img.getHeight() == h) {
                    bitmap = img;
                } else {
                    // Scale so the image covers the nail area, then crop it to the nail size.
                    Point s = BitmapResizer.sizeForHeight(img, h);
                    // If scaling to height h leaves the image narrower than the nail, scale to
                    // width w instead and keep the aspect ratio.
                    if (s.x < w) {
                        // Example: a 100x200 image gives r = 0.5; with w = 80 the size becomes
                        // 80x160.
                        float r = img.getWidth() / (float) img.getHeight();
                        s.x = w;
                        s.y = (int) (w / r);
                    }

                    img = Bitmap.createScaledBitmap(img, s.x, s.y, true);
                    Point p = centeredOffset(img.getWidth(), img.getHeight());
                    // The crop of w x h at offset p must fit inside the scaled image; otherwise
                    // createBitmap throws and the catch below handles it.
                    bitmap = Bitmap.createBitmap(img, p.x, p.y, w, h);
                }
            } catch (Throwable e) {
                Log.d("ColorBrushLayer", "", e);
                return bitmap != null;
            }
            return true;
        }

        @VisibleForTesting
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            refresh();
        }

        @Override
        public boolean exportTemplate(TemplateExporter exporter) {
            if (bitmap == null)
                return false;

            exporter.getLookBuilder().putFingerImage(host.getConcreteFinger().finger, bitmap);
            return true;
        }
    }

    public static final class ColorBrushResult extends DelegatingWritable implements Manicurist.LayerContent
    {
        final PersistentImage result;
        /**
         * Only result is listed in writables(), so color and colorName are not written with it.
         */
        final transient int color;
        final transient String colorName;

        private ColorBrushResult(ColorBrushRenderer layer) {
            this.result = PersistentImage.of(layer.resolve("result.png"), layer.getBitmap());
            this.color = layer.colorIndex;
            this.colorName = layer.colorName;
        }

        /**
         * Builds an empty result: a null bitmap, colorIndex -1 and an empty name.
         */
        private ColorBrushResult() {
            this(ColorBrushRenderer.EMPTY);
        }

        @Override
        protected WritableGroup writables() {
            return WritableGroup.of(result);
        }
    }
}
