/*
 * Holds, without setters, what a calibration step needs: a manicurist, a bitmap, a finger, a point
 * and a scale. Callers fill the nested builder through chained setters and call build(), which
 * copies each value into a new instance.
 */
package com.pf.youcamnail.calibration;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;

public final class CalibrationInput
{
    private Manicurist manicurist;
    private Bitmap bitmap;
    private Finger finger;
    private float x;
    private float y;
    private float scale;

    public Manicurist getManicurist()
    {
        return manicurist;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public Finger getFinger()
    {
        return finger;
    }

    /**
     * Builds a new PointF from the stored x and y on each call, so a caller can change the
     * returned point without affecting this object.
     */
    public PointF getPoint()
    {
        return new PointF(x, y);
    }

    public float getScale()
    {
        return scale;
    }

    /**
     * Each setter stores one value and returns the same builder for chaining. Any value never set
     * stays null or 0 in the built input.
     */
    public static final class CalibrationInputBuilder
    {
        private Manicurist manicurist;
        private Bitmap bitmap;
        private Finger finger;
        private float x, y;
        private float scale;

        public CalibrationInputBuilder setManicurist(Manicurist m)
        {
            manicurist = m;
            return this;
        }

        public CalibrationInputBuilder setBitmap(Bitmap bm)
        {
            bitmap = bm;
            return this;
        }

        public CalibrationInputBuilder setFinger(Finger f)
        {
            finger = f;
            return this;
        }

        public CalibrationInputBuilder setPoint(float x, float y)
        {
            this.x = x;
            this.y = y;
            return this;
        }

        public CalibrationInputBuilder setScale(float s)
        {
            scale = s;
            return this;
        }

        /**
         * Copies the builder's current values into a fresh instance, so one builder can produce
         * several inputs, and later setter calls do not alter inputs already built.
         */
        public CalibrationInput build()
        {
            CalibrationInput input = new CalibrationInput();
            input.manicurist = manicurist;
            input.bitmap = bitmap;
            input.finger = finger;
            input.x = x;
            input.y = y;
            input.scale = scale;

            return input;
        }
    }
}
