/*
 * Nail layer type holding one texture bitmap per nail and cropping it to the nail layer's size;
 * the enum constant is the shared type and create builds a TextureLayer for each FingerNail. A
 * texture arrives from a finger art's brush image through applyFingerArt, from setTexture, or from
 * saved State through apply. getBitmap scales and crops it once and caches the result until the
 * texture changes. getData wraps the source bitmap in a State tied to texture/result.png under the
 * layer's path, and exportTo passes the source to a look exporter for the host finger.
 */
package com.pf.youcamnail.pages.edit.hand.looks;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import com.pf.common.io.BitmapDecoder;
import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;
import com.pf.youcamnail.manicure.AbstractLayer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.PersistentImage;
import com.pf.youcamnail.template.TemplateRepository;

/**
 * A single layer type. create gives each nail its own TextureLayer.
 */
public enum TipTextureLayer implements Manicurist.LayerType {

    INSTANCE;

    public static final class State implements Manicurist.LayerData {
        /**
         * Always -1 and never written or read by writeTo or readFrom.
         */
        @Deprecated
        final int scaleMode;
        final PersistentImage result;

        private State() {
            scaleMode = -1;
            result = null;
        }

        private State(TextureLayer look) {
            scaleMode = -1;
            // The path goes through TextureLayer.resolve, so it becomes texture/result.png under
            // the layer's base path.
            result = PersistentImage.of(look.resolve("result.png"), look.sourceBitmap);
        }

        @Override
        public void writeTo(WriteStorage output) {
            result.writeTo(output);
        }

        @Override
        public void readFrom(ReadStorage input) {
            result.readFrom(input);
        }


    }

    public static final class TextureLayer extends AbstractLayer {
        TextureLayer(Manicurist.FingerNail host) {
            super(host);
        }
        /**
         * Unscaled texture; cachedTexture holds the host-sized crop made from it.
         */
        Bitmap sourceBitmap;
        Bitmap cachedTexture;

        @Override
        public Manicurist.LayerType getType() {
            return INSTANCE;
        }

        @Override
        public Bitmap getBitmap() {

            // The cache is cleared only by apply and setTexture, not by a change in host size.
            if (cachedTexture != null) {
                return cachedTexture;
            }

            if (sourceBitmap == null) {
                return null;
            }

            int hostWidth = host.getLayerWidth();
            int hostHeight = host.getLayerHeight();
            // Scale to the host height first, keeping aspect. Example: source 100x200 and host
            // 60x80 give width round(100*80/200)=40.
            Point outputSize = new Point(Math.round(sourceBitmap.getWidth() * hostHeight / (float) sourceBitmap.getHeight()), hostHeight);

            // If narrower than the host, scale to the host width instead: ratio 0.5 gives 60x120,
            // so the image covers the host in both directions.
            if (outputSize.x < hostWidth) {
                float ratio = (float) sourceBitmap.getWidth() / sourceBitmap.getHeight();
                outputSize.x = hostWidth;
                outputSize.y = (int) (outputSize.x / ratio);
            }

            Bitmap scaledTexture = Bitmap.createScaledBitmap(sourceBitmap, outputSize.x, outputSize.y, true);
            // A host-sized region is cut from the scaled image at the offset from centeredOffset.
            Point offset = centeredOffset(scaledTexture.getWidth(), scaledTexture.getHeight());
            cachedTexture = Bitmap.createBitmap(
                    scaledTexture,
                    offset.x,
                    offset.y,
                    hostWidth,
                    hostHeight);
            return cachedTexture;
        }

        @Override
        public Manicurist.LayerData getData() {
            return new State(this);
        }

        @Override
        public void apply(Manicurist.LayerData result) {
            // Expects a State from getData; any other LayerData fails the cast.
            sourceBitmap = ((State) result).result.getBitmap();
            cachedTexture = null;
        }

        @Override
        public boolean applyFingerArt(TemplateRepository.FingerArt t) {
            // Decode errors are logged and swallowed; the result only says whether a source bitmap
            // is set, so it stays true if an earlier texture survived a failed decode.
            try {
               setTexture(BitmapDecoder.readBitmap(t, t.brush));
            } catch (Throwable e) {
                Log.d("TipTextureLayer", "importLook exception: " + e.toString());
            }
            return sourceBitmap != null;
        }

        @Override
        public boolean exportTo(TemplateRepository.LookExporter exporter) {

            final boolean needed = sourceBitmap != null;

            // Nothing is exported for a layer without a texture, and false tells the exporter so.
            if (needed) {
                exporter
                .getBuilder()
                    .setTexture(this.host.getConcreteFinger().finger, sourceBitmap);
            }
            return needed;
        }

        @Override
        protected String resolve(String fileName) {
            // Puts this layer's files under a texture/ subpath.
            return super.resolve("texture/" + fileName);
        }

        public void setTexture(Bitmap sourceBitmap) {
            this.sourceBitmap = null;
            // Clearing the cache makes the next getBitmap rescale the new source.
            this.sourceBitmap = sourceBitmap;
            this.cachedTexture = null;
        }
    }

    @Override
    public Manicurist.Layer create(Manicurist.FingerNail host) {
        return new TextureLayer(host);
    }

    @Override
    public String toString() {
        return "TipTextureLayer";
    }

}
