package com.pf.common.utility;

final class Bitmaps$1 {
    String path;

    @Override
    public String toString() {
        // A null path is printed as "null".
        return "Bitmaps.Decoder.FilePath [pathName=" + path + "]";
    }
}
