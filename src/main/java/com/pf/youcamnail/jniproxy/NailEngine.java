package com.pf.youcamnail.jniproxy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * The nail engine. The native library keeps the hand and nail data and converts between corners
 * and matrices; finding the nails and drawing them onto the hand happen here, on the Java side.
 * Results below 0 are errors.
 */
public class NailEngine {
    public static final int ERROR = -1;
    /**
     * Reference hands are given in a 1000 x 1000 frame.
     */
    private static final float REFERENCE_SIZE = 1000F;
    /**
     * A nail is found where its area differs from the background by more than this, summed over
     * the three channels.
     */
    private static final int NAIL_CONTRAST = 60;

    public enum DetectMode {
        LEFT_HAND,
        RIGHT_HAND
    }

    private final NailBeautifier beautifier = new NailBeautifier();

    public static DetectMode detectMode(boolean leftHand) {
        return leftHand ? DetectMode.LEFT_HAND : DetectMode.RIGHT_HAND;
    }

    /**
     * Places the nails of the reference hand on the image, and marks a nail found where its area
     * stands out from the background (the colour of the image's corners).
     *
     * @return the number of nails found, or ERROR if the image has no pixels.
     */
    public int detect(NativeImage image, DetectMode mode, HandParams hand) {
        final Bitmap bitmap = image != null ? image.getBitmap() : null;
        if (bitmap == null || hand == null) {
            return ERROR;
        }
        final boolean left = mode == DetectMode.LEFT_HAND;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int background = averageColor(bitmap, new Rect[]{
                new Rect(0, 0, 1, 1), new Rect(width - 1, 0, width, 1),
                new Rect(0, height - 1, 1, height), new Rect(width - 1, height - 1, width, height)});
        final HandInfo reference = NailBeautifier.getReferenceHandInfo(left);

        hand.setLeftHand(left);
        hand.setImageWidth(width);
        hand.setImageHeight(height);
        int found = 0;
        for (int i = 0; i < HandParams.NAIL_COUNT; i++) {
            final NailInfo from = reference.getNailInfo(i);
            final NailParams nail = hand.getNail(i);
            nail.setFingerIdentifier(from.getFingerIdentifier());
            nail.setRollDegree(from.getRollDegree());
            final Rect area = new Rect(width, height, 0, 0);
            for (NailCornerIndex index : CORNERS) {
                final FloatPoint corner = from.getCornerPosition(index);
                final float x = corner.getX() * width / REFERENCE_SIZE;
                final float y = corner.getY() * height / REFERENCE_SIZE;
                nail.getCornerPosition(index).setX(x);
                nail.getCornerPosition(index).setY(y);
                area.set(Math.min(area.left, (int) x), Math.min(area.top, (int) y), Math.max(area.right, (int) x), Math.max(area.bottom, (int) y));
            }
            final boolean isNail = !area.isEmpty() && colorDistance(averageColor(bitmap, new Rect[]{area}), background) > NAIL_CONTRAST;
            nail.setValid(isNail);
            nail.setDisplayed(isNail);
            if (isNail) {
                found++;
            }
        }
        return found;
    }

