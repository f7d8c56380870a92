package com.pf.youcamnail.jniproxy;

/**
 * A mask image that keeps the image it was last given, for the Java side to draw.
 */
public class LightImage extends NailMaskImage {
    private NativeImage image;

    public NativeImage getImage() {
        return image;
    }

    @Override
    public void setImage(CImageBuffer imageBuffer) {
        super.setImage(imageBuffer);
        image = (NativeImage) imageBuffer;
    }
}
