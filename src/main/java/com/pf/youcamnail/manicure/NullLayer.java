/*
 * Layer types for an empty bottom or top slot: their states report their type and ignore applied
 * data, but throw UnsupportedOperationException when asked for a bitmap or data, so callers must
 * not render or save them.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;

enum NullLayer implements Manicurist.LayerType {
    BOTTOM,
    TOP,
    ;
    @Override
    public Manicurist.Layer create(Manicurist.FingerNail host)
    {
        return createState(host);
    }

    public NullLayerState createState(Manicurist.FingerNail host) {
        return new NullLayerState(this, host);
    }

    static final class NullLayerState extends AbstractLayer {
        final NullLayer layer;

        public NullLayerState(NullLayer layer, Manicurist.FingerNail host) {
            super(host);
            this.layer = layer;
        }

        @Override
        public Manicurist.LayerType getType() {
            return layer;
        }

        @Override
        public Bitmap getBitmap() {
            // Has no image content; any rendering path that reaches this fails.
            throw new UnsupportedOperationException();
        }

        @Override
        public Manicurist.LayerData getData() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void apply(Manicurist.LayerData data) {
            // No-Op
        }
    }
}
