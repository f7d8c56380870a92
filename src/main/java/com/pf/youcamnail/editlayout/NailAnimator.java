/*
 * Turns a nail's corner positions into a view pose (center point and tilt angle in degrees), wraps
 * poses and target scales in PanZoomConfig requests, and chains those requests with 300 ms alpha
 * fades on an EditLayoutContainer. animateZoomToFinger pans and zooms to one nail, then fades the
 * container out and in, and calls the listener's onAnimationStart in between. fadeSwapAndZoom
 * fades out, swaps in a new mask bitmap, fades back in, and animates from the selected nail's pose
 * out to a view that fits every nail. zoomToFitBitmap makes the same fitted view directly, and
 * zoomToFingerAndGetBitmap focuses on a nail and captures the mask. The only shared state is the
 * static top bar height, which widens the fitted region's top margin.
 */
package com.pf.youcamnail.editlayout;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.renvivel.ycn.R;
import com.pf.youcamnail.manicure.CornerPosition;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.utility.DimensionUtils;
import w.panzoomview.PanZoomConfig;

public class NailAnimator
{
	/**
	 * Read once when the class loads; computeNailsBounds adds it to the top margin only, never to
	 * the other sides.
	 */
	private static int topBarHeight = (int) DimensionUtils.sumDimensions(R.dimen.top_bar_height);

	/**
	 * Immutable result of the pose computations. The angle is in degrees and is fed straight into
	 * the pan/zoom end or start angle.
	 */
	public static class Pose
	{
		private final float centerX, centerY, angle;

		public Pose(final float centerX, final float centerY, final float angle)
		{
			this.centerX = centerX;
			this.centerY = centerY;
			this.angle = angle;
		}

		public float getCenterX()
		{
			return centerX;
		}

		public float getCenterY()
		{
			return centerY;
		}

		public float getAngle()
		{
			return angle;
		}
	}

	public static Pose computeFingerPose(final Manicurist manicurist, final Finger finger)
	{
		final CornerPosition cp = manicurist.getNail(finger).getCornerPosition();

		// atan2(|dx|, |dy|) of the left edge gives its tilt away from vertical, from 0 to 90
		// degrees. For example, leftTop (10,0) and leftBottom (0,10) give atan2(10,10) = 45.
		float rotAngle = (float) (Math.atan2(Math.abs(cp.leftTop.x - cp.leftBottom.x),
				Math.abs(cp.leftTop.y - cp.leftBottom.y)) * 180 / Math.PI);
		// A top corner lying right of the bottom corner makes the angle negative, so the example
		// above becomes -45.
		if (cp.leftTop.x > cp.leftBottom.x)
		{
			rotAngle = -rotAngle;
		}

		// The center is the midpoint of the bottom edge, not of the whole nail. For example,
		// leftBottom (0,10) and rightBottom (20,10) give (10,10).
		final float cnx = (float) (cp.leftBottom.x + cp.rightBottom.x) / 2;
		final float cny = (float) (cp.leftBottom.y + cp.rightBottom.y) / 2;

		return new Pose(cnx, cny, rotAngle);
	}

	public static Pose computeAdjustedPose(
			final EditLayoutContainer container,
			final Manicurist manicurist,
			final Finger finger)
	{
		// Scale comes from the container's selected finger rather than the finger argument.
		// Example: mask height 1000, bottom offset plus zoom scale 300, and scale 2 give offset
		// (500 - 300) / 2 = 100.
		final float viewHeightSubMaskHeight = EditLayoutContainer.getMaskBottomOffset() + EditLayoutContainer.getZoomScale();
		final float scale = container.computeNailScale(manicurist, container.getSelectedFinger());
		final float offset = (container.getMaskViewHeight() / 2 - viewHeightSubMaskHeight) / scale;

		final CornerPosition cp = manicurist.getNail(finger).getCornerPosition();

		float rotAngle = (float) (Math.atan2(Math.abs(cp.leftTop.x - cp.leftBottom.x),
				Math.abs(cp.leftTop.y - cp.leftBottom.y)) * 180 / Math.PI);
		if (cp.leftTop.x > cp.leftBottom.x)
		{
			rotAngle = -rotAngle;
		}

		final float cnx = (float) (cp.leftBottom.x + cp.rightBottom.x) / 2;
		final float cny = (float) (cp.leftBottom.y + cp.rightBottom.y) / 2;

		// Shift the center along the finger's own axis rather than the screen's vertical axis
		final Matrix matrix = new Matrix();
		// The two rotations cancel each other, so the matrix is a pure translation of length
		// offset along screen-up turned by -rotAngle. With rotAngle 0 the center simply moves up
		// by offset.
		matrix.postRotate(rotAngle);
		matrix.postTranslate(0, -offset);
		matrix.postRotate(-rotAngle);

		final float[] pxy = new float[] { cnx, cny };
		matrix.mapPoints(pxy);

		return new Pose(pxy[0], pxy[1], rotAngle);
	}