    /**
     * Draws the source image into the output and each found nail that has an image onto it. The
     * FAST profile (fast == true) leaves out the lighting.
     */
    public int beautify(NativeImage input, NativeImage output, BeautifyParams parameters, VN_NailBeautifyCacheMode cacheMode, boolean fast) {
        final Bitmap source = input != null ? input.getBitmap() : null;
        final Bitmap target = output != null ? output.getBitmap() : null;
        if (source == null || target == null || parameters == null) {
            return ERROR;
        }
        final Canvas canvas = new Canvas(target);
        canvas.drawBitmap(source, null, new Rect(0, 0, target.getWidth(), target.getHeight()), null);

        final HandParams hand = parameters.getHand();
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < HandParams.NAIL_COUNT; i++) {
            final NailParams nail = hand.getNail(i);
            final Bitmap nailBitmap = nail.isValid() ? composeNail(nail, fast ? -1 : hand.getLightingStrength()) : null;
            if (nailBitmap != null) {
                canvas.drawBitmap(nailBitmap, getMatrix(nail), paint);
            }
        }
        return 0;
    }

    /**
     * Copies the source image and the hand: the frame of a hand whose nails stay where they are.
     */
    public int createSnapshot(NativeImage input, NativeImage output, int lengthenPercent, HandParams hand, HandParams snapshot) {
        if (input == null || output == null || input.getBitmap() == null || output.getBitmap() == null) {
            return ERROR;
        }
        final int result = beautifier.getLengthenFingersImage(input, output, lengthenPercent, hand, snapshot);
        if (result >= 0) {
            new Canvas(output.getBitmap()).drawBitmap(input.getBitmap(), 0, 0, null);
        }
        return result;
    }

    /**
     * Draws the nail alone, with its lighting, into the output image.
     */
    public int renderNail(NailParams nail, NativeImage output, float rollDegree) {
        final Bitmap target = output != null ? output.getBitmap() : null;
        final Bitmap nailBitmap = nail != null && target != null ? composeNail(nail, 100) : null;
        if (nailBitmap == null) {
            return ERROR;
        }
        new Canvas(target).drawBitmap(nailBitmap, null, new Rect(0, 0, target.getWidth(), target.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return 0;
    }

    public int getTransform(NailParams nail, NailTransform transform) {
        return beautifier.convertCornersToMatrix(nail, transform);
    }

    public int setTransform(float[] values, NailParams nail) {
        return beautifier.convertMatrixToCorners(values, nail);
    }

    public void release() {
        beautifier.delete();
    }

    /**
     * The shape mask of the nail.
     */
    public static void setNailShape(NailParams nail, NativeImageBuffer shape) {
        nail.shape = shape;
    }

    /**
     * The picture drawn on the nail, cut out by its shape.
     */
    public static void setNailImage(NailParams nail, NativeImage image) {
        nail.image = image;
    }

    public static void setOverlayImage(NailParams nail, NativeImage overlay) {
        nail.overlay = overlay;
    }

    public static void setLightImage(NailParams nail, LightImage light) {
        nail.light = light;
    }

    public static void setShadowImage(NailParams nail, LightImage shadow) {
        nail.shadow = shadow;
    }

    private static final NailCornerIndex[] CORNERS = {
            NailCornerIndex.NAIL_CORNER_LEFT_TOP, NailCornerIndex.NAIL_CORNER_RIGHT_TOP,
            NailCornerIndex.NAIL_CORNER_RIGHT_BOTTOM, NailCornerIndex.NAIL_CORNER_LEFT_BOTTOM};

    private Matrix getMatrix(NailParams nail) {
        final NailTransform transform = new NailTransform();
        try {
            getTransform(nail, transform);
            final Matrix matrix = new Matrix();
            matrix.setValues(transform.getMatrix());
            return matrix;
        } finally {
            transform.delete();
        }
    }

    /**
     * The nail picture with its overlay, lit when lightStrength (in percent) is 0 or more, and
     * cut out by the shape. Null when the nail has no picture.
     */
    private static Bitmap composeNail(NailParams nail, int lightStrength) {
        final Bitmap picture = bitmapOf(nail.image);
        if (picture == null) {
            return null;
        }
        final Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(result);
        final Rect bounds = new Rect(0, 0, result.getWidth(), result.getHeight());
        drawOver(canvas, bitmapOf(nail.overlay), bounds, null, 255);
        if (lightStrength >= 0) {
            final int alpha = Math.min(255, Math.max(0, lightStrength * 255 / 100));
            drawOver(canvas, bitmapOf(nail.light), bounds, PorterDuff.Mode.SCREEN, alpha);
            drawOver(canvas, bitmapOf(nail.shadow), bounds, PorterDuff.Mode.SRC_ATOP, alpha);
        }
        drawOver(canvas, bitmapOf(nail.shape), bounds, PorterDuff.Mode.DST_IN, 255);
        return result;
    }

    private static void drawOver(Canvas canvas, Bitmap bitmap, Rect bounds, PorterDuff.Mode mode, int alpha) {
        if (bitmap == null) {
            return;
        }
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        if (mode != null) {
            paint.setXfermode(new PorterDuffXfermode(mode));
        }
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    private static Bitmap bitmapOf(NativeImage image) {
        return image != null ? image.getBitmap() : null;
    }

    private static Bitmap bitmapOf(LightImage mask) {
        return mask != null ? bitmapOf(mask.getImage()) : null;
    }

    private static int averageColor(Bitmap bitmap, Rect[] areas) {
        long red = 0, green = 0, blue = 0, count = 0;
        for (Rect area : areas) {
            final Rect clipped = new Rect(area);
            if (!clipped.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                continue;
            }
            final int[] pixels = new int[clipped.width() * clipped.height()];
            bitmap.getPixels(pixels, 0, clipped.width(), clipped.left, clipped.top, clipped.width(), clipped.height());
            for (int pixel : pixels) {
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
            }
            count += pixels.length;
        }
        return count == 0 ? 0 : Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    private static int colorDistance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }
}
