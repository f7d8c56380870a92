package w;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 * Scales the drawable so that it covers the whole view (keeping its aspect ratio).
 * A wider image is centered horizontally; a taller image is shifted down by a quarter
 * of the height difference.
 */
public class LauncherBCImageView extends ImageView {

    public LauncherBCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Drawable drawable = null;

        drawable = getDrawable();
        // getWidth() and getHeight() already report the new size here, so the matrix is rebuilt
        // for the new bounds.
        updateImageMatrix(drawable);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The matrix is computed from the incoming drawable before super stores it.
        updateImageMatrix(drawable);
        super.setImageDrawable(drawable);
    }

    private void updateImageMatrix(Drawable drawable) {
        if (drawable == null)
            return;

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Matrix imageMatrix = getImageMatrix();

        // < 1 - Get target w/h
        int targetW = getWidth() - getPaddingLeft() - getPaddingRight();
        int targetH = getHeight() - getPaddingTop() - getPaddingBottom();

        // < 2 - Prepare for calculation
        float stdScale = 0f;
        float xTranslate = 0f;
        float yTranslate = 0f;

        // < 3 - Scale to cover the target area and offset the image
        if (w * targetH > targetW * h) {
            stdScale = ((float) targetH) / ((float) h);
            xTranslate = (targetW - w * stdScale) * 0.5f;
        }
        else
        {
            stdScale = ((float) targetW) / ((float) w);
            // Example: 100x200 into 100x100 gives scale 1.0 and yTranslate -25, cropping 25px at
            // the top and 75px at the bottom.
            yTranslate = (targetH - h * stdScale) * 0.5f * 0.5f;
        }

        // < 4 - Save scale, translate
        imageMatrix.setScale(stdScale, stdScale);
        // The cast truncates toward zero, so -50 + 0.5 becomes -49.
        imageMatrix.postTranslate((int) (xTranslate + 0.5f), (int) (yTranslate + 0.5f));

        // < 5 - Apply to image matrix
        setImageMatrix(imageMatrix);
    }

}