	public static PanZoomConfig buildZoomRequest(
			final PointF center,
			final float targetScale,
			final float rotAngle)
	{
		// Copies the caller's point, so later changes to that PointF don't reach the built
		// request.
		final PointF endCenter = new PointF(center.x, center.y);

		// Starts from the view's current state and moves to the given center, scale and angle over
		// 500 ms.
		return new PanZoomConfig.Builder()
				.setStartCenter(PanZoomConfig.WRAP_CONTENT)
				.setEndCenter(endCenter)
				.setStartScale(-1.0f)
				.setEndScale(targetScale)
				.setStartAngle(-1.0f)
				.setEndAngle(rotAngle)
				.setAnimated(true)
				.setDuration(500L)
				.build();
	}

	public static PanZoomConfig buildFocusRequest(
			final PointF center,
			final float pivotScale, final float rotAngle, final float focusRatio)
	{
		final PointF endCenter = new PointF(center.x, center.y);

		// Unlike buildZoomRequest, no duration is set here; instead focusRatio is passed as the
		// progress value.
		return new PanZoomConfig.Builder()
				.setStartCenter(PanZoomConfig.WRAP_CONTENT)
				.setEndCenter(endCenter)
				.setStartScale(-1.0f)
				.setEndScale(pivotScale)
				.setStartAngle(-1.0f)
				.setEndAngle(rotAngle)
				.setAnimated(true)
				.setProgress(focusRatio)
				.build();
	}

	public static void fadeSwapAndZoom(
			final EditLayoutContainer container,
			final Manicurist manicurist,
			final Bitmap bitmap,
			final boolean useAdjustedPose,
			final Animation.AnimationListener listener)
	{
		// The listener is attached just after start. Everything else in this method runs from the
		// fade-out's end callback.
		final Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(300);
		container.startContainerAnimation(fadeOut);
		fadeOut.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(final Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(final Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(final Animation animation)
			{
				// Edit views and both coat layers are cleared or hidden before the new mask bitmap
				// shows through the fade-in.
				container.clearAllEditViews();
				container.setMaskBitmap(bitmap);

				container.setTopCoatVisible(false);
				container.setCoatBitmapWithAlpha(null, 0);
				container.setBelowTopCoatVisible(false);

				final Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
				fadeIn.setDuration(300);
				// The fade-in and the pan/zoom below start together, not one after the other.
				container.startContainerAnimation(fadeIn);

				final Pose endPose;
				if (useAdjustedPose)
				{
					endPose = computeAdjustedPose(container, manicurist, container.getSelectedFinger());
				}
				else
				{
					endPose = computeFingerPose(manicurist, container.getSelectedFinger());
				}

				final float maskWidth = container.getMaskViewWidth();
				final float maskHeight = container.getMaskViewHeight();
				final Rect region = computeNailsBounds(manicurist, bitmap);
				// Taking the smaller ratio makes the whole region fit. For example, a 1080x1500
				// mask and a 540x1000 region give min(2, 1.5) = 1.5.
				final float s = Math.min(maskWidth / region.width(), maskHeight / region.height());

				final PanZoomConfig request = new PanZoomConfig.Builder()
						.setStartCenter(new PointF(endPose.getCenterX(), endPose.getCenterY()))
						.setEndCenter(new PointF(region.centerX(), region.centerY()))
						.setStartScale(useAdjustedPose ? container.computeNailScale(manicurist, container.getSelectedFinger()) : container
								.getMaxZoom())
						.setEndScale(s)
						.setStartAngle(endPose.getAngle())
						.setEndAngle(-2.0f)
						.setClampToBounds(true)
						.setAnimated(true)
						.build();

				container.setMaskAnimation(request, new Animator.AnimatorListener()
				{
					@Override
					public void onAnimationStart(final Animator animation)
					{
						container.resetBackground();
					}

					@Override
					public void onAnimationEnd(final Animator animation)
					{
						// The caller's listener hears only onAnimationEnd here, and only once the
						// pan/zoom finishes; it is passed null as its argument.
						if (listener != null) listener.onAnimationEnd(null);
					}

					@Override
					public void onAnimationCancel(final Animator animation)
					{
					}

					@Override
					public void onAnimationRepeat(final Animator animation)
					{
					}
				});
			}
		});
	}

