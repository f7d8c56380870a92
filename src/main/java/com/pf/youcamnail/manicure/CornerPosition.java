/*
 * Holds the four corner points of a nail as read from the native engine, and converts them to and
 * from NailInfo, Parcel and Gson forms. The points list is a live, fixed-order view over the four
 * fields, and it drives bounds, parceling, equality and hashing alike. Points are mutable PointF
 * objects filled in place: of and readFromParcel start from a blank instance and overwrite its
 * points, while applyTo writes them back to native corners.
 */
package com.pf.youcamnail.manicure;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.pf.common.gson.GsonKeep;
import com.pf.youcamnail.jniproxy.FloatPoint;
import com.pf.youcamnail.jniproxy.NailCornerIndex;
import com.pf.youcamnail.jniproxy.NailInfo;

import java.util.AbstractList;
import java.util.List;

/**
 * The nail corner position returned from nail engine.
 * To get the nail corner position, you can:
 * <pre>
 * NailInfo nailInfo; 
 * FloatPoint leftTop = nailInfo.getCornerPosition(NailCornerIndex.NAIL_CORNER_LEFT_TOP);
 * PointF leftTopFloat = new PointF(leftTop.getX(), leftTop.getY());
 * </pre>
 * 
 *
 */
@GsonKeep
public final class CornerPosition implements Parcelable {

    public final PointF leftTop;
    public final PointF rightTop;
    public final PointF rightBottom;
    public final PointF leftBottom;

    /**
     * Order is left-top, right-top, right-bottom, left-bottom; parceling depends on it, so reading
     * and writing must keep the same order. Transient keeps Gson from serializing this view
     * alongside the four fields.
     */
    public final transient List<PointF> points  = new AbstractList<PointF>() {

        @Override
        public PointF get(int index) {
            switch(index) {
                case 0:
                return leftTop;
                case 1:
                return rightTop;
                case 2:
                return rightBottom;
                case 3:
                return leftBottom;
            }
            // Any index outside 0 to 3 falls through the switch to here.
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + 4);
        }

        @Override
        public int size() {
            return 4;
        }};

    private CornerPosition(PointF leftTop, PointF rightTop, PointF rightBottom, PointF leftBottom) {
        super();
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }

    public RectF getBounds() {
        // Starts with inverted extremes so the first point sets all four edges. For corners (1,5),
        // (4,2), (3,7) and (0,3) this gives left 0, top 2, right 4, bottom 7.
        RectF ret = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for(PointF i : points) {
            if(ret.left > i.x)ret.left = i.x;
            if(ret.top > i.y)ret.top = i.y;
            if(ret.right < i.x)ret.right = i.x;
            if(ret.bottom < i.y)ret.bottom = i.y;
        }
        return ret;
    }

    /**
     * This is the center of the bounding box, not the average of the corners; for the example
     * bounds above it is (2, 4.5).
     */
    public PointF getCenter() {
        RectF bounds = getBounds();
        return new PointF(bounds.centerX(), bounds.centerY());
    }

    /* package */ CornerPosition() {
        this(new PointF(), new PointF(), new PointF(), new PointF());
    }

    /**
     * Create a new {@link CornerPosition} by the specified
     * {@link NailInfo} 
     * 
     * @param info An instance of {@link NailInfo} read 
     * the information from.
     * 
     * @return The created instance; never null. 
     */
    static CornerPosition of(NailInfo info) {
        // Each corner's x and y are copied as floats from a non-owning native point view, so the
        // result does not depend on the NailInfo afterwards.
        CornerPosition ret = new CornerPosition();
        readPoint(ret.leftTop, info.getCornerPosition(NailCornerIndex.NAIL_CORNER_LEFT_TOP));
        readPoint(ret.rightTop, info.getCornerPosition(NailCornerIndex.NAIL_CORNER_RIGHT_TOP));
        readPoint(ret.rightBottom, info.getCornerPosition(NailCornerIndex.NAIL_CORNER_RIGHT_BOTTOM));
        readPoint(ret.leftBottom, info.getCornerPosition(NailCornerIndex.NAIL_CORNER_LEFT_BOTTOM));
        return ret;
    }

    /**
     * Update an associated {@link NailInfo} 
     * with this {@link CornerPosition}.
     * 
     * @param info the information to update
     */
    void applyTo(NailInfo info) {
        // Pushes each corner's x and y into the FloatPoint that getCornerPosition returns for the
        // matching index.
        writePoint(info.getCornerPosition(NailCornerIndex.NAIL_CORNER_LEFT_TOP), leftTop);
        writePoint(info.getCornerPosition(NailCornerIndex.NAIL_CORNER_RIGHT_TOP), rightTop);
        writePoint(info.getCornerPosition(NailCornerIndex.NAIL_CORNER_RIGHT_BOTTOM), rightBottom);
        writePoint(info.getCornerPosition(NailCornerIndex.NAIL_CORNER_LEFT_BOTTOM), leftBottom);
    }

    static void readPoint(PointF dst, FloatPoint src) {
        dst.x = src.getX();
        dst.y = src.getY();
    }

    static void writePoint(FloatPoint dst, PointF src) {
        dst.setX(src.x);
        dst.setY(src.y);
    }

    /**
     * Overwrites the existing points in place in list order; it must mirror writeToParcel, which
     * writes them in the same order.
     */
    public void readFromParcel(Parcel in) {
        for(PointF i : points) {
            i.readFromParcel(in);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for(PointF i : points) {
            i.writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a blank instance and fills it from the parcel, since the constructor taking points is
     * private.
     */
    public static final Parcelable.Creator<CornerPosition> CREATOR = new Parcelable.Creator<CornerPosition>() {
        @Override
        public CornerPosition createFromParcel(Parcel in) {
            return readPosition(in);
        }

        public CornerPosition readPosition(Parcel in) {
            CornerPosition ret = new CornerPosition();
            ret.readFromParcel(in);
            return ret;
        }

        @Override
        public CornerPosition[] newArray(int size) {
            return createPositions(size);
        }

        public CornerPosition[] createPositions(int size) {
            return new CornerPosition[size];
        }
    };

    @Override
    public boolean equals(Object o) {
    	// Equal when the four points match in list order; hashCode uses the same list, so the two
    	// agree.
    	if(this == o) return true;
    	final boolean ret;
        if((o instanceof CornerPosition) == false) {
        	ret = false;
        } else {
        	CornerPosition other = (CornerPosition) o;
        	ret = this.points.equals(other.points);
        }
        return ret;
    }

    @Override
    public int hashCode() {
        return points.hashCode();
    }

    @Override
    public String toString() {
        return "CornerPosition [leftBottom=" + leftBottom + ", leftTop=" + leftTop + ", rightTop=" + rightTop + ", rightBottom=" + rightBottom + "]";
    }

}
