/*
 * Static bitmap helpers plus one account check. detectEyeMidpoint runs Android's FaceDetector on
 * an RGB_565 copy and reduces all found faces to one eye midpoint, given as a fraction of the
 * bitmap's width and height. scaleDown shrinks a bitmap so that its longer side equals a limit,
 * saveJpeg writes a bitmap to a new file only, and isProfileComplete checks the logged-in user's
 * stored fields. The methods share no state and can be called in any order.
 */
package com.torletro.beautycircle.utility;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.torletro.beautycircle.model.UserAtrribute;
import com.renvivel.model.Model;
import com.torletro.beautycircle.model.UserInfo;
import com.pf.common.utility.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;

public class FaceBitmapUtils {
    /**
     * Ratio that maps the longer side onto maxSize, e.g. 4000x3000 with maxSize 1000 gives
     * 1000/4000 = 0.25.
     */
    private static float getScale(int width, int height, int maxSize) {
        return width > height ? ((float) maxSize) / ((float) width) : ((float) maxSize) / ((float) height);
    }

    /**
     * Returns (0,0) for a null bitmap, a failed copy, no faces or an IllegalArgumentException from
     * the detector; otherwise x and y lie in the 0..1 range of the image.
     */
    public static PointF detectEyeMidpoint(Bitmap bitmap) {
        RectF faceBounds = new RectF();
        PointF eyeMidpoint = new PointF();
        if (bitmap == null) {
            return eyeMidpoint;
        }
        // Both the detector and the array allow at most 10 faces, and findFaces returns how many
        // slots it filled.
        FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 10);
        FaceDetector.Face[] faces = new FaceDetector.Face[10];
        try {
            // findFaces works on RGB_565 bitmaps, so an immutable copy in that format is made and
            // recycled once the result is computed.
            Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, false);
            if (copy == null) {
                return eyeMidpoint;
            }
            int faceCount = faceDetector.findFaces(copy, faces);
            for (int i = 0; i < faceCount; i++) {
                FaceDetector.Face face = faces[i];
                float eyesDistance = face.eyesDistance();
                PointF midPoint = new PointF();
                face.getMidPoint(midPoint);
                // Each face adds a box reaching one eye distance above and to the sides of its
                // midpoint and two eye distances below it; the united box is not read afterwards.
                faceBounds.union(new RectF(midPoint.x - eyesDistance, midPoint.y - eyesDistance, midPoint.x + eyesDistance, midPoint.y + (eyesDistance * 2.0f)));
                // This is a running pairwise average, not an equal mean: x values 0.2, 0.4 and 0.6
                // give 0.3 after the second face and 0.45 after the third, so later faces weigh
                // more.
                if (i == 0) {
                    eyeMidpoint = midPoint;
                } else {
                    eyeMidpoint.x = (eyeMidpoint.x + midPoint.x) / 2.0f;
                    eyeMidpoint.y = (eyeMidpoint.y + midPoint.y) / 2.0f;
                }
            }
            // Normalize the midpoint to the bitmap size
            eyeMidpoint.x /= (float) copy.getWidth();
            eyeMidpoint.y /= (float) copy.getHeight();
            copy.recycle();
            ToastHelper.showDebugLong("[FaceDetect] Found " + faceCount + " faces. Eye midpoint (" + eyeMidpoint.x + ", " + eyeMidpoint.y + ")");
            return eyeMidpoint;
        } catch (IllegalArgumentException e) {
        }
        return eyeMidpoint;
    }

    /**
     * Returns the same instance when both sides already fit within maxSize, and a new filtered
     * bitmap otherwise; the size argument is not read.
     */
    public static Bitmap scaleDown(Bitmap bitmap, int size, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > maxSize || height > maxSize) {
            Matrix matrix = new Matrix();
            float scale = getScale(width, height, maxSize);
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    /**
     * Refuses to overwrite an existing path and returns false if compression fails or the stream
     * throws, because the exception is swallowed.
     */
    public static boolean saveJpeg(Bitmap bitmap, String path, int quality) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return false;
        }
        boolean saved = false;
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
        } catch (Exception e) {
        }
        return saved;
    }

    /**
     * Needs birthday, gender, name, phone and address to be non-empty, plus either email or
     * receiveEmail. The parsed attribute JSON must then have every listed skin, eye, lash and hair
     * field non-empty. isSensitive only has to be present.
     */
    public static boolean isProfileComplete() {
        UserInfo info = AccountManager.getUserInfo();
        if (info == null) {
            return false;
        }
        if (info.birthDay == null || info.birthDay.isEmpty() || info.gender == null || info.gender.isEmpty() || info.name == null || info.name.isEmpty() || info.phone == null || info.phone.isEmpty()) {
            return false;
        }
        if ((info.email == null || info.email.isEmpty()) && (info.receiveEmail == null || info.receiveEmail.isEmpty())) {
            return false;
        }
        if (info.address == null || info.address.isEmpty()) {
            return false;
        }
        UserAtrribute attribute = Model.parse(UserAtrribute.class, info.attribute);
        return attribute != null && attribute.skinType != null && !attribute.skinType.isEmpty() && attribute.skinColor != null && !attribute.skinColor.isEmpty() && attribute.isSensitive != null && attribute.eyeColor != null && !attribute.eyeColor.isEmpty() && attribute.lashLength != null && !attribute.lashLength.isEmpty() && attribute.hairTexture != null && !attribute.hairTexture.isEmpty() && attribute.hairColor != null && !attribute.hairColor.isEmpty() && attribute.hairType != null && !attribute.hairType.isEmpty();
    }
}
