/*
 * Decodes the finger image from app assets, shrunk by powers of two so it fits the screen. It also
 * converts fixed fractional anchor points into pixel positions for a given width and height.
 */
package com.pf.youcamnail.template.hands;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;

import com.pf.common.io.IO;
import com.pf.common.utility.AssetOpener;
import com.pf.youcamnail.Globals;

import java.io.File;
import java.io.InputStream;

public class FingerAssets {
	private static final String fingerImagePath = "assets://samples" + File.separator + "finger.png";

	/**
	 * Returns null if anything fails, since every Throwable is caught and logged and bmp keeps its
	 * initial null.
	 */
	public static Bitmap loadFingerBitmap() {
		InputStream in = null;
		Bitmap bmp = null;
		try {
			Point size = Globals.getInstance().getScreenSize();
			in = AssetOpener.openStream(fingerImagePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);

			int reqSize = Math.min(size.x, size.y);
			int imgSize = Math.min(options.outWidth, options.outHeight);
			// halve the image until its shorter side fits the screen's shorter side
			if (imgSize > reqSize) {
				// Example: an image whose shorter side is 2000 on a screen whose shorter side is
				// 720 goes 2000 to 1000 (sample size 2), then to 500 (sample size 4), where the
				// loop stops.
				options.inSampleSize = 1;
				do {
					options.inSampleSize *= 2;
					imgSize /= 2;
				} while (imgSize > reqSize);
			}

			// in has already been read
			// need to reopen
			in.close();

			in = AssetOpener.openStream(fingerImagePath);
			options.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeStream(in, null, options);

			com.pf.common.utility.Log.verbose("Finger", "getScaledBitmap:(" + bmp.getWidth() + "," + bmp.getHeight() + ")");
			in.close();
		}
		catch (Throwable e) {
			com.pf.common.utility.Log.debug("Finger", e.toString());
		}
		finally {
			// Closes the stream on the path where an exception skipped the close inside the try.
			IO.closeQuietly(in);
		}
		return bmp;
	}

	/**
	 * Anchors are fractions of the image width and height, so scaleLeftAnchor(1000, 1000) gives
	 * (273.1, 661.4).
	 */
	public static final PointF leftAnchor = new PointF(0.2731f, 0.6614f);

	public static final PointF rightAnchor = new PointF(0.6898f, 0.6614f);

	public static PointF scaleLeftAnchor(int w, int h) {
		return new PointF(w * leftAnchor.x, h * leftAnchor.y);
	}

	public static PointF scaleRightAnchor(int w, int h) {
		return new PointF(w * rightAnchor.x, h * rightAnchor.y);
	}
}
