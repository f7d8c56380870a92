/*
 * Supplies texture coordinates for a full-image quad as four (x, y) vertex pairs, one table per
 * 90-degree rotation. The chosen table can then be mirrored on either axis.
 */
package com.torletro.clgpuimage.geometry;

import com.torletro.clgpuimage.Rotation;

public class TextureCoordinates {

    public static final float NORMAL_COORDS[] = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };
    public static final float ROTATION_90_COORDS[] = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };
    public static final float ROTATION_180_COORDS[] = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };
    public static final float ROTATION_270_COORDS[] = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    /**
     * Flips build new arrays, so the shared tables stay intact. Without a flip, the shared
     * constant itself is returned, so callers must not write into the result.
     */
    public static float[] getRotatedCoordinates(Rotation rotation,
                                                boolean flipHorizontal,
                                                boolean flipVertical) {
        float[] rotatedCoords;
        switch (rotation) {
            case ROTATION_90:
                rotatedCoords = ROTATION_90_COORDS;
                break;
            case ROTATION_180:
                rotatedCoords = ROTATION_180_COORDS;
                break;
            case ROTATION_270:
                rotatedCoords = ROTATION_270_COORDS;
                break;
            case NORMAL:
            default:
                rotatedCoords = NORMAL_COORDS;
                break;
        }
        if (flipHorizontal) {
            // Each x is mirrored. With ROTATION_90, the first pair (1,1) becomes (0,1).
            rotatedCoords = new float[]{
                    flipCoordinate(rotatedCoords[0]), rotatedCoords[1],
                    flipCoordinate(rotatedCoords[2]), rotatedCoords[3],
                    flipCoordinate(rotatedCoords[4]), rotatedCoords[5],
                    flipCoordinate(rotatedCoords[6]), rotatedCoords[7],
            };
        }
        // Runs after the horizontal flip, so both can combine. NORMAL with both flips yields the
        // ROTATION_180 table.
        if (flipVertical) {
            rotatedCoords = new float[]{
                    rotatedCoords[0], flipCoordinate(rotatedCoords[1]),
                    rotatedCoords[2], flipCoordinate(rotatedCoords[3]),
                    rotatedCoords[4], flipCoordinate(rotatedCoords[5]),
                    rotatedCoords[6], flipCoordinate(rotatedCoords[7]),
            };
        }
        return rotatedCoords;
    }

    private static float flipCoordinate(float coord) {
        // Only correct because every table entry is exactly 0 or 1. Any other value would map to
        // 0.
        return coord == 0.0f ? 1.0f : 0.0f;
    }
}
