/*
 * Crops a bitmap to a requested aspect ratio, shifting the crop window toward any faces Android's
 * FaceDetector finds, and offers smaller helpers for scaling down, JPEG saving and putting bitmaps
 * into the Universal Image Loader memory cache. cropFaceAspect calls detectFaceCenter first and
 * uses its fractional eye midpoint to place the window. The window is built in the static Edge
 * constants, which act as shared holders that the final createBitmap reads back. isProfileComplete
 * is a separate check over the signed-in account's fields and its parsed attribute JSON.
 */
package com.torletro.beautycircle.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.net.Uri;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.model.UserAtrribute;
import com.torletro.beautycircle.model.UserInfo;
import com.edmodo.cropper.cropwindow.edge.Edge;
import com.edmodo.cropper.util.AspectRatioUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivel.model.Model;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Capacity passed to FaceDetector and used as the size of the result array, so at most this
     * many faces count toward the center.
     */
    private static int maxFaces = 10;

    /**
     * Returns null for a null bitmap; otherwise a new bitmap cut from the source. A face center
     * with either coordinate exactly 0 is treated as "no face", and the window then stays
     * centered.
     */
    public static Bitmap cropFaceAspect(Context context, Bitmap bitmap, int ratioWidth, int ratioHeight) {
        if (bitmap == null) {
            return null;
        }
        
        PointF faceCenter = new PointF();
        faceCenter = detectFaceCenter(bitmap);
        int actualWidth = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();
        
        float currentAspectRatio = (float)actualWidth/(float)actualHeight;
        float targetAspectRatio = (float)ratioWidth/(float)ratioHeight;
        
        // Update the initial crop window to fit inside the new aspect ratio.
        if (currentAspectRatio > targetAspectRatio){
            float initialCropWidth;
            
            Edge.TOP.setCoordinate(0f);
            Edge.BOTTOM.setCoordinate((float)actualHeight);
            
            float center = actualWidth/2.0f;
            // Crop width never drops below 40 pixels.
            initialCropWidth =  Math.max(40, AspectRatioUtil.calculateWidth(Edge.TOP.getCoordinate(), Edge.BOTTOM.getCoordinate(), targetAspectRatio));
            if (initialCropWidth == 40){
                targetAspectRatio = initialCropWidth/(Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate());
            }
            Edge.LEFT.setCoordinate(center - initialCropWidth / 2f);
            Edge.RIGHT.setCoordinate(center + initialCropWidth/ 2f);
            // Centers the window on the face horizontally, then clamps it into the bitmap.
            // Example: face x ratio 0.9, width 1000, crop 500 gives left 650 and right 1150, so
            // left moves back to 500 and right to 1000.
            if ((faceCenter.x != 0f) && (faceCenter.y != 0f)){
                float left = faceCenter.x * actualWidth - initialCropWidth/ 2f; 
                left = (left < 0f) ? 0f : left;
                float right = left + initialCropWidth;
                if(right > actualWidth){
                    left -= (right - actualWidth);
                    right = left + initialCropWidth;
                }
                Edge.LEFT.setCoordinate(left);
                Edge.RIGHT.setCoordinate(right);
            }
            
        }
        else{
            float initialCropHeight;
            
            Edge.LEFT.setCoordinate(0f);
            Edge.RIGHT.setCoordinate((float)actualWidth);
            
            float center = actualHeight/2.0f;
            initialCropHeight =  Math.max(40, AspectRatioUtil.calculateHeight(Edge.LEFT.getCoordinate(), Edge.RIGHT.getCoordinate(), targetAspectRatio));
            if (initialCropHeight == 40){
                targetAspectRatio = (Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate())/initialCropHeight;
            }
            Edge.TOP.setCoordinate(center - initialCropHeight / 2f);
            Edge.BOTTOM.setCoordinate(center + initialCropHeight/ 2f);

            if ((faceCenter.x != 0f) && (faceCenter.y != 0f)){
                // Subtracting a third rather than half places the face one third down the window.
                // Example: height 1000, crop 600, face y 0.2 gives 200 - 200 = 0, so top 0 and
                // bottom 600.
                float top = faceCenter.y * actualHeight - initialCropHeight/ 3f; 
                top = (top < 0f) ? 0f : top;
                float bottom = top + initialCropHeight;
                if(bottom > actualHeight){
                    top -= (bottom - actualHeight);
                    bottom = top + initialCropHeight;
                }
                Edge.TOP.setCoordinate(top);
                Edge.BOTTOM.setCoordinate(bottom);
            }
        }

        // Edge coordinates are truncated to ints, so the crop may lose a fraction of a pixel on
        // each side.
        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, 
                  (int)Edge.LEFT.getCoordinate(),
                  (int)Edge.TOP.getCoordinate(),
                  (int)Edge.getWidth(),
                  (int)Edge.getHeight());
        return cropBitmap;
    }

    /**
     * Returns the eye midpoint as fractions of width and height (0 to 1). It is (0, 0) when the
     * bitmap is null, no face is found, or the copy or detection throws IllegalArgumentException.
     */
    public static PointF detectFaceCenter(Bitmap bmpFace) {
        RectF rectFace = new RectF();
        PointF eyesMP = new PointF();
        
        if(bmpFace!=null){
            int actualWidth = bmpFace.getWidth();
            int actualHeight = bmpFace.getHeight();
            FaceDetector fd = new FaceDetector(actualWidth, actualHeight, BitmapUtil.maxFaces);
            FaceDetector.Face[] faces = new FaceDetector.Face[BitmapUtil.maxFaces];
            try {
                // FaceDetector.findFaces only accepts RGB_565 bitmaps, so a converted copy is
                // scanned and recycled afterwards.
                Bitmap faceBitmap = bmpFace.copy(Bitmap.Config.RGB_565, false);
                if(faceBitmap != null){
                    int nFace = fd.findFaces(faceBitmap, faces);
                    for (int i = 0; i < nFace; i++) {
                        float eyeDistance = faces[i].eyesDistance();
                        PointF mid = new PointF();
                        faces[i].getMidPoint(mid);
                        RectF faceRect = new RectF(mid.x - eyeDistance, mid.y - eyeDistance, mid.x + eyeDistance, mid.y + 2f * eyeDistance);
                        rectFace.union(faceRect);
                        // Running pairwise average rather than a true mean: x values 100, 200, 300
                        // give 150 and then 225, so later faces weigh more.
                        if(i != 0){
                            eyesMP.x = (eyesMP.x  + mid.x)/2f;
                            eyesMP.y = (eyesMP.y  + mid.y)/2f;
                        }
                        else{
                            eyesMP = mid;
                        }
                    }
                    // Normalizing by the bitmap size turns pixel positions into the ratios that
                    // cropFaceAspect multiplies back by its own width and height.
                    eyesMP.x = eyesMP.x/faceBitmap.getWidth();
                    eyesMP.y = eyesMP.y/faceBitmap.getHeight();
                    faceBitmap.recycle();
                    Globals.log("[FaceDetect] Found "+nFace +" faces. Eye midpoint ("+eyesMP.x+", "+eyesMP.y+")");
                }
            }catch (IllegalArgumentException e){
            }
        }
        return eyesMP;
    }

    /**
     * Cache bitmap to UIL cache, so others can display it immediately.
     */
    public static void cacheBitmap(Uri uri, Bitmap bitmap) {
        if (uri == null || bitmap == null) {
            return;
        }

        try {
            String uriStr = uri.toString();
            // Keyed by the URI's string form, so a later load of the same URI string can be served
            // from memory; any exception is only printed.
            ImageLoader.getInstance().getMemoryCache().put(uriStr, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Divides newMax by the longer side; for a square it uses the height. Example: 2000x1000 with
     * newMax 1000 gives 0.5.
     */
    private static float scaleRatio(int w, int h, int newMax) {
        return (w > h)?(float)newMax/w:(float)newMax/h;
    }

    /**
     * Re-scale the bitmap if its long side exceeds newMax.
     * @param src input bitmap
     * @param newMax the max side of new bitmap
     * @return the scale-downed bitmap
     */
    public static Bitmap scaleDown(Bitmap src, int limitation, int newMax) {
        // Null in gives null out. A bitmap whose long side is already at most newMax is returned
        // as the same object, so a caller must not recycle src and dst as if they were separate.
        Bitmap dst = null;
        if (src != null) {
            int maxSide = Math.max(src.getWidth(), src.getHeight());
            if (maxSide > newMax) {
                int srcWidth = src.getWidth();
                int srcHeight = src.getHeight();
                Matrix matrix = new Matrix();

                float scaleRatio = scaleRatio(srcWidth, srcHeight, newMax);
                matrix.postScale(scaleRatio, scaleRatio);
                // Filtered scaling by the ratio keeps the aspect; 2000x1000 with newMax 1000
                // becomes 1000x500.
                dst = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, true);
            } else {
                dst = src;
            }
        }
        return dst;
    }

    public static boolean saveJpeg(Bitmap src, String path, int quality) {
        if (src != null) {
            File f = new File(path);
            // An existing file is never overwritten; the method then returns false, as it does for
            // a null bitmap or a file that cannot be opened.
            if (!f.exists()) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                    // The result is the compress outcome, and the finally block still closes the
                    // stream after this return.
                    return src.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                } catch (FileNotFoundException e) {
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isProfileComplete() {
        Boolean result = false;
        UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null) {
            // Because && binds tighter than ||, the email clause fails only when both email and
            // receiveEmail are null or empty; either one is enough.
            if (userInfo.birthDay == null ||
                    userInfo.birthDay.isEmpty() ||
                    userInfo.gender == null ||
                    userInfo.gender.isEmpty() ||
                    userInfo.name == null ||
                    userInfo.name.isEmpty() ||
                    userInfo.phone == null ||
                    userInfo.phone.isEmpty() ||
                    (userInfo.email == null || userInfo.email.isEmpty()) &&
                            (userInfo.receiveEmail == null || userInfo.receiveEmail.isEmpty()) ||
                    userInfo.address == null ||
                    userInfo.address.isEmpty()) {
                return false;
            }

            UserAtrribute userAtrribute = Model.parseFromJSON(UserAtrribute.class, userInfo.attribute);
            if (userAtrribute.skinType == null ||
                    userAtrribute.skinType.isEmpty() ||
                    userAtrribute.skinColor == null ||
                    userAtrribute.skinColor.isEmpty() ||
                    userAtrribute.isSensitive == null ||
                    userAtrribute.eyeColor == null ||
                    userAtrribute.eyeColor.isEmpty() ||
                    userAtrribute.lashLength == null ||
                    userAtrribute.lashLength.isEmpty() ||
                    userAtrribute.hairTexture == null ||
                    userAtrribute.hairTexture.isEmpty() ||
                    userAtrribute.hairColor == null ||
                    userAtrribute.hairColor.isEmpty() ||
                    userAtrribute.hairType == null ||
                    userAtrribute.hairType.isEmpty()) {
                return false;
            }

            result = true;
        }

        return result;
    }
}
