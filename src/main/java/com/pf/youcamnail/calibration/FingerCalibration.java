/*
 * Holds the inputs for calibrating one finger: the manicurist, a bitmap, the finger, a point and a
 * scale. The nested Builder collects the values and build() copies them into a new instance whose
 * fields are only set there. Any value left unset on the Builder stays at its default, so object
 * fields stay null and the point and scale stay 0.
 */
package com.pf.youcamnail.calibration;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;

public final class FingerCalibration
{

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

    public PointF getPoint()
    {
        // Returns a new PointF each call, so changing the returned point leaves the stored
        // coordinates unchanged.
        return new PointF(pointX, pointY);
    }

    public float getScale()
    {
        return scale;
    }

    public static final class Builder
    {
        public Builder()
        {
        }

        public Builder setManicurist(Manicurist manicurist)
        {
            this.manicurist = manicurist;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap)
        {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setFinger(Finger finger)
        {
            this.finger = finger;
            return this;
        }

        public Builder setPoint(float x, float y)
        {
            this.pointX = x;
            this.pointY = y;
            return this;
        }

        public Builder setScale(float scale)
        {
            this.scale = scale;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls on the same Builder don't
         * alter instances that were already built.
         */
        public FingerCalibration build()
        {
            FingerCalibration calibrationData = new FingerCalibration();
            calibrationData.manicurist = manicurist;
            calibrationData.bitmap = bitmap;
            calibrationData.finger = finger;
            calibrationData.pointX = pointX;
            calibrationData.pointY = pointY;
            calibrationData.scale = scale;
            return calibrationData;
        }

        private Manicurist manicurist;
        private Bitmap bitmap;
        private Finger finger;
        private float pointX;
        private float pointY;
        private float scale;
    }

    private Manicurist manicurist;
    private Bitmap bitmap;
    private Finger finger;
    private float pointX;
    private float pointY;
    private float scale;
}