	public static void animateZoomToFinger(
		final EditLayoutContainer container,
		final Manicurist manicurist,
		final Finger finger,
		boolean useAdjust,
		final Animation.AnimationListener listener)
	{
		final Pose endPose;
		if (useAdjust)
		{
			// The pose uses the finger argument, but the scale below is always computed for the
			// selected finger.
			endPose = computeAdjustedPose(container, manicurist, finger);
		}
		else
		{
			endPose = computeFingerPose(manicurist, finger);
		}

		final PanZoomConfig request = buildZoomRequest(
			new PointF(endPose.getCenterX(), endPose.getCenterY()),
			useAdjust ? container.computeNailScale(
				manicurist, container.getSelectedFinger()) : container.getMaxZoom(),
			endPose.getAngle());

		container.setMaskAnimation(request, new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(final Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(final Animator animation)
			{
				final Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
				fadeOut.setDuration(300);
				container.startContainerAnimation(fadeOut);
				fadeOut.setAnimationListener(new Animation.AnimationListener()
				{
					@Override
					public void onAnimationStart(final Animation animation)
					{
					}

					@Override
					public void onAnimationRepeat(final Animation animation)
					{
					}

					@Override
					public void onAnimationEnd(final Animation animation)
					{
						// Fires between the fade-out and the fade-in, while the container is fully
						// transparent. The listener's onAnimationEnd is never called by this
						// method.
						if (listener != null) listener.onAnimationStart(null);

						final Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
						fadeIn.setDuration(300);
						container.startContainerAnimation(fadeIn);
						fadeIn.setAnimationListener(new Animation.AnimationListener()
						{
							@Override
							public void onAnimationStart(final Animation animation)
							{
							}

							@Override
							public void onAnimationRepeat(final Animation animation)
							{
							}

							@Override
							public void onAnimationEnd(final Animation animation)
							{
							}
						});
					}
				});
			}

			@Override
			public void onAnimationCancel(final Animator animation)
			{
			}

			@Override
			public void onAnimationRepeat(final Animator animation)
			{
			}
		});
	}

	public static Bitmap zoomToFingerAndGetBitmap(
			final EditLayoutContainer container,
			final Manicurist manicurist,
			final Finger finger)
	{
		final Pose adjustedPose = computeAdjustedPose(container, manicurist, finger);
		// A focusRatio of 1.0 is passed as the request's progress.
		final PanZoomConfig request = NailAnimator.buildFocusRequest(new PointF(adjustedPose.getCenterX(),
						adjustedPose.getCenterY()),
				container.computeNailScale(manicurist, container.getSelectedFinger()),
				adjustedPose.getAngle(), 1.0f);

		// The mask is captured right after the request is handed over; no listener is registered
		// to wait for completion.
		container.setMaskAnimation(request, null);
		return container.captureMask();
	}

	public static void zoomToFitBitmap(
			final EditLayoutContainer container,
			final Manicurist manicurist,
			final Bitmap bitmap)
	{
		final Rect region = computeNailsBounds(manicurist, bitmap);
		final float maskWidth = container.getMaskViewWidth();
		final float maskHeight = container.getMaskViewHeight();
		final float s = Math.min(maskWidth / region.width(), maskHeight / region.height());

		// Uses the same fit-to-region scale as fadeSwapAndZoom but keeps the angle at 0
		// throughout, runs for 300 ms and doesn't call setAnimated.
		final PanZoomConfig request = new PanZoomConfig.Builder()
				.setStartCenter(PanZoomConfig.WRAP_CONTENT)
				.setEndCenter(new PointF(region.centerX(), region.centerY()))
				.setStartScale(-1.0f)
				.setEndScale(s)
				.setClampToBounds(true)
				.setDuration(300L)
				.setStartAngle(0.0f)
				.setEndAngle(0.0f)
				.build();

		container.setMaskAnimation(request, null);
	}

	private static Rect computeNailsBounds(final Manicurist manicurist, final Bitmap bitmap)
	{
		int leftEdge = Integer.MAX_VALUE;
		int rightEdge = Integer.MIN_VALUE;
		int topEdge = Integer.MAX_VALUE;
		int bottomEdge = Integer.MIN_VALUE;

		// Largest width or height over all nails
		int maxSide = Integer.MIN_VALUE;
		// Builds the union of every finger's nail bounds, truncating float edges to int.
		for (final Finger finger : Finger.values())
		{
			final RectF rect = manicurist.getNail(finger).getCornerPosition().getBounds();

			leftEdge = Math.min((int) rect.left, leftEdge);
			topEdge = Math.min((int) rect.top, topEdge);
			rightEdge = Math.max((int) rect.right, rightEdge);
			bottomEdge = Math.max((int) rect.bottom, bottomEdge);

			final int widest = Math.max((int) rect.width(), maxSide);
			maxSide = Math.max((int) rect.height(), widest);
		}

		// The margin is 40% of the largest nail side. For example, a max side of 200 gives an
		// offset of 80; with a top bar of 120 the top extends by 200.
		final int offset = (int) (maxSide * 0.4);
		final int extTopBarLeft = topBarHeight + offset;

		// Left and top are clamped at 0 and right at the bitmap width. The bottom always extends
		// to the bitmap's full height, whatever the nails' extent.
		leftEdge = leftEdge - offset > 0 ? leftEdge - offset : 0;
		topEdge = topEdge - extTopBarLeft > 0 ? topEdge - extTopBarLeft : 0;

		rightEdge = rightEdge + offset < bitmap.getWidth() ? rightEdge + offset : bitmap.getWidth();
		bottomEdge = bitmap.getHeight();

		final Rect region = new Rect(leftEdge, topEdge, rightEdge, bottomEdge);
		return region;
	}
}
