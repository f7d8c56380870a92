package com.pf.youcamnail.pages.edit.hand.looks;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import com.pf.common.io.BitmapLoader;
import com.pf.common.io.InputSource;
import com.pf.common.io.OutputSink;
import com.pf.youcamnail.manicure.AbstractLayer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.PersistentImage;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.utility.image.BitmapResizer;

/**
 * A single layer type. createLayer gives each nail its own TextureLook.
 */
public enum TipTextureLayer implements Manicurist.LayerType {

    INSTANCE;

    /**
     * Snapshot of a look, saved as texture/result.png with the look's current source bitmap.
     * scaleMode is always -1.
     */
    public static final class TextureResult implements Manicurist.LayerContent {
        @Deprecated
        final int scaleMode;
        final PersistentImage result;

        private TextureResult() {
            scaleMode = -1;
            result = null;
        }

        private TextureResult(TextureLook look) {
            scaleMode = -1;
            result = PersistentImage.of(look.resolve("result.png"), look.sourceBitmap);
        }

        @Override
        public void write(OutputSink output) {
            result.write(output);
        }

        @Override
        public void write(InputSource input) {
            result.write(input);
        }


    }

    public static final class TextureLook extends AbstractLayer {
        TextureLook(Manicurist.FingerNail host) {
            super(host);
        }
        Bitmap sourceBitmap;
        Bitmap cachedTexture;

        @Override
        public Manicurist.LayerType getType() {
            return INSTANCE;
        }

        @Override
        public Bitmap getTexture() {

            // The scaled texture is built once per source. setTexture and applyResult clear the
            // cache.
            if (cachedTexture != null) {
                return cachedTexture;
            }

            if (sourceBitmap == null) {
                return null;
            }

            int hostWidth = host.getWidth();
            int hostHeight = host.getHeight();
            // Scales to the host height. If the result is narrower than the host, it scales to the
            // host width instead, keeping the aspect ratio. Example: a 200x100 source (ratio 2) on
            // a 300-wide host becomes 300x150.
            Point outputSize = BitmapResizer.computeSize(sourceBitmap, hostHeight);

            if (outputSize.x < hostWidth) {
                float ratio = (float) sourceBitmap.getWidth() / sourceBitmap.getHeight();
                outputSize.x = hostWidth;
                outputSize.y = (int) (outputSize.x / ratio);
            }

            Bitmap scaledTexture = Bitmap.createScaledBitmap(sourceBitmap, outputSize.x, outputSize.y, true);
            Point offset = centeredOffset(scaledTexture.getWidth(), scaledTexture.getHeight());
            // Crops a host-sized region at the centered offset. The scaled bitmap has to be at
            // least host-sized on both axes, or createBitmap throws.
            cachedTexture = Bitmap.createBitmap(
                    scaledTexture,
                    offset.x,
                    offset.y,
                    hostWidth,
                    hostHeight);
            return cachedTexture;
        }

        @Override
        public Manicurist.LayerContent createResult() {
            return new TextureResult(this);
        }

        @Override
        public void applyResult(Manicurist.LayerContent result) {
            // A restored result replaces the source and drops the cache, so the next getTexture
            // rescales it.
            sourceBitmap = ((TextureResult) result).result.getBitmap();
            cachedTexture = null;
        }

        @Override
        public boolean importLook(TemplateManager.FingerArtTemplate t) {
            // A failed load is only logged and leaves any earlier source in place. The return
            // value then reflects that earlier texture.
            try {
               setTexture(BitmapLoader.load(t, t.brush));
            } catch (Throwable e) {
                Log.d("TipTextureLayer", "importLook exception: " + e.toString());
            }
            return sourceBitmap != null;
        }

        @Override
        public boolean applyToFinger(TemplateManager.TemplateExporter exporter) {

            // A texture is handed to the exporter only when a source exists. The return value
            // reports whether one was written.
            final boolean needed = sourceBitmap != null;

            if (needed) {
                exporter
                .getLookBuilder()
                    .setFingerTexture(this.host.getConcreteFinger().finger, sourceBitmap);
            }
            return needed;
        }

        @Override
        protected String resolve(String fileName) {
            // All files of this layer live under texture/.
            return super.resolve("texture/" + fileName);
        }

        /**
         * A null source makes getTexture return null. Clearing the cache forces a rebuild from the
         * new source.
         */
        public void setTexture(Bitmap sourceBitmap) {
            this.sourceBitmap = null;
            this.sourceBitmap = sourceBitmap;
            this.cachedTexture = null;
        }
    }

    @Override
    public Manicurist.Layer createLayer(Manicurist.FingerNail host) {
        return new TextureLook(host);
    }

    @Override
    public String toString() {
        return "TipTextureLayer";
    }

}
