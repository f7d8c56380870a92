/*
 * Builds a nail-sized lighting overlay from a topcoat's shadow and light images: the shadow is
 * drawn as is and the light is blended over it with SCREEN, both stretched to the nail shape and
 * mirrored for a left-hand nail.
 */
package com.pf.youcamnail.pages.lighting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import com.pf.common.io.BitmapDecoder;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.TemplateRepository.Topcoat;

public class LightingRenderer
{
    public static Bitmap renderLightedBitmap(Manicurist.FingerNail fingerNail, boolean isLeft, String topcoatItemId)
    {
        // An empty topcoat id uses the default topcoat; any other id uses the repository topcoat
        // made for this nail's shape.
        Topcoat.TopcoatLayer topcoatLayer = TextUtils.isEmpty(topcoatItemId) ? Topcoat.DEFAULT : TemplateRepository.findById(TemplateRepository.TemplateKind.TOPCOAT, topcoatItemId).getTopcoatFor(fingerNail.getShape().id);

        Bitmap lightBitmap = BitmapDecoder.readBitmap(topcoatLayer, topcoatLayer.light);
        Bitmap shadowBitmap = BitmapDecoder.readBitmap(topcoatLayer, topcoatLayer.shadow);

        Bitmap resultBitmap = Bitmap.createBitmap(fingerNail.getShape().getWidth(), fingerNail.getShape().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

        float xScale = (float)fingerNail.getShape().getWidth() / lightBitmap.getWidth();
        float yScale = (float)fingerNail.getShape().getHeight() / lightBitmap.getHeight();
        // optionally mirror horizontally, then stretch to the nail shape size
        Matrix matrix = new Matrix();
        matrix.setScale(isLeft ? -1.0f : 1.0f, 1);
        // Mirror trace: with a 200-px-wide light image and a 100-px nail, x=10 flips to -10,
        // shifts to 190, then scales by 0.5 to 95.
        matrix.postTranslate(isLeft ? lightBitmap.getWidth() : 0.0f, 0);
        matrix.postScale(xScale, yScale);

        // The shadow is placed with the same matrix as the light.
        canvas.drawBitmap(shadowBitmap, matrix, null);
        canvas.drawBitmap(lightBitmap, matrix, paint);

        // Both source images are recycled here; only the result goes back to the caller.
        lightBitmap.recycle();
        shadowBitmap.recycle();
        return resultBitmap;
    }
}
