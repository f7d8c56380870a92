/*
 * Two small file helpers. One places an empty .nomedia marker file in a directory and logs the
 * failure instead of throwing when it cannot be created. The other splits a filename at its last
 * dot.
 */
package com.pf.youcamnail.utility;

import com.pf.common.utility.Logger;

import java.io.File;
import java.io.IOException;

public class FileUtils {

  private static final String TAG = FileUtils.class.getSimpleName();

  public static void createNoMediaFile(final File dir) {
    final File file = new File(dir, ".nomedia");
    try {
      if (!file.exists()) {
        file.createNewFile();
      }
    } catch (IOException e) {
      Logger.e(TAG, "Failed to create file: ", file.getAbsolutePath());
    }
  }

  public static String[] splitNameAndExtension(final String filename) {
    // A dot at index 0 counts as no extension, so ".nomedia" gives [".nomedia", ""]. "a.b.jpg"
    // gives ["a.b", "jpg"], and a name with no dot gives [name, ""].
    final int extensionDotPosition = filename.lastIndexOf(".");
    final String[] string = new String[]{
        (extensionDotPosition > 0) ?
            filename.substring(0, extensionDotPosition) : filename,
        (extensionDotPosition > 0) ?
            filename.substring(extensionDotPosition + 1) : ""};
    return string;
  }

}
