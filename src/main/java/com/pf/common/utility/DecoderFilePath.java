/*
 * Holds a file path string and formats it for debug output.
 */
package com.pf.common.utility;

final class DecoderFilePath {
    String path;

    @Override
    public String toString() {
        return "Bitmaps.Decoder.FilePath [pathName=" + path + "]";
    }
}
