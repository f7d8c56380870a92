package w.panzoomview;

/**
 * <p>
 * Some basic data structure(s) for representing geometry value(s).
 * </p>
 */
public interface Geometry
{
    /**
     * <p>
     * Represents dimension.
     * </p>
     */
    class Size
    {
        /**
         * Plain mutable fields with no range checks. Both default to 0.
         */
        public float width;

        public float height;
    }

    /**
     * <p>
     * Represents position.
     * </p>
     */
    class Offset
    {
        public float xPos;

        public float yPos;
    }

    class Point
    {
        public float x;

        public float y;
    }
}
