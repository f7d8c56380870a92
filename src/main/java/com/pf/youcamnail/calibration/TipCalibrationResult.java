/*
 * Carries the outcome of a tip calibration: a corner position, a 3x3 matrix stored as nine floats,
 * an angle, and a finger stored as its enum ordinal, with -1 meaning no finger. It is built
 * through ResultBuilder and passed as a Parcelable, whose write and read methods use the same
 * field order.
 */
package com.pf.youcamnail.calibration;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import com.pf.youcamnail.manicure.CornerPosition;
import com.pf.youcamnail.manicure.Finger;

public final class TipCalibrationResult implements Parcelable
{
    private CornerPosition cornerPosition;
    private float[] matrixValues;
    private float angle;
    private int fingerIndex;

    public CornerPosition getCornerPosition()
    {
        return cornerPosition;
    }

    /**
     * Returns a new Matrix built from the stored values on each call, so callers cannot change the
     * stored values through it.
     */
    public Matrix getMatrix()
    {
        Matrix m = new Matrix();
        m.setValues(matrixValues);
        return m;
    }

    public float getAngle()
    {
        return angle;
    }

    /**
     * -1 stands for no finger; any other value indexes Finger.values(), which assumes the same
     * enum order on both sides of the parcel.
     */
    public Finger getFinger()
    {
        return fingerIndex == -1 ? null : Finger.values()[fingerIndex];
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match readFromParcel field for field.
        dest.writeParcelable(cornerPosition, flags);
        dest.writeFloatArray(matrixValues);
        dest.writeFloat(angle);
        dest.writeInt(fingerIndex);
    }

    private void readFromParcel(Parcel source)
    {
        cornerPosition = source.readParcelable(CornerPosition.class.getClassLoader());
        // readFloatArray fills an array of the written length; results built here always hold nine
        // values, so nine matches.
        matrixValues = new float[9];
        source.readFloatArray(matrixValues);
        angle = source.readFloat();
        fingerIndex = source.readInt();
    }

    public static final Parcelable.Creator<TipCalibrationResult> CREATOR = new Parcelable.Creator<TipCalibrationResult>()
    {
        public TipCalibrationResult createFromParcel(Parcel parcel)
        {
            TipCalibrationResult r = new TipCalibrationResult();
            r.readFromParcel(parcel);
            return r;
        }

        public TipCalibrationResult[] newArray(int size)
        {
            return new TipCalibrationResult[size];
        }
    };

    public static final class ResultBuilder
    {
        private CornerPosition cornerPosition;
        private float[] matrixValues = new float[9];
        private float angle;
        /**
         * -1 stays in place unless setFinger is called.
         */
        private int fingerIndex = -1;

        public ResultBuilder setCornerPosition(CornerPosition p)
        {
            cornerPosition = p;
            return this;
        }

        public ResultBuilder setMatrix(Matrix m)
        {
            m.getValues(matrixValues);
            return this;
        }

        public ResultBuilder setAngle(float value)
        {
            angle = value;
            return this;
        }

        public ResultBuilder setFinger(Finger finger)
        {
            // Stores only the ordinal; a null finger throws NullPointerException here.
            fingerIndex = finger.ordinal();
            return this;
        }

        public TipCalibrationResult build()
        {
            TipCalibrationResult result = new TipCalibrationResult();
            result.cornerPosition = cornerPosition;
            // The clone keeps later setMatrix calls on this builder from changing results already
            // built.
            result.matrixValues = matrixValues.clone();
            result.angle = angle;
            result.fingerIndex = fingerIndex;

            return result;
        }
    }
}
