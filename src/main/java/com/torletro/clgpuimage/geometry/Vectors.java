/*
 * Small 3D vector types. Vector is immutable, and scale returns a new instance. MutableVector
 * exposes writable fields, yet add still returns a new object and leaves both operands unchanged.
 */
package com.torletro.clgpuimage.geometry;

public class Vectors {
    public static class Vector {
        public final float x;
        public final float y;
        public final float z;

        public Vector(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public Vector scale(float s) {
            return new Vector(x * s, y * s, z * s);
        }
    }

    public static class MutableVector {
        public float x;
        public float y;
        public float z;

        public MutableVector(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public MutableVector add(Vector another) {
            return new MutableVector(x + another.x, y + another.y, z + another.z);
        }
    }
}
